/*
 * Decides which completion message, if any, to show after the promotion lists change, pairing a
 * string resource with a flag for anchoring to a bottom sheet. The companion factory compares the
 * promotions untriggered at the start with the current untriggered and triggered lists and returns
 * an all-complete state, a single-offer state or null.
 */
package app.offers2

import androidx.annotation.StringRes
import com.alrato.groceries.R

sealed class OfferCompletionState constructor(
    val anchorToBottomSheet: Boolean,
    @StringRes val message: Int
) {
    class OfferComplete(anchorToBottomSheet: Boolean) : OfferCompletionState(
        anchorToBottomSheet,
        R.string.offer_complete
    )

    class AllOffersComplete(anchorToBottomSheet: Boolean) : OfferCompletionState(
        anchorToBottomSheet,
        R.string.all_offers_complete
    )

    companion object OfferCompletionFactory {
        fun createState(
            startingUntriggeredPromotions: List<String>,
            currentUntriggeredPromotions: List<String>,
            triggeredPromotions: List<String>,
            promotionId: String,
            anchorToBottomSheet: Boolean
        ): OfferCompletionState? {
            // The given promotion counts as triggered only if it is in the triggered list and not
            // also in the current untriggered list.
            val isOfferTriggered = promotionId in triggeredPromotions && promotionId !in currentUntriggeredPromotions
            // This check runs first, so all offers complete wins over a single offer; with an
            // empty starting list both conditions hold trivially and AllOffersComplete is
            // returned.
            if (triggeredPromotions.containsAll(startingUntriggeredPromotions) && currentUntriggeredPromotions.none { it in startingUntriggeredPromotions }) {
                return AllOffersComplete(anchorToBottomSheet)
            } else if (isOfferTriggered) {
                return OfferComplete(anchorToBottomSheet)
            }
            // Null means no completion message applies.
            return null
        }
    }
}
