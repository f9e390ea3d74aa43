/*
 * A FrameLayout that marks a season break in a slot grid: onDraw tiles a pattern drawable in rows
 * one cell tall and, when the view is clickable and a stroke colour was given, draws an outline.
 * It also shows a message naming the season, with an optional tinted icon. setSpan stores the
 * column and row spans, hides or shows the inflated content and applies margins that depend on
 * rowSpan. bind sets the text, icon, stroke and click handling. applyIcon reads rowSpan, so the
 * icon is placed for whatever span was set before bind ran.
 */
package com.alrato.groceries.shared.views.bookslot

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updateLayoutParams
import app.bookslot.TitleListener
import app.bookslot.ui.BookingSlotEntry
import app.databinding.PickASlotTransitionViewBinding
import app.datetime.capitalize
import colors.resolveColor as getColorCompat
import app.snackbar.helpers.getDrawableCompat
import app.view.clicks.bindThrottledTouch
import app.view.setGone
import app.view.setPaddingTop
import app.view.setVisible
import com.alrato.groceries.R

class SeasonBreakView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var patternDrawable: Drawable? = null
    private var strokePaint: Paint? = null
    /**
     * Both spans start at 0 and change only in setSpan; rowSpan drives the margin and padding
     * getters and the icon placement.
     */
    private var columnSpan: Int = 0
    private var rowSpan: Int = 0
    private val cellHeight = context.resources.getDimensionPixelSize(R.dimen.pick_slot_cell_height)
    private val fourDp = context.resources.getDimensionPixelSize(R.dimen.default_four_dp)
    private val fiveDp = context.resources.getDimensionPixelSize(R.dimen.default_five_dp)
    private val sixDp = context.resources.getDimensionPixelSize(R.dimen.default_six_dp)
    private val cellVerticalPadding =
        context.resources.getDimensionPixelSize(R.dimen.pick_slot_cell_vertical_padding)
    /**
     * Each pattern tile is one cell tall minus the cell's vertical padding, which leaves a gap
     * between tiles.
     */
    private val cellContentHeight = cellHeight - cellVerticalPadding
    private var clickListener: TitleListener? = null

    private lateinit var binding: PickASlotTransitionViewBinding

    private val hasClickListener: Boolean get() = clickListener != null
    /**
     * Only breaks taller than four rows get extra top padding on the message.
     */
    private val messagePadding: Int
        get() = when {
            rowSpan > 4 -> resources.getDimensionPixelSize(R.dimen.pick_slot_transition_message_padding)
            else -> 0
        }

    private val verticalMessageMargin: Int
        get() = when {
            rowSpan > 4 ->
                resources.getDimensionPixelSize(R.dimen.pick_slot_transition_message_margin_large)
            else ->
                resources.getDimensionPixelSize(R.dimen.pick_slot_transition_message_margin_small)
        }

    /**
     * Example: rowSpan 3 gives one cellHeight of top margin, rowSpan 6 gives three cellHeights,
     * and rowSpan 0 or 1 gives none.
     */
    private val verticalWrapperMargin: Int
        get() = when (rowSpan) {
            in 2..4 -> cellHeight
            in 5..Int.MAX_VALUE -> 3 * cellHeight
            else -> 0
        }

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // This can be null, so onDraw uses safe calls on it.
        patternDrawable = context.getDrawableCompat(R.drawable.transition_view_pattern)
        LayoutInflater.from(context).run {
            val newBinding = PickASlotTransitionViewBinding.inflate(this)

            addView(newBinding.root)
            binding = newBinding
        }
    }

    private fun applyLayoutMargins() {
        val verticalMargin = verticalMessageMargin
        val wrapperMargin = verticalWrapperMargin

        with(binding.titleText) {
            updateLayoutParams<LayoutParams> {
                // The horizontal margins are kept and only the top and bottom margins are
                // replaced.
                setMargins(
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
                    verticalMargin,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
                    verticalMargin
                )
                this@with.setPaddingTop(messagePadding)
            }
        }

        with(binding.containerView) {
            updateLayoutParams<LayoutParams> {
                height = LayoutParams.WRAP_CONTENT
                // Only the top margin is replaced; the start, end and bottom margins keep their
                // current values.
                setMargins(
                    (this@with.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
                    wrapperMargin,
                    (this@with.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
                    (this@with.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                )
            }
        }
    }

    private fun applyIcon(@DrawableRes icon: Int?, @ColorRes iconTint: Int?) {
        with(binding.titleText) {
            when (icon) {
                // A null icon removes any compound drawable left from an earlier bind.
                null -> setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                else ->
                    context.getDrawableCompat(icon)?.run {
                        iconTint?.let { color ->
                            DrawableCompat.setTint(
                                this,
                                ContextCompat.getColor(context, color)
                            )
                        }
                        // When rowSpan is over 4 the icon sits above the text with vertical
                        // padding; otherwise it sits on the left with horizontal padding.
                        val paddingSize = when {
                            rowSpan > 4 -> {
                                setCompoundDrawablesWithIntrinsicBounds(null, this, null, null)
                                resources.getDimensionPixelSize(R.dimen.pick_slot_transition_message_drawable_vertical_padding)
                            }
                            else -> {
                                setCompoundDrawablesWithIntrinsicBounds(this, null, null, null)
                                resources.getDimensionPixelSize(R.dimen.pick_slot_transition_message_drawable_horizontal_padding)
                            }
                        }

                        compoundDrawablePadding = paddingSize
                    }
            }
        }
    }

    private fun setupClickable(seasonName: String) {
        // The left and right padding change (the right one is a pixel wider), while the top and
        // bottom padding stay as they are.
        setPadding(sixDp, this@SeasonBreakView.paddingTop, sixDp + 1, this@SeasonBreakView.paddingBottom)

        // The lambda reads clickListener when tapped, so it uses the listener from the most recent
        // bind.
        bindThrottledTouch {
            clickListener?.showTitle(seasonName)
        }
    }

    private fun setupStrokePaint(@ColorRes strokeColorRes: Int) {
        Paint().run {
            color = context.getColorCompat(strokeColorRes)
            strokeWidth = 1.0f
            style = Paint.Style.STROKE
            // The finished paint is stored in strokePaint, which onDraw reads.
            strokePaint = this
        }
    }

    private fun setupText(seasonName: String) {
        // This depends on clickListener, which bind assigns before calling setupText.
        val messageId = when {
            hasClickListener -> R.string.book_slot_clickable_season_break_message
            else -> R.string.book_slot_transition_message
        }

        binding.titleText.text = resources.getString(messageId, seasonName)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun bind(
        season: BookingSlotEntry,
        clickListener: TitleListener?
    ) {
        this.clickListener = clickListener

        // If the season has no details, the name is empty and no icon, tint or stroke is applied.
        val seasonName = season.details?.name.orEmpty()
        val icon = season.details?.icon
        val iconTint = season.details?.iconTintColor
        val strokeColor = season.details?.strokeColor

        setupText(seasonName.capitalize())
        applyIcon(icon, iconTint)
        // Without a stroke colour, strokePaint is not reset and keeps any paint from an earlier
        // bind.
        strokeColor?.let(::setupStrokePaint)

        if (hasClickListener) setupClickable(seasonName)

        // invalidate makes the view redraw so onDraw picks up the new stroke and click state.
        invalidate()
    }

    fun setSpan(columnSpan: Int, rowSpan: Int) {
        this.columnSpan = columnSpan
        this.rowSpan = rowSpan
        with(binding.root) {
            // Breaks narrower than three columns hide the inflated content; only binding.root is
            // hidden, not this view.
            if (columnSpan < 3)
                setGone()
            else {
                setVisible()
                applyLayoutMargins()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Example: if height is 250 and cellHeight is 100, patternRowCount is 2, so three tiles
        // are drawn at tops of 4dp, 4dp+100 and 4dp+200. The extra tile covers the partial last
        // row.
        val patternRowCount = height / this@SeasonBreakView.cellHeight
        var drawTop = fourDp

        repeat(patternRowCount + 1) {
            patternDrawable?.setBounds(
                sixDp,
                drawTop,
                width - sixDp,
                drawTop + cellContentHeight
            )

            patternDrawable?.draw(canvas)
            drawTop += this@SeasonBreakView.cellHeight
        }

        strokePaint?.run {
            // The outline is inset by sixDp on both sides, fourDp at the top and fiveDp at the
            // bottom, which matches the pattern's inset.
            if (hasClickListener) {
                canvas.drawRect(
                    sixDp.toFloat(),
                    fourDp.toFloat(),
                    (width - sixDp).toFloat(),
                    (height - fiveDp).toFloat(),
                    this
                )
            }
        }
    }

    companion object {
        const val MAX_SPAN = 8
    }
}
