/*
 * Builds SpannableStrings of legal disclaimer text in which the terms-and-conditions and
 * privacy-notice phrases become clickable links in a medium font.
 * SearchHighlighter.applySearchSpans finds each phrase and attaches the span. Each span holds a
 * weak reference to a PrivacyAndTermsListener and passes clicks to it, so a span left in a
 * TextView does not keep the listener alive. A click after the listener has been collected does
 * nothing.
 */
package app.formatting

import android.content.Context
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import app.bindingadapters.SearchHighlighter
import com.alrato.groceries.R
import java.lang.ref.WeakReference
import registration.accountdetails.model.PrivacyAndTermsListener

class Disclaimers {

  companion object DisclaimerFactory {

    /**
     * Calls the same privacy-notice callback as PrivacyNoticeSpan, and is used for the
     * caller-supplied link text in createLinkedDisclaimer.
     */
    class LinkPrivacyNoticeSpan(private val listenerReference: WeakReference<PrivacyAndTermsListener>) : ClickableSpan() {
      override fun onClick(widget: View) {
        listenerReference.get()?.onPrivacyNoticeClicked()
      }
    }

    class PrivacyNoticeSpan(private val listenerReference: WeakReference<PrivacyAndTermsListener>) : ClickableSpan() {
      override fun onClick(widget: View) {
        listenerReference.get()?.onPrivacyNoticeClicked()
      }
    }

    class TermsAndConditionsSpan(private val listenerReference: WeakReference<PrivacyAndTermsListener>) : ClickableSpan() {
      override fun onClick(widget: View) {
        listenerReference.get()?.onTermsAndConditionsClicked()
      }
    }

    private fun buildDisclaimer(context: Context, disclaimerText: Int, listener: PrivacyAndTermsListener): SpannableString {
      val disclaimer = SpannableString(context.getString(disclaimerText))
      val termsAndConditions = context.getString(R.string.disclaimer_terms_and_conditions)
      val privacyNotice = context.getString(R.string.disclaimer_privacy_notice)

      // One weak reference is shared by both spans, so both reach the same listener.
      val listenerRef = WeakReference(listener)

      // The map is keyed by phrase text, so if both resource strings were equal only the
      // privacy-notice entry would remain and that phrase would open the privacy notice.
      mapOf(
        termsAndConditions to TermsAndConditionsSpan(listenerRef),
        privacyNotice to PrivacyNoticeSpan(listenerRef)
      ).forEach { (text, span) ->
        SearchHighlighter.applySearchSpans(
          searchableString = disclaimer,
          searchTerm = text,
          context = context,
          typefaceId = R.font.gill_sans_nova_medium,
          clickAction = span
        )
      }

      return disclaimer
    }

    fun createAccountDisclaimer(context: Context, listener: PrivacyAndTermsListener): SpannableString {
      return buildDisclaimer(context, R.string.create_account_disclaimer, listener)
    }

    /**
     * The disclaimer text comes from the caller instead of a resource, only linkText gets a span,
     * and the string returned is the one applySearchSpans returns.
     */
    fun createLinkedDisclaimer(context: Context, disclaimerText: String, linkText: String, listener: PrivacyAndTermsListener): SpannableString {
      val spannableString = SpannableString(disclaimerText)
      val privacyListenerRef = WeakReference(listener)
      val span = LinkPrivacyNoticeSpan(privacyListenerRef)
      return SearchHighlighter.applySearchSpans(spannableString, linkText, context, R.font.gill_sans_nova_medium, span)
    }
  }
}
