/*
 * A banner layout that shows an icon, a secondary title, a message and a call-to-action from a
 * MessageBanner state, which is built from XML attributes at construction or passed to setState.
 * setState fills any missing spans with this view's own ClickableSpans, which forward taps to the
 * registered InformationListener, and then sets colors, texts, visibility and link handling. Just
 * before drawing, setSpacesHeight measures whether the only visible text line plus the CTA fits on
 * one line. If it fits and there is a CTA, setInlineState rebuilds the state with the CTA appended
 * to that line and runs setState again; otherwise the top and bottom spacers are resized.
 */
package com.alrato.groceries.shared.views.information

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Rect
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw

import app.snackbar.helpers.getDrawableCompat
import app.databinding.InformationViewBinding
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import app.banner2.BannerFactory
import app.banner2.MessageBanner
import information.InformationType
import colors.resolveColor
import app.utils2.nullIfEmpty
import app.extensions2.appendPeriodIfMissing

class InformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each span looks up the listener at tap time, so a tap does nothing when no listener is set
     * or after the view is detached.
     */
    private val messageSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onMessageClick()
        }
    }

    private val titleSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onTitleClick()
        }
    }

    private val ctaSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onCtaClick()
        }
    }

    /**
     * Assigned in inflateLayout during init, before parseViewState can call setState, which writes
     * through it.
     */
    private lateinit var binding: InformationViewBinding
    /**
     * Only set from XML attribute 1, and applied to both text lines by updateSingleLine on every
     * setState.
     */
    private var singleLine: Boolean = false
    /**
     * Mirrors viewState.isError on each setState call, including calls that return early; this
     * class never reads it.
     */
    var spacesEnabled: Boolean = false
        private set
    private var listener: InformationListener? = null

    init {
        inflateLayout(context, attrs, defStyleAttr)
    }

    /**
     * Only onCtaClick must be implemented; title and message taps default to no-ops.
     */
    abstract class InformationListener {
        open fun onTitleClick() {}
        open fun onMessageClick() {}
        abstract fun onCtaClick()
    }

    /**
     * Moves the CTA into the visible text line: the secondary title if present, otherwise the
     * message. The line gets a period and two spaces before the CTA, e.g. "Out of stock" with CTA
     * "Retry" becomes "Out of stock.  Retry". The state's ctaSpan is passed as that line's span,
     * and cta is cleared.
     */
    private fun setInlineState(viewState: MessageBanner) {
        val viewData = viewState.data
        val ctaString = viewData.cta?.resolve(context.resources)

        val inlineTitleSpan: ClickableSpan?
        val inlineMessageSpan: ClickableSpan?
        val newData =
            if (viewState.hasSecondaryTitleText(context)) {
                inlineTitleSpan = viewState.ctaSpan
                inlineMessageSpan = null
                viewData.copy(
                    title = StringContent.Text(
                        viewData.title?.resolve(
                            context.resources
                        )?.let { it.appendPeriodIfMissing() } + "  " + ctaString
                    ),
                    titleCta = viewData.cta,
                    cta = null
                )
            } else {
                inlineMessageSpan = viewState.ctaSpan
                inlineTitleSpan = null
                viewData.copy(
                    message = StringContent.Text(
                        viewData.message?.resolve(
                            context.resources
                        )?.let { it.appendPeriodIfMissing() } + "  " + ctaString
                    ),
                    messageCta = viewData.cta,
                    cta = null
                )
            }

        // Passing the rebuilt state through setState reapplies every view and schedules another
        // pre-draw measurement.
        setState(
            BannerFactory().fromData(
                newData,
                inlineTitleSpan,
                inlineMessageSpan,
                null
            )
        )
    }

    /**
     * Returns the single active text view when its text, with a period, two spaces and the CTA
     * text appended, measures narrower than the view. For example, bounds of 480px in a 600px-wide
     * view return the view; 620px returns null.
     */
    private fun findSpaceView(viewState: MessageBanner): TextView? {
        val secondaryAllText = viewState.buildSecondaryTitle(context)?.toString().nullIfEmpty()
        val primaryAllText = viewState.buildMessage(context)?.toString().nullIfEmpty()
        val ctaText = viewState.buildTitle(context)

        val twoLineActive = primaryAllText != null
        val secondaryLineActive = secondaryAllText != null

        // Only measured when exactly one of the two text lines is set
        if (!(twoLineActive xor secondaryLineActive)) {
            return null
        }

        val textPaint = Paint()
        val boundsRect = Rect()

        // The secondary title wins when set; the xor check above guarantees exactly one of the two
        // is non-null here.
        val allText = secondaryAllText ?: primaryAllText ?: ""
        val allTextView = if (secondaryLineActive) binding.informationTitle else binding.informationMessage

        textPaint.typeface = allTextView.typeface
        textPaint.textSize = allTextView.textSize
        // measuredWidth is only meaningful after a layout pass, which is why this runs from
        // doOnPreDraw.
        val textSize = allTextView.measuredWidth
        val textString =
            (if (!allText.endsWith(".")) allText.appendPeriodIfMissing() else allText) + "  " + ctaText

        textPaint.getTextBounds(textString, 0, textString.length, boundsRect)

        return if (boundsRect.width() < textSize) allTextView else null
    }

    /**
     * Reads the styleable by index: 6 is the type (default 0, the first InformationType), 4 and 2
     * are message and title text with 5 and 3 as their argument sources, 0 is the main CTA, and 1
     * is singleLine.
     */
    private fun parseViewState(styleArray: TypedArray): MessageBanner? {
        // The indices below follow the InformationView styleable.
        val infoType = InformationType.values()[styleArray.getInt(6, 0)]
        val messageText = readContent(styleArray, 4, 5)
        val messageCta = readContent(styleArray, 5)
        val titleText = readContent(styleArray, 2, 3)
        val titleCta = readContent(styleArray, 3)
        val mainCta = readContent(styleArray, 0)

        this.singleLine = styleArray.getBoolean(1, false)

        // With neither message nor title text, no state is built and setState is not called, but
        // singleLine is still stored.
        if (messageText == null && titleText == null) {
            return null
        }

        return BannerFactory().create(
            infoType,
            messageText,
            messageCta,
            messageSpan,
            titleText,
            titleCta,
            titleSpan,
            mainCta,
            ctaSpan
        )
    }

    /**
     * A resource reference becomes StringContent.Resources, with the string at the container index
     * as its only argument, or no arguments when that index holds no resource. A literal value
     * becomes Text, and a missing or empty one yields null. When the container index is omitted,
     * attribute 0 is read as the argument source.
     */
    private fun readContent(
        styleArray: TypedArray,
        titleTextIndex: Int,
        titleTextIdRefsContainerIndex: Int = 0
    ): StringContent? {
        val textIntResId = styleArray.getResourceId(titleTextIndex, 0)

        if (textIntResId == 0) {
            val text = styleArray.getString(titleTextIndex).nullIfEmpty()

            return text?.let { StringContent.Text(it) }
        }

        val textIdRefs =
            styleArray.getResourceId(titleTextIdRefsContainerIndex, 0).let {
                when (it) {
                    0 -> emptyList()
                    else -> listOf(context.getString(it))
                }
            }

        return StringContent.Resources(textIntResId, textIdRefs)
    }

    private fun inflateLayout(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        // Without attributes or a default style, only the layout is inflated and no initial state
        // is applied.
        if (attrs == null && defStyleAttr <= 0) {
            binding = InformationViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        } else {
            val styleArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.InformationView,
                defStyleAttr,
                0
            )
            // Inflation must happen before parseViewState, because setState writes to the binding;
            // the TypedArray is recycled only after parsing is done.
            binding = InformationViewBinding.inflate(LayoutInflater.from(context), this, true)

            parseViewState(styleArray)?.let { setState(it) }
            styleArray.recycle()
        }
    }

    private fun updateSingleLine() {
        binding.informationTitle.setSingleLine(singleLine)
        binding.informationMessage.setSingleLine(singleLine)
    }

    /**
     * LinkMovementMethod is what routes taps to the ClickableSpans inside the text; without it the
     * spans never fire.
     */
    private fun setClickable(view: TextView) {
        view.isClickable = true
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setLinkTextColor(
            ColorStateList.valueOf(
                context.resolveColor(
                    R.color.wSquidInk
                )
            )
        )
    }

    /**
     * Background and text colors come from the state; the divider and icon tint share the text
     * color, while the title uses the state's secondary color resource.
     */
    private fun setColors(viewState: MessageBanner) = with(binding) {
        setBackgroundColor(viewState.resolveBackgroundColor(context))
        divider.setBackgroundColor(viewState.resolveTextColor(context))
        informationTitle.setTextColor(context.resolveColor(viewState.secondaryColorRes))
        icon.imageTintList = ColorStateList.valueOf(viewState.resolveTextColor(context))
    }

    /**
     * The CTA button shows the state's title text and is hidden when that text is absent.
     */
    private fun setCta(viewState: MessageBanner) = with(binding.callToAction) {
        text = viewState.buildTitle(context)
        visibility = if (viewState.hasTitleText(context)) VISIBLE else GONE
    }

    private fun setIcon(viewState: MessageBanner) = with(binding) {
        icon.setImageDrawable(context.getDrawableCompat(viewState.iconRes))
    }

    private fun setMessage(viewState: MessageBanner) = with(binding.informationMessage) {
        text = viewState.buildMessage(context)
        visibility = if (viewState.hasMessageText(context)) VISIBLE else GONE
    }

    private fun setTitle(viewState: MessageBanner) = with(binding.informationTitle) {
        text = viewState.buildSecondaryTitle(context)
        visibility = if (viewState.hasSecondaryTitleText(context)) VISIBLE else GONE
    }

    /**
     * Clearing the listener on detach means setListener must be called again if the view is
     * reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener = null
    }

    fun setListener(listener: InformationListener) {
        this.listener = listener
    }

    /**
     * Mutates the passed state by filling any null span with this view's span. The state is stored
     * nowhere else; it is captured only by the pre-draw callback.
     */
    fun setState(viewState: MessageBanner) {
        spacesEnabled = viewState.isError

        viewState.apply {
            if (titleSpan == null) {
                this.titleSpan = this@InformationView.titleSpan
            }

            if (messageSpan == null) {
                this.messageSpan = this@InformationView.messageSpan
            }

            if (ctaSpan == null) {
                this.ctaSpan = this@InformationView.ctaSpan
            }
        }

        // States without message content leave every child view as it was, though the spans and
        // spacesEnabled have already been updated.
        if (!viewState.hasMessageContent) {
            return
        }

        setColors(viewState)
        setIcon(viewState)
        setTitle(viewState)
        setMessage(viewState)
        setCta(viewState)
        updateSingleLine()

        // Link handling is added only to views whose state has the matching CTA; nothing here
        // turns it off for later states.
        if (viewState.hasSecondaryInlineCta) setClickable(binding.informationTitle)

        if (viewState.hasInlineCta) setClickable(binding.informationMessage)

        if (viewState.hasTitle) setClickable(binding.callToAction)

        // The spacer heights depend on measured text widths, so apply them right before drawing.
        doOnPreDraw { setSpacesHeight(viewState) }
    }

    /**
     * Runs once per setState, just before the next draw, using that call's state.
     */
    private fun setSpacesHeight(viewState: MessageBanner) {
        val spaceTextView: TextView? = findSpaceView(viewState)
        val spaceTextViewAvailable = spaceTextView != null
        val hasTitle = viewState.hasTitle

        // A fitting line with a CTA switches to the inline layout; its setState call schedules
        // another pass, which then sets the spacer heights.
        if (spaceTextViewAvailable && hasTitle) {
            // The text and its CTA fit on one line, so show the CTA inline instead.
            setInlineState(viewState)

            return
        }

        // Larger spacers when the text fits on one line together with the CTA.
        val topSpaceHeightRes = when {
            spaceTextViewAvailable -> R.dimen.information_view_top_space_height
            else -> R.dimen.margin_x_small
        }
        val bottomSpaceHeightRes = when {
            spaceTextViewAvailable -> R.dimen.information_view_bottom_space_height
            else -> R.dimen.margin_x_small
        }

        binding.topSpace.applyResHeight(topSpaceHeightRes)
        binding.bottomSpace.applyResHeight(bottomSpaceHeightRes)
    }

    /**
     * Reassigning layoutParams requests a new layout, so it is done only when the pixel height
     * actually changes, e.g. skipped when both are 8px.
     */
    private fun View.applyResHeight(@DimenRes resId: Int) {
        val spaceViewNewHeight = resources.getDimensionPixelSize(resId)

        if (layoutParams.height != spaceViewNewHeight) {
            val params = layoutParams
            params.height = spaceViewNewHeight
            layoutParams = params
        }
    }
}
