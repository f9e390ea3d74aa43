/*
 * Wine promotion header. It uses white toolbar colours, an offer background and the filter bar. It
 * hides the generic info block and shows a wine block with details and terms. Scrolling fades
 * these views out against the toolbar title.
 */
package app.promotion

import android.content.Context
import androidx.annotation.StringRes
import app.databinding.PromotionFragmentBinding
import app.datetime.DateFormatterUtils
import colors.ColorResolver
import app.view.setGone
import app.view.setVisible
import helpers.setTopMargin
import com.alrato.groceries.R
import kotlin.math.abs

/**
 * termsAndConditionsRes is chosen by the caller, which decides between the current and the old
 * wine terms text.
 */
class WinePromotionHeader(
    context: Context,
    promotionDescription: String?,
    promotionExpiryDate: String?,
    setStatusBarMode: (Boolean) -> Unit,
    @StringRes private val termsAndConditionsRes: Int
) : PromotionHeader(context, promotionDescription, promotionExpiryDate, setStatusBarMode) {
    override fun isStandardPromotion() = false

    override fun applyFade(binding: PromotionFragmentBinding, verticalOffset: Int, fadeOffset: Float) {
        binding.expandedToolbarContainer.apply {
            // Unlike the text header, the threshold is always a fraction of the container height.
            // Example: height 200 with fadeOffset 0.5 gives 100, and an offset of -150 gives a
            // header alpha of -0.5.
            val headerAlpha = 1 - abs(verticalOffset / (height * fadeOffset))
            // A toolbar alpha above zero occurs only after the header alpha has dropped below
            // zero. For example, a header alpha of -0.5 gives a toolbar alpha of 0.5.
            val toolbarAlpha = if (headerAlpha <= 0f) abs(headerAlpha) else 0f
            binding.winePromotionTitle.alpha = headerAlpha
            binding.winePromotionDescription.alpha = headerAlpha
            binding.winePromotionTermsAndConditions.alpha = headerAlpha
            binding.toolbarTitle.alpha = toolbarAlpha
        }
    }

    override fun setupViews(binding: PromotionFragmentBinding) {
        binding.filterSortBarContainer.setVisible()
        binding.promotionCollapsingToolbar.setBackgroundColor(ColorResolver.resolve(context, R.color.wOffer))
        // Pushes the expanded content down by the toolbar height.
        binding.expandedToolbarContainer.setTopMargin(context.resources.getDimensionPixelSize(R.dimen.toolbar_height))
        binding.promotionInfo.setGone()
        binding.bgView.setVisible()
        binding.winePromotionInfo.setVisible()
        bindText(binding)
    }

    /**
     * As in the text header, nothing is written unless both description and expiry are present.
     * That includes the terms text.
     */
    override fun bindText(binding: PromotionFragmentBinding) {
        val description = getDescription() ?: return
        val expiry = expiryDate ?: return

        binding.toolbarTitle.text = description
        binding.winePromotionTitle.text = description
        // The expiry is shown only through this formatted details string.
        binding.winePromotionDescription.text = context.getString(
            R.string.wine_promotion_details, DateFormatterUtils.formatLongDate(expiry)
        )
        binding.winePromotionTermsAndConditions.text = context.getString(termsAndConditionsRes)
    }
}
