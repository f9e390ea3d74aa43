package com.alrato.groceries.shared.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.alrato.groceries.R
import kotlin.math.roundToInt

/**
 * An ImageView that is scaled based on a [Shape]
 */
class ShapeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    enum class Shape {
        NONE,
        SQUARE,
        RECTANGLE
    }

    /**
     * The shape of the image. Measurement will be modified to fit this shape
     */
    var shape: Shape = Shape.NONE

    /**
     * super runs first so measuredWidth is known before the height is replaced.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        when (shape) {
            Shape.NONE -> return
            Shape.SQUARE -> setMeasuredDimension(measuredWidth, measuredWidth)
            Shape.RECTANGLE -> {
                // Height is half of the width left after removing browse_item_padding on each side.
                val padding = context.resources.getDimension(R.dimen.browse_item_padding)
                // With a width of 400 and padding of 16, the height is (400 − 32) / 2 = 184.
                val height = ((measuredWidth - padding * 2) / 2).roundToInt()

                setMeasuredDimension(measuredWidth, height)
            }
        }
    }
}
