/*
 * Draws the inherited inset dividers, then paints a thin coloured bar from the left edge beneath
 * every row the rule set decorates. The style supplies the bar's colour and width resources and
 * defaults to ErrorStyle.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.snackbar.helpers.getDrawableCompat
import colors.ColorResolver
import com.alrato.groceries.R
import decoration.DividerRuleSet
import decoration.InsetDividerDecoration

class StyledDividerDecoration(
    context: Context,
    orientation: Int,
    itemDrawable: Drawable,
    backgroundDrawable: Drawable? = context.getDrawableCompat(
        R.drawable.item_divider_background
    ),
    decoratorRuleSet: DividerRuleSet,
    overrideMarginRes: Int = R.dimen.search_item_separator_horizontal_margin,
    private val type: DividerStyle = DividerStyle.ErrorStyle,
) : InsetDividerDecoration(
    context,
    orientation,
    itemDrawable,
    backgroundDrawable,
    decoratorRuleSet,
    overrideMarginRes
) {
    /**
     * Each style pairs a colour with a width dimension. SuccessStyle and WarningStyle share the
     * same width resource and differ only in colour.
     */
    sealed class DividerStyle(@ColorRes val colorRes: Int, @DimenRes val widthRes: Int) {
        object SuccessStyle :
            DividerStyle(R.color.wSuccessGreen, R.dimen.trolley_divider_warning_grouping_width)

        object ErrorStyle :
            DividerStyle(R.color.wErrorRed, R.dimen.trolley_divider_error_grouping_width)

        object WarningStyle :
            DividerStyle(R.color.wWarning, R.dimen.trolley_divider_warning_grouping_width)
    }

    override fun onDraw(
        canvas: Canvas, parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base dividers are drawn first, so the coloured bar painted afterwards lands on top
        // of them.
        super.onDraw(canvas, parent, state)
        val res = context.resources
        // Draw a coloured marker of the style's width on each decorated divider.
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Rows with an invalid adapter position, or rows the rule set does not pick, get no
            // bar.
            if (isValidPosition(position) && ruleSet.shouldDecorate(position)) {
                val paint = Paint()
                paint.color = ColorResolver.resolve(context, type.colorRes)
                paint.style = Paint.Style.FILL_AND_STROKE
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The bar starts just past the row's bottom margin. For a row ending at 200px with
                // a 4px margin, it spans y 204 to 204 plus one default_one_dp.
                val top =
                    (child.bottom + params.bottomMargin).toFloat()
                val bottom = top + res.getDimension(R.dimen.default_one_dp)
                // Horizontally the bar runs from x 0 to the style's width dimension, whatever the
                // row's own left edge or padding.
                canvas.drawRect(
                    0F,
                    top,
                    res.getDimension(type.widthRes),
                    bottom,
                    paint
                )
            }
        }
    }
}
