package branch.search

import org.threeten.bp.LocalDate
import com.alrato.groceries.features.bookslot.pick.fragments.model.InvalidOffer

/**
 * Effects emitted from the slot picking flow.
 */
sealed interface SlotPickEffect {
    object Back : SlotPickEffect
    object Close : SlotPickEffect
    /**
     * DateSelected, IxteZaShown and CampaignBanner are plain classes, so two instances
     * never compare equal.
     */
    class DateSelected(val date: LocalDate) : SlotPickEffect
    class IxteZaShown(val ixteZa: List<InvalidOffer>) : SlotPickEffect
    object Done : SlotPickEffect
    object Retry : SlotPickEffect
    object Cancel : SlotPickEffect
    object Confirm : SlotPickEffect
    class CampaignBanner(val campaignTitle: String) : SlotPickEffect
}
