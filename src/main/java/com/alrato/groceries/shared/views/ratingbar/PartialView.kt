/*
 * Draws one star as two stacked ImageViews whose drawables are wrapped in horizontal
 * ClipDrawables. The filled drawable is clipped from the start and the empty one from the end. An
 * image level from 0 to 10,000 sets how much of each drawable shows. Pairing a filled level with
 * 10,000 minus that level gives a partly filled star with no overlap. The owner must supply the
 * drawables and the size after construction.
 */
package com.alrato.groceries.shared.views.ratingbar

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout

class PartialView : RelativeLayout {

    private lateinit var filledView: ImageView
    private lateinit var emptyView: ImageView

    constructor(context: Context) : super(context) {
        initChildViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initChildViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initChildViews()
    }

    private fun initChildViews() {
        filledView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        emptyView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // The empty view is added last, so it is drawn above the filled one; the opposite clip
        // gravities keep them side by side.
        addView(filledView)
        addView(emptyView)
    }

    fun showEmpty() {
        filledView.setImageLevel(0)
        emptyView.setImageLevel(10_000)
    }

    fun showFilled() {
        filledView.setImageLevel(10_000)
        emptyView.setImageLevel(0)
    }

    fun setEmptyDrawable(drawable: Drawable?) {
        emptyView.setImageDrawable(ClipDrawable(drawable, Gravity.END, ClipDrawable.HORIZONTAL))
    }

    fun setFilledDrawable(drawable: Drawable?) {
        filledView.setImageDrawable(ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL))
    }

    fun setPartialFilled(rating: Float) {
        // Only the fractional part counts. For a rating of 2.5, the level is 5,000, so the filled
        // view shows its left half and the empty view its right half.
        var partialFill = (10_000.toDouble() * (rating % 1)).toInt()
        // Whole ratings give a fraction of 0, which is treated as a full star. For example, 3.0
        // gives level 10,000 and not an empty star.
        if (partialFill == 0) {
            partialFill = 10_000
        }
        filledView.setImageLevel(partialFill)
        emptyView.setImageLevel(10_000 - partialFill)
    }

    fun setSize(size: Int) {
        // These params exist because addView in initChildViews gives each child default layout
        // params.
        val emptyLayoutParams = emptyView.layoutParams
        val filledLayoutParams = filledView.layoutParams
        emptyLayoutParams.width = size
        emptyLayoutParams.height = size
        filledLayoutParams.width = size
        filledLayoutParams.height = size
        // Both views are set to the same square size so the clipped halves line up.
        emptyView.layoutParams = emptyLayoutParams
        filledView.layoutParams = filledLayoutParams
    }

    companion object
}
