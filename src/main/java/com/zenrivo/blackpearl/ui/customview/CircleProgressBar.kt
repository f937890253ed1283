/*
 * Draws a full background ring, then a clockwise arc from the top whose sweep is progress out of
 * max; each progress change redraws.
 */
package com.zenrivo.blackpearl.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A round progress indicator: a grey ring with an arc for [progress] out of [max]. */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var max = 100
    var progress = 0
        set(value) {
            // Clamped to 0..max at assignment, e.g. 150 becomes 100 and -5 becomes 0 when max is
            // 100.
            field = value.coerceIn(0, max)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Stroke is a twelfth of the smaller side but at least 4px: 120px gives 10, 36px gives 4.
        val stroke = Math.max(4f, Math.min(width, height) / 12f)
        paint.strokeWidth = stroke
        // Inset by the stroke width, so the ring stays inside the view.
        oval.set(stroke, stroke, width - stroke, height - stroke)
        paint.color = Color.parseColor("#DDDDDD")
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#FF6A3D")
        // Starts at -90°, the top. For example, 25 of 100 sweeps 90°.
        canvas.drawArc(oval, -90f, 360f * progress / max, false, paint)
    }
}
