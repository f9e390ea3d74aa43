/*
 * A button that shows a description and, when a page number and count are given, a smaller page
 * label to its right. setPagingText stores both strings and shows the plain description centred.
 * onDraw then pads the description with spaces and swaps in the text built by PagingTextFormatter.
 */
package com.alrato.groceries.shared.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import com.alrato.groceries.R
import com.alrato.groceries.presentation.text.PagingTextFormatter
import kotlin.math.floor

class PagingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var pageLabel: String = ""
    private var description: String = ""

    private val largeTextSize = R.dimen.text_size_large
    private val smallTextSize = R.dimen.text_size_small

    private val isPagingTextSet: Boolean
        get() = text == description && description.isNotBlank() && pageLabel.isNotBlank()

    init {
        textAlignment = TEXT_ALIGNMENT_CENTER
    }

    fun setPagingText(@StringRes descriptionResId: Int, pageNumber: Int, pagesCount: Int) {
        this.description = resources.getString(descriptionResId)
        // If either number is 0 the label is empty, so isPagingTextSet is false and onDraw leaves
        // the plain centred description.
        pageLabel = if (pageNumber != 0 && pagesCount != 0)
            resources.getString(R.string.paging_join, pageNumber, pagesCount)
        else
            ""
        textAlignment = TEXT_ALIGNMENT_CENTER
        text = this.description
    }

    override fun onDraw(canvas: Canvas) {
        if (isPagingTextSet) {
            textAlignment = TEXT_ALIGNMENT_TEXT_END
            val availableWidth = width - paddingStart - paddingEnd
            paint.textSize = resources.getDimensionPixelSize(largeTextSize).toFloat()
            // The space and the description are both measured at the large size, while the label
            // is measured at the small size.
            val widthOfSpaceInDips = paint.measureText(" ")
            val descriptionLength = paint.measureText(description)
            paint.textSize = resources.getDimensionPixelSize(smallTextSize).toFloat()
            val pageLabelLength = paint.measureText(pageLabel)

            // Pads the description with spaces so the page label follows after the gap.
            val availableSpace = (availableWidth - (availableWidth - descriptionLength) / 2
                    - descriptionLength - pageLabelLength)
            // Rounding down and clamping at 0 means a label wider than the gap adds no spaces.
            val spaceCount = floor(availableSpace / widthOfSpaceInDips).toInt().coerceAtLeast(0)
            description += " ".repeat(spaceCount)
            text = PagingTextFormatter.format(description, pageLabel, context, largeTextSize, smallTextSize)
        }
        super.onDraw(canvas)
    }

    companion object
}
