/*
 * Fragment extension that builds a promotion header lazily from the fragment's arguments. It picks
 * the wine or text variant on first access and caches the result.
 */
package app.promotion

import androidx.fragment.app.Fragment
import app.snackbar.helpers.StatusBarStyle
import com.alrato.groceries.R

/**
 * Both lambdas are read only once, at the first access of value. Later changes to their results do
 * not replace the cached header.
 */
fun Fragment.promotionHeaderLazy(isWinePromotion: () -> Boolean, isNewWinePromotionValidationEnabled: () -> Boolean) =
    object : Lazy<PromotionHeader> {
        private var promotionHeader: PromotionHeader? = null

        override val value: PromotionHeader
            get() {
                if (promotionHeader == null) {
                    // With no arguments both values are null, so the header shows no text until
                    // updateHeader supplies it.
                    val description = arguments?.getString("promotion_description")
                    val expiryDate = arguments?.getString("promotion_expiry_date")

                    promotionHeader = if (isWinePromotion()) {
                        // The validation flag only chooses which terms string the wine header
                        // shows.
                        val wineTermsAndConditions = if (isNewWinePromotionValidationEnabled()) {
                            R.string.wine_promotion_terms_and_conditions
                        } else {
                            R.string.old_wine_promotion_terms_and_conditions
                        }

                        // The status bar lambdas call requireActivity each time they run, not when
                        // the header is built.
                        WinePromotionHeader(
                            context = requireContext(),
                            promotionDescription = description,
                            promotionExpiryDate = expiryDate,
                            setStatusBarMode = {
                                StatusBarStyle.setStatusBarMode(requireActivity().window, it, 0)
                            },
                            termsAndConditionsRes = wineTermsAndConditions
                        )
                    } else {
                        TextPromotionHeader(
                            context = requireContext(),
                            promotionDescription = description,
                            promotionExpiryDate = expiryDate,
                            setStatusBarMode = {
                                StatusBarStyle.setStatusBarMode(requireActivity().window, it, 0)
                            }
                        )
                    }
                }

                return promotionHeader!!
            }

        // Reports true only after value has been read once.
        override fun isInitialized(): Boolean = promotionHeader != null
    }
