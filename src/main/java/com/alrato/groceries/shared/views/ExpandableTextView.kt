/*
 * Shows text clipped to a set number of lines, ending in an ellipsis and a tappable read-more
 * label, and animates its height open to the full text followed by a read-less label and a grey
 * suffix. updateContent stores the text, clears the cached spanned versions and shows the plain
 * text. The next onLayout measures that plain layout, builds both spanned versions once and shows
 * one of them. A tap on a label reaches the shared ClickableSpan through the custom movement
 * method and runs togglePanel. The animator then sets layoutParams.height on each frame and swaps
 * maxLines and text at its start and end.
 */
package com.alrato.groceries.shared.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import app.bindingadapters.CustomTypefaceSpan
import app.bindingadapters.SearchHighlighter
import app.bindingadapters.TypefaceProvider
import app.colors.resolveColor
import app.di.EditTextFormInputViewStyleable
import app.extensions2.trimTrailingNewlines
import com.alrato.groceries.R

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object

    private var collapsedMaxLines = 0
    private var readMoreText = ""
    private var readLessText = ""
    /**
     * Built on first use, which comes after init has read readMoreText; its length is ellipsis,
     * space, label, space, so a nine-character label gives twelve.
     */
    private val collapsedLineEnd by lazy { "${'\u2026'} $readMoreText " }

    private var animator: ValueAnimator? = null
    /**
     * Set when an animation starts from the expanded state; onAnimationEnd applies the collapsed
     * text only when it is true.
     */
    private var expanded = false

    /**
     * Both builders stay null between resetState and the next onLayout, and that null pair is what
     * makes onLayout rebuild them.
     */
    private var collapsedText: SpannableStringBuilder? = null
    private var expandedText: SpannableStringBuilder? = null

    private var fullText: String = ""
    private var appendedText: String = ""

    private val lastLineIndex get() = collapsedMaxLines - 1

    private val paddingHeight get() = compoundPaddingBottom + compoundPaddingTop

    init {
        init(context, attrs, defStyleAttr)
    }

    /**
     * The target height depends on the current state: collapsed targets the layout's height plus
     * padding, while expanded targets the bottom of the last line kept when collapsed.
     */
    private fun getContentHeight(): Int {
        return if (isCollapsed) {
            layout.height + paddingHeight
        } else {
            layout.getLineBottom(lastLineIndex) + layout.bottomPadding + paddingHeight
        }
    }

    /**
     * Flipping the flag makes onAnimationEnd finish in the other state: an expansion reversed
     * midway turns expanded to true, so the collapsed text and line limit are restored when it
     * ends.
     */
    private fun reverseAnimation() {
        expanded = !expanded
        animator?.reverse()
    }

    private fun startAnimation() = animator?.start()

    /**
     * Expects the layout of the plain fullText, as onLayout provides, and more lines than
     * collapsedMaxLines.
     */
    private fun buildCollapsedText(): SpannableStringBuilder {
        val lastLineStart = layout.getLineStart(lastLineIndex)
        val lineEnd = layout.getLineEnd(lastLineIndex)
        // Drops the line's last character, such as the break or space that ends it.
        var lastLineEnd = lineEnd - 1
        val text: String

        val length = lastLineEnd - lastLineStart

        // A zero length means the last kept line holds a single character, such as an empty line;
        // that line is removed and the cut is searched for in the next line instead.
        text = if (length == 0) {
            lastLineEnd = layout.getLineEnd(collapsedMaxLines) - 1
            fullText.removeRange(lastLineStart, lineEnd).toString()
        } else {
            fullText
        }

        val cutIndex = findCutIndex(text, collapsedLineEnd, lastLineStart, lastLineEnd)
        // Span ends before the trailing space of the read-more label.
        val spanLastIndex = cutIndex + collapsedLineEnd.length - 1

        return SpannableStringBuilder(text).apply {
            // The newline pushes the remaining text past the line limit, so the read-more label
            // ends the last visible line.
            insert(cutIndex, "$collapsedLineEnd\n")
            // Skip the ellipsis and the space before the read-more label.
            applyLinkSpans(this, cutIndex + 2, spanLastIndex)
        }
    }

    private fun buildExpandedText(): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder(fullText).apply {
            // Adding 1 whitespace to make text look continuous.
            append(" $readLessText")
            append("\n\n")
            append(buildSuffixSpan())
        }
        // The read-less label starts after fullText and the separating whitespace.
        val expandedIndex = fullText.length + 1
        applyLinkSpans(spannableBuilder, expandedIndex, expandedIndex + readLessText.length)
        return spannableBuilder
    }

    private fun buildSuffixSpan(): SpannableString {
        val context = context
        val wGrey = R.color.wGrey

        return SearchHighlighter
            .applyColorSpan(appendedText, context, wGrey)
            .apply {
                setSpan(AbsoluteSizeSpan(14, true), 0, appendedText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                TypefaceProvider.getMediumTypeface(context)?.let {
                    setSpan(CustomTypefaceSpan(it), 0, appendedText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
    }

    /**
     * Used when the text fits; it lifts the line limit on the view itself, so isCollapsed becomes
     * false and no toggle can start.
     */
    private fun buildFullTextWithSuffix() = SpannableStringBuilder(fullText).apply {
        maxLines = Int.MAX_VALUE
        wrapContentHeight()
        append("\n\n")
        append(buildSuffixSpan())
    }

    private fun updateText() {
        // A collapsedMaxLines of zero, which is kept when no attributes are given, always takes
        // the full-text branch.
        if (collapsedMaxLines > 0 && lineCount > collapsedMaxLines) {
            expandedText = buildExpandedText()
            collapsedText = buildCollapsedText()
        } else {
            expandedText = buildFullTextWithSuffix()
        }
    }

    private fun resetState() {
        // Returns the view to the collapsed line limit, so the next layout measures only that many
        // lines of the plain text.
        maxLines = collapsedMaxLines
        expandedText = null
        collapsedText = null
    }

    private fun applyCollapsedText() {
        text = collapsedText
    }

    private fun applyExpandedText() {
        text = expandedText
    }

    private val isAnimating get() = animator?.isRunning == true
    /**
     * The collapsed state is read from maxLines rather than from a separate flag.
     */
    private val isCollapsed get() = maxLines != Int.MAX_VALUE

    /**
     * One span instance is set on both the collapsed and the expanded text, so either label runs
     * the same toggle.
     */
    private val clickSpan = object : ClickableSpan() {
        override fun onClick(view: View) = togglePanel()
    }

    /**
     * Recursively drops one character from the end until the kept part plus the suffix is narrower
     * than the view width minus one dp per read-more character, so a four-character label leaves a
     * four-dp margin.
     */
    private fun findCutIndex(text: String, stringToAppend: String, start: Int, end: Int): Int {
        val substring = text.substring(start, end)
        return if (paint.measureText(substring + stringToAppend) >= width - readMoreText.length * resources.getDimensionPixelSize(R.dimen.default_one_dp)) {
            findCutIndex(text, stringToAppend, start, end - 1)
        } else {
            end
        }
    }

    private fun togglePanel() {
        // A second tap during an animation turns it around instead of starting again from the
        // current height.
        if (isAnimating) {
            reverseAnimation()
            return
        }

        val contentHeight = getContentHeight()
        val currentHeight = height

        // Replaces the animator's range with the height in pixels from the current height to the
        // target before every fresh start.
        animator?.setIntValues(currentHeight, contentHeight)
        startAnimation()
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null || defStyleAttr > 0) {
            val typeArray = context.obtainStyledAttributes(
                attrs,
                EditTextFormInputViewStyleable.ExpandableTextView,
                defStyleAttr,
                0
            )

            // Styleable indices: 1 is the read-more label, 0 the read-less label and 2 the
            // collapsed line count, which defaults to 2.
            readMoreText = typeArray.getString(1) ?: ""
            readLessText = typeArray.getString(0) ?: ""
            collapsedMaxLines = typeArray.getInt(2, 2)
            typeArray.recycle()
        }

        maxLines = collapsedMaxLines
        movementMethod = ExpandableLinkMovementMethod()

        setupAnimator()
    }

    /**
     * Needs layoutParams to be non-null, so the view must already be inside a parent; reassigning
     * them requests a new layout.
     */
    private fun wrapContentHeight() {
        layoutParams = layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun applyLinkSpans(builder: SpannableStringBuilder, startIndex: Int, endIndex: Int) {
        val context = context
        val wEarlGrey = R.color.wEarlGrey

        val textColor = resolveColor(context, wEarlGrey)

        with(builder) {
            setSpan(clickSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            TypefaceProvider.getMediumTypeface(context)?.let {
                setSpan(CustomTypefaceSpan(it), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            setSpan(UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Sets a fixed pixel height on every animation frame; wrapContentHeight undoes this when the
     * animation ends.
     */
    private fun updateHeight(height: Int) {
        val layoutParams = layoutParams
        layoutParams.height = height

        setLayoutParams(layoutParams)
    }

    private fun setupAnimator() {
        animator = ValueAnimator.ofInt(0, 1)
            .apply {
                duration = resources.getInteger(R.integer.small_animation_timing).toLong()
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { updateValue ->
                    val animatedValue = updateValue.animatedValue as Int
                    updateHeight(animatedValue)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The collapsed state is restored only for a run that started expanded,
                        // meaning a collapse that was not reversed.
                        if (!isCollapsed) {
                            if (expanded) {
                                maxLines = collapsedMaxLines
                                applyCollapsedText()
                                expanded = false
                            }
                        }
                        wrapContentHeight()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Records the starting state, then switches to unlimited lines and the
                        // expanded text so the new lines appear as the height grows.
                        expanded = !isCollapsed
                        if (isCollapsed) {
                            maxLines = Int.MAX_VALUE
                            applyExpandedText()
                        }
                    }
                })
            }
    }

    fun updateContent(fullText: String, textToAppend: String) {
        // The incoming text is compared before trimming, while the stored one has had its trailing
        // newlines trimmed.
        if (fullText == this.fullText && textToAppend == appendedText) {
            return
        }
        appendedText = textToAppend

        resetState()

        this.fullText = fullText.trimTrailingNewlines()
        // Showing the plain text first lets the next onLayout count its real lines before any
        // label is inserted.
        text = this@ExpandableTextView.fullText
        // The accessibility text holds the content and the suffix but not the read-more or
        // read-less labels.
        contentDescription = "${this.fullText}\n$textToAppend"
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Setting text here asks for another layout, but the cached builders are then non-null, so
        // the texts are built only once per updateContent.
        if (expandedText == null && collapsedText == null) {
            updateText()

            when {
                // A null collapsed text means the content fits the line limit, so only the full
                // text with its suffix exists.
                collapsedText == null -> applyExpandedText()
                !isAnimating && isCollapsed -> applyCollapsedText()
            }
        }
    }

    private class ExpandableLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            // Only the finger-up event is handled; all other touch events are left unhandled.
            if (event.action != MotionEvent.ACTION_UP) {
                return false
            }
            var x = event.x
            var y = event.y
            // Converts the touch point from view coordinates to layout coordinates by removing
            // padding and adding the scroll offset.
            x -= widget.totalPaddingLeft.toFloat()
            y -= widget.totalPaddingTop.toFloat()
            x += widget.scrollX.toFloat()
            y += widget.scrollY.toFloat()
            val layout = widget.layout
            val line = layout.getLineForVertical(y.toInt())
            val off = layout.getOffsetForHorizontal(line, x)
            val clickSpans = buffer.getSpans(off, off, ClickableSpan::class.java)
            val firstOrNull = clickSpans.firstOrNull()
            firstOrNull?.onClick(widget)
            // Every finger-up is consumed, even when no clickable span lies under the touch.
            return true
        }
    }
}
