/*
 * Turns an item's centre offset into its scale and opacity.
 */
package com.zenrivo.blackpearl.ui.bookstore

import android.view.View

/** Shrinks and fades the gallery's side items; the centred one is drawn at full size. */
class GalleryItemTransformer : GalleryLayoutManager.ItemTransformer {
    override fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float) {
        // Pivot in the middle, so shrinking keeps the item centred in its slot.
        item.pivotX = item.width / 2f
        item.pivotY = item.height / 2f
        // Fraction 0 gives scale 1 and alpha 1. Fraction 0.5 gives 0.9 and 0.85, and ±1 gives 0.8
        // and 0.7.
        val scale = 1 - 0.2f * Math.abs(fraction)
        item.scaleX = scale
        item.scaleY = scale
        item.alpha = 1 - 0.3f * Math.abs(fraction)
    }
}
