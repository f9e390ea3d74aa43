/*
 * Shows a cut-off message followed by a clickable link, and turns the text to a warning colour
 * when the cut-off gets close. setCutOffDetails builds the styled text, appends the link, stores
 * the warning threshold and starts an RxJava timer; resetCutOffTimer restarts only the timer. A
 * click on the link passes the cut-off hour and variant flag to the listener given to
 * setupListener. The timer subscription is held in one field: it is replaced on each restart and
 * disposed when the view leaves the window.
 */
package com.alrato.groceries.shared.views.cutoff

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.cutoff.binding.CutOffListener
import app.di.EditTextFormInputViewStyleable
import app.ixradex.observeOnMain
import app.bindingadapters.SearchHighlighter
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.max

class CutOffTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private var cutOffTimerSubscription: Disposable? = null
    /**
     * Minutes before the cut-off at which the warning colour should appear; it stays 0 until
     * setCutOffDetails runs.
     */
    private var cutOffWarningThreshold = 0
    /**
     * Colour resource read from index 0 of the styled attributes, or wErrorRed when the attribute
     * is absent.
     */
    private var colorResId: Int = 0
    private var listener: CutOffListener? = null


    init {
        readStyleAttributes(context, attrs, 0, 0)
    }

    /**
     * This sets the colour of the whole view, but the link keeps its own ForegroundColorSpan
     * colour.
     */
    private fun applyWarningColor() {
        setTextColor(context.getColor(colorResId))
    }

    private fun getCutOffClickableText(): SpannableStringBuilder {
        return SearchHighlighter.formatWithTypefaces(
            context.getString(R.string.order_details_pending_info_more),
            context,
            R.font.gill_sans_nova_medium
        )
    }

    private fun setCutOffWarningThreshold(threshold: Int) {
        this.cutOffWarningThreshold = threshold
    }

    private fun setCutOffWarningTimer(minutesUntilCutOff: Int) {
        val delayMillis = calculateDelayMillis(minutesUntilCutOff)
        // Timer that switches the text to the warning colour once the threshold is reached
        val delay = Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
        // The earlier timer is disposed first, so that only one colour change can be pending at a
        // time.
        cutOffTimerSubscription?.dispose()
        // Observable.timer emits on RxJava's computation scheduler by default, so the emission
        // goes through observeOnMain before the view's colour is changed.
        cutOffTimerSubscription = delay.observeOnMain().subscribe {
            applyWarningColor()
        }
    }

    private fun appendCutOffLink(builder: SpannableStringBuilder, cutOffHour: String, isChristmasVariant: Boolean) {
        val clickableSpan = createClickableSpan(cutOffHour, isChristmasVariant)
        val clickableText = getCutOffClickableText()
        val color = context.getColor(R.color.wSquidInk)
        // The extra 1 skips the space appended next, so the spans cover only the link text. For
        // example, a 14-character message gives a link that starts at 15.
        val start = builder.length + 1
        builder.append(" ")
        builder.append(clickableText)
        val end = builder.length
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Fixes the link colour, so it does not change when applyWarningColor recolours the text.
        builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun buildCutOffText(
        cutOffText: StringContent,
        cutOffHour: String,
        isChristmasVariant: Boolean
    ): SpannableStringBuilder {
        val text = cutOffText.resolve(context.resources)
        val builder = SearchHighlighter.formatWithTypefaces(
            text,
            context,
            R.font.gill_sans_nova_medium
        )
        appendCutOffLink(builder, cutOffHour, isChristmasVariant)
        return builder
    }

    private fun createClickableSpan(cutOffHour: String, isChristmasVariant: Boolean): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // If setupListener was never called, the click does nothing.
                listener?.onCutOffChanged(cutOffHour, isChristmasVariant)
            }
        }
    }

    /**
     * Waits until the minutes left equal the threshold. For example, 30 minutes left with a
     * threshold of 10 gives 20 minutes, or 1,200,000 ms. A negative result, such as 5 - 10, is
     * clamped to 0, so the colour changes at once.
     */
    private fun calculateDelayMillis(minutesUntilCutOff: Int): Long {
        return TimeUnit.MINUTES.toMillis(
            max(minutesUntilCutOff - cutOffWarningThreshold, 0).toLong()
        )
    }

    private fun readStyleAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttrs: Int,
        defStyleRes: Int
    ) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            EditTextFormInputViewStyleable.CutOffTextView,
            defStyleAttrs,
            defStyleRes
        )
        try {
            colorResId = typedArray.getResourceId(0, R.color.wErrorRed)
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            typedArray.recycle()
        }
    }

    private fun displayCutOffText(
        cutOffText: StringContent,
        cutOffHour: String,
        isChristmasVariant: Boolean
    ) {
        // Without LinkMovementMethod, touches never reach the ClickableSpan, so the link could not
        // be clicked.
        movementMethod = LinkMovementMethod.getInstance()
        text = buildCutOffText(cutOffText, cutOffHour, isChristmasVariant)
    }

    fun setCutOffDetails(
        cutOffText: StringContent,
        cutOffHour: String,
        minutesUntilCutOff: Int,
        cutOffWarningThreshold: Int,
        isChristmasVariant: Boolean
    ) {
        displayCutOffText(cutOffText, cutOffHour, isChristmasVariant)
        // The threshold must be stored before the timer starts, because calculateDelayMillis reads
        // it.
        setCutOffWarningThreshold(cutOffWarningThreshold)
        setCutOffWarningTimer(minutesUntilCutOff)
    }

    /**
     * Uses the threshold from the most recent setCutOffDetails call, or 0 if that was never
     * called.
     */
    fun resetCutOffTimer(minutesUntilCutOff: Int) {
        setCutOffWarningTimer(minutesUntilCutOff)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any pending colour change; nothing restarts it if the view is attached again.
        cutOffTimerSubscription?.dispose()
    }

    fun setupListener(listener: CutOffListener) {
        this.listener = listener
    }

    companion object
}
