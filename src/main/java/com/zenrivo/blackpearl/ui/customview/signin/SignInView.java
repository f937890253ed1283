/*
 * Draws a horizontal row of day markers for a sign-in streak. Each day gets a dot with a label
 * under it, and signed days use a distinct color set. Counts and text size come from styled
 * attributes in the constructor, and the paints are built once. Every pixel dimension is computed
 * in onSizeChanged from dp values, so onDraw relies on layout having happened first. setPostion
 * changes how many days count as signed and forces a redraw.
 */
package com.zenrivo.blackpearl.ui.customview.signin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zenrivo.blackpearl.util.CommonUtils;
import com.zenrivo.blackpearl.util.DisplayUtils;

import id.lovenovel.R;

public class SignInView extends View {
    private int margin;
    /**
     * Application context, used only for dp-to-pixel conversion while sizing and drawing.
     */
    private Context context;
    private int innerRadius;
    private int outerRadius;
    /**
     * Length of each connector stroke, set in onSizeChanged from the view width.
     */
    private float lineLength = 0;
    private int spacing;
    private int viewWidth;

    private Paint circlePaint;
    private Paint textPaint;
    private Paint linePaint;
    private Paint ringPaint;

    /**
     * Days whose zero-based index is below this count are drawn in the signed colors; 0 means
     * none.
     */
    private int signedDays;
    private int totalDays;
    private int textSize;

    public SignInView(Context context) {
        this(context, null);
    }

    public SignInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context.getApplicationContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SignInView, defStyleAttr, 0);

        signedDays = typedArray.getColor(3, 0);
        totalDays = typedArray.getColor(1, 7);
        textSize = typedArray.getColor(4, DisplayUtils.dpToPx(this.context, 10));
        initPaints();
    }
    /**
     * All days share these Paint objects: onDraw resets their colors for every day and
     * onSizeChanged sets their stroke widths.
     */
    public void initPaints() {
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(CommonUtils.getColorCompat(R.color.colorBlack));
        textPaint.setStrokeWidth(2);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < totalDays; i++) {
            // Dots are spread evenly between the inset edges using int math. With width 700,
            // spacing 24, margin 15 and 7 days the offset is 622 * i / 6, so day 1 sits at 39, day
            // 2 at 142 and day 7 at 661, which is the width minus spacing and margin. totalDays
            // must be at least 2 because of the division by totalDays - 1.
            float x = spacing + margin + ((viewWidth - spacing * 2 - margin * 2) * i / (totalDays - 1));
            float y = spacing + margin;

            // The label baseline sits below the dot center by spacing plus 8dp plus twice the
            // margin.
            canvas.drawText((i + 1) + " day", x, y + spacing + DisplayUtils.dpToPx(context, 8) + margin * 2, textPaint);

            // Colors are chosen again on every pass because the paints are shared across days.
            if (i < signedDays) {
                ringPaint.setColor(CommonUtils.getColorCompat(R.color.colorThirdPrimary));
                circlePaint.setColor(CommonUtils.getColorCompat(R.color.colorBlack));
                linePaint.setColor(CommonUtils.getColorCompat(R.color.colorBlack));
            } else {
                ringPaint.setColor(CommonUtils.getColorCompat(R.color.colorLightGray));
                circlePaint.setColor(CommonUtils.getColorCompat(R.color.colorWhite));
                linePaint.setColor(CommonUtils.getColorCompat(R.color.colorLightGray));

            }

            // Only the first six days get a connector drawn to their right.
            if (i < 6) {
                // The connector is drawn before the circles, so each dot covers the stroke where
                // the two meet.
                canvas.drawLine(x, y, (x + lineLength), y, linePaint);
            }

            // The larger circle uses circlePaint and the smaller one drawn on top uses ringPaint,
            // so the small disk shows inside the larger one.
            canvas.drawCircle(x, y, outerRadius, circlePaint);
            canvas.drawCircle(x, y, innerRadius, ringPaint);

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        spacing = DisplayUtils.dpToPx(context, 8);
        circlePaint.setStrokeWidth(DisplayUtils.dpToPx(context, 3));
        linePaint.setStrokeWidth(DisplayUtils.dpToPx(context, 3));
        ringPaint.setStrokeWidth(1);
        outerRadius = DisplayUtils.dpToPx(context, 8);
        innerRadius = DisplayUtils.dpToPx(context, 5);
        margin = DisplayUtils.dpToPx(context, 5);
        // The division is done in ints before the result is stored as a float, e.g. width 700 with
        // margin 15 gives 670 / 6 = 111.
        lineLength = (viewWidth - margin * 2) / 6;
    }

    /**
     * Redraws with the given count of signed days, e.g. 3 highlights days 1 to 3.
     */
    public void setPostion(int postion) {
        this.signedDays = postion;
        invalidate();
    }
}
