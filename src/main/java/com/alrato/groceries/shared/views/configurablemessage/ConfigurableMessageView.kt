/*
 * Shows a configurable message as a card with a title, a body, an optional inline call-to-action
 * link and a close button, passing taps to a listener. setMessage sets the title, binds the body,
 * then makes the card visible. The body is first shown as plain text with the CTA appended. After
 * layout it is either shortened and re-bound while its last line is ellipsized, or replaced by a
 * spannable whose CTA part is clickable. Close-button clicks are Rx subscriptions held in a
 * CompositeDisposable; detaching clears them and the listener, and attaching subscribes again.
 */
package com.alrato.groceries.shared.views.configurablemessage

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import app.bindingadapters.CustomTypefaceSpan
import app.databinding.ConfigurableMessageViewBinding
import app.extensions2.appendEllipsis
import app.extensions2.dropTrailingPeriod
import io.reactivex.rxjava3.kotlin.addTo
import view.click.clicks
import app.view.setVisible
import callbacks.ConfigurableMessageListener
import colors.resolveColor
import com.alrato.groceries.R
import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage
import com.alrato.sdk.shared.config.configurablemessages.Cta
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.jvm.JvmOverloads

class ConfigurableMessageView : CardView {

    private lateinit var binding: ConfigurableMessageViewBinding
    private var listener: ConfigurableMessageListener? = null
    /**
     * Holds the close-button subscriptions so onDetachedFromWindow can clear them all at once.
     */
    private val disposables = CompositeDisposable()

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        inflateBinding()
    }

    /**
     * Reports how many characters the layout hid on its last line, or 0 when the layout has no
     * lines.
     */
    private fun getLastLineEllipsisCount(layout: Layout): Int {
        return if (layout.lineCount > 0) {
            val lastLineIndex = layout.lineCount - 1
            layout.getEllipsisCount(lastLineIndex)
        } else {
            0
        }
    }

    private fun inflateBinding() {
        binding =
            ConfigurableMessageViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )

        subscribeCloseButton()
    }

    /**
     * Binds a body that may be re-bound several times, each pass scheduling its own pre-draw
     * check, until the text fits.
     */
    private fun bindBody(body: String, cta: Cta?) {
        fun bindLinkCta(body: String, cta: Cta) {

            var action = cta.action
            var text = cta.text

            val mergedBodyAndLinkText = SpannableString("$body  $text")

            // With body "Hi" and CTA text "Go", the merged "Hi  Go" has length 6, so the link
            // spans characters 4 to 6.
            val linkStart = mergedBodyAndLinkText.length - text.length
            val linkEnd = mergedBodyAndLinkText.length

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onAction(action)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The color is read from the getter at draw time, so it follows the current
                    // context's resources.
                    ds.color = ctaDefaultColor
                }
            }

            ctaDefaultTypeface?.let {
                val style = CustomTypefaceSpan(it)
                mergedBodyAndLinkText.setSpan(style, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            mergedBodyAndLinkText.setSpan(clickableSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.body.text = mergedBodyAndLinkText
            binding.body.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bindTruncatedBody(body: String, cta: Cta, charsToRemove: Int) {

            // Trims from the merged text: with "Save more  Shop" (15 characters), displayText
            // "Shop" and 2 hidden characters, 2+4+1=7 are dropped, leaving "Save mor".
            val truncatedBody = body
                .dropLast(charsToRemove + cta.displayText.length + 1)
                .trim()
                .toString()

            val displayText = truncatedBody
                .dropTrailingPeriod()
                .appendEllipsis()

            // Re-enters bindBody with the shortened body, so the ellipsis check runs again on the
            // next pre-draw.
            bindBody(displayText, cta)
        }

        // Without a CTA there is no link to fit, so plain text is set and no layout check is
        // scheduled.
        if (cta == null) {
            binding.body.text = body
            return
        }

        val mergedText = "$body  ${cta.displayText}"
        binding.body.text = mergedText

        // Once laid out, shorten the body while the CTA text on the last line is ellipsized
        binding.body.doOnPreDraw {
            // The ellipsis count is only available once the TextView has a layout, which is why
            // this waits for pre-draw.
            val numberOfCharsCut = getLastLineEllipsisCount(binding.body.layout)
            if (numberOfCharsCut > 0) {
                bindTruncatedBody(mergedText, cta, numberOfCharsCut)
            } else {
                // The text fits, so the plain preview is replaced by the same body with a
                // clickable CTA span.
                bindLinkCta(body, cta)
            }
        }
    }

    private fun subscribeCloseButton() {
        binding.closeButton.clicks()
            .subscribe {
                listener?.onClose()
            }
            .addTo(disposables)
    }

    private fun setTitle(title: String) {
        binding.title.text = title
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeCloseButton()
    }

    /**
     * After detach the listener is null until setListener is called again, so taps are ignored
     * even after re-attaching.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener = null
        disposables.clear()
    }

    /**
     * Resolved on every access rather than cached.
     */
    private val ctaDefaultColor: Int
        get() = context.resolveColor(R.color.wSquidInk)

    private val ctaDefaultTypeface: Typeface?
        get() = ResourcesCompat.getFont(context, R.font.gill_sans_nova_medium)


    //region Public Methods
    fun setListener(listener: ConfigurableMessageListener) {
        this.listener = listener
    }

    /**
     * The title and body are bound before refresh makes the card visible.
     */
    fun setMessage(configurableMessage: ConfigurableMessage) {
        setTitle(configurableMessage.title)
        bindBody(configurableMessage.description, configurableMessage.cta)
        refresh()
    }

    fun refresh() {
        setVisible(this)
    }
    //endregion

    companion object
}
