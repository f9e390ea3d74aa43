/*
 * Shows a bottom sheet with a promotion's title, expiry line and terms, built from a
 * PromotionDisclaimerData that newInstance stores in the fragment arguments. When the base class
 * calls populateViews, bindTermsText reads that data back through getDisclaimerData and fills the
 * three text views, and the action button dismisses the sheet. Dismissing runs
 * StateResetter().reset() before the base dismissal.
 */
package ui.promotion

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import app.bindingadapters.SearchHighlighter
import app.databinding.PromotionBottomSheetBinding
import app.datetime.DateFormatterUtils
import app.datetime.toUpperCaseUk
import app.navigation4.StateResetter
import app.search.sort.ViewBindingFragment as BindingBottomSheetDialogFragment
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.trolley.models.PromotionDisclaimerData
import java.util.regex.Pattern

class PromotionBottomSheetDialogFragment : BindingBottomSheetDialogFragment<PromotionBottomSheetBinding>() {

    /**
     * A null expiryDate falls back to the no-expiry string resource; otherwise the date goes
     * through formatExpiryDate, which can yield empty text.
     */
    private fun bindExpiryDate(): CharSequence {
        val disclaimerData = getDisclaimerData()
        val expiryDate = disclaimerData.expiryDate

        return (expiryDate?.let { formatExpiryDate(it) } ?: getString(R.string.product_promotion_detail_no_expire_date))
    }

    /**
     * Any exception from date formatting or typeface styling is logged with the raw value and
     * becomes an empty SpannableStringBuilder, so the message view is left blank rather than the
     * sheet failing.
     */
    private fun formatExpiryDate(expiryDate: String) =
            try {

                val detail = getString(R.string.product_promotion_detail, DateFormatterUtils.formatToLongDate(expiryDate))

                SearchHighlighter.formatWithTypefaces(detail, requireContext())

            } catch (e: Exception) {
                logger.logError(TAG, e, "Promotion Expire Date Format is not correct -> $expiryDate")
                SpannableStringBuilder("")
            }

    // Resizes the second line break of every blank line to the paragraph spacing dimension
    private fun formatTermsWithParagraphSpacing(promotionDescription: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(promotionDescription)
        // For "A\n\nB" the match spans indices 1 to 3, so the span covers only index 2, the second
        // newline. Matches do not overlap, so in "\n\n\n" only the first pair is found.
        val matcher = Pattern.compile("\n\n").matcher(promotionDescription)
        while (matcher.find())
            // Passing false means the size is in pixels, matching getDimensionPixelSize.
            spannable.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.promotion_bottom_sheet_terms_and_condition_paragraph_spacing), false), matcher.start() + 1, matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun bindTermsText() {
        // closeText shows the title upper-cased via toUpperCaseUk, while its content description
        // keeps the original case. titleText receives the terms with paragraph spacing applied.
        val title = getDisclaimerData().title.resolve(resources)
        val promotionDescription = getDisclaimerData().termsAndConditions.resolve(resources)
        binding.closeText.text = title.toUpperCaseUk()
        binding.closeText.contentDescription = title
        binding.messageText.text = bindExpiryDate()
        binding.titleText.text = formatTermsWithParagraphSpacing(promotionDescription)
    }

    override fun populateViews() {
        super.populateViews()
        bindTermsText()
        binding.actionButton.setOnClickListener { dismiss() }
    }

    override fun createBinding(inflater: LayoutInflater) = PromotionBottomSheetBinding.inflate(inflater)

    /**
     * Reads back the parcel stored by newInstance. It uses the typed getParcelable on API 33 and
     * later and the deprecated form below that. requireNotNull throws IllegalArgumentException
     * when the arguments or the entry are missing.
     */
    private fun getDisclaimerData(): PromotionDisclaimerData {
        val disclaimerData = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(ARG_PROMOTION_DISCLAIMER_DATA, PromotionDisclaimerData::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<PromotionDisclaimerData>(ARG_PROMOTION_DISCLAIMER_DATA)
            }
        }
        return requireNotNull(disclaimerData)
    }
    override val screenName = FirebaseScreen.WinePromotion

    override fun onDismiss(dialog: DialogInterface) {
        StateResetter().reset()
        super.onDismiss(dialog)
    }

    companion object {

        private const val ARG_PROMOTION_DISCLAIMER_DATA = "promotion_disclaimer_data"
        private const val TAG = "PromotionBottomSheetDialogFragment"

        /**
         * Sets ARG_PROMOTION_DISCLAIMER_DATA, which getDisclaimerData requires. A fragment built
         * without it throws when its views are populated.
         */
        fun newInstance(disclaimerData: PromotionDisclaimerData): PromotionBottomSheetDialogFragment {
            val fragment = PromotionBottomSheetDialogFragment()
            val arguments = Bundle().apply {
                putParcelable(ARG_PROMOTION_DISCLAIMER_DATA, disclaimerData)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
