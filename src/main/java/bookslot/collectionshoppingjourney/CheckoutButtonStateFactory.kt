/*
 * Builds the view states for choosing a collection shopping type in one of two shapes, picked by a
 * feature toggle: a checkable list of slot types, or a pair of BrateNix options. stateFor gives
 * the first screen. stateAfterToggle rebuilds the slot-type state after each tap from the list the
 * caller passes back. stateForBrateNix rebuilds the option state once a TrolleyMode is chosen. The
 * factory keeps no state of its own, so callers must hand back the current list on every toggle.
 */
package bookslot.collectionshoppingjourney

import app.featuretoggle.FeatureToggleHelper
import app.persistent.PersistentList
import app.persistent.PersistentVector
import app.persistent.persistentSetOf
import app.persistent.toPersistentVector
import app.shopping.ShoppingSlotType
import app.shopping.ShoppingSlotTypeElement
import app.shopping.BrateNixOption
import com.alrato.ui.buttons.AlratoButtonState
import trolley.mode.TrolleyMode

class CheckoutButtonStateFactory(private val featureToggleHelper: FeatureToggleHelper) {

    /**
     * With the toggle on, only slotTypeElements is set. Otherwise brateNixOptions is set with
     * nothing preselected.
     */
    fun stateFor(isChristmasCampaign: Boolean): CollectionBrateNixViewState =
        if (featureToggleHelper.isCollectionSlotTypeSelection) {
            CollectionBrateNixViewState(
                shoppingSlotTypeElements = slotTypeElementsFor(isChristmasCampaign),
            )
        } else {
            CollectionBrateNixViewState(
                brateNixElements = brateNixOptionsFor(isChristmasCampaign, selectedBrateNix = null),
            )
        }

    /**
     * Sets only the loading flag; every other field keeps the state's constructor default.
     */
    fun emptyState(): CollectionBrateNixViewState =
        CollectionBrateNixViewState(
            isScreenLoading = true,
        )

    /**
     * itemIndex is a position in currentList, which follows the order built by
     * slotTypeElementsFor. The button is enabled when any element is checked, and showMinimumSpend
     * follows the groceries element alone, staying false when there is none. For example, toggling
     * index 0 of [Groceries unchecked, EntertainingRange checked] gives Groceries checked, an
     * enabled button and showMinimumSpend true.
     */
    fun stateAfterToggle(
        itemIndex: Int,
        currentList: List<ShoppingSlotTypeElement>,
    ): CollectionBrateNixViewState {
        val toggledElements = currentList.toggledAt(itemIndex)
        return CollectionBrateNixViewState(
            shoppingSlotTypeElements = toggledElements.toPersistentVector(),
            continueButtonState = if (toggledElements.any { it.isChecked }) AlratoButtonState.Enabled()
            else AlratoButtonState.Disabled(),
            showMinimumSpend = toggledElements
                .firstOrNull { it.slotType is ShoppingSlotType.GroceriesSlot }
                ?.isChecked ?: false,
        )
    }

    /**
     * A shopping type has been chosen, so checkout is always enabled here. The option matching
     * brateNix is marked selected.
     */
    fun stateForBrateNix(
        isChristmasCampaign: Boolean,
        brateNix: TrolleyMode,
    ): CollectionBrateNixViewState =
        CollectionBrateNixViewState(
            brateNixElements = brateNixOptionsFor(isChristmasCampaign, brateNix),
            continueButtonState = AlratoButtonState.Enabled(),
        )

    private fun slotTypeElementsFor(
        isChristmasCampaign: Boolean,
    ): PersistentVector<ShoppingSlotTypeElement> {
        // Order matters for toggling: Groceries is index 0 and EntertainingRange is index 1, and
        // TurkeysSlot is appended at index 2 only during the campaign.
        val elements = mutableListOf(
            ShoppingSlotTypeElement(
                slotType = ShoppingSlotType.GroceriesSlot,
            ),
            ShoppingSlotTypeElement(
                slotType = ShoppingSlotType.EntertainingRangeSlot,
            ),
        )
        if (isChristmasCampaign) {
            elements.add(
                ShoppingSlotTypeElement(
                    slotType = ShoppingSlotType.TurkeysSlot,
                ),
            )
        }
        return elements.toPersistentVector()
    }

    /**
     * Any TrolleyMode other than GROCERIES or ENTERTAINING also leaves both options unselected.
     */
    private fun brateNixOptionsFor(
        isChristmasCampaign: Boolean,
        selectedBrateNix: TrolleyMode?,
    ): PersistentList<BrateNixOption> =
        if (isChristmasCampaign) {
            // Festive variants replace standard ones during the campaign. A null
            // selectedBrateNix leaves both options unselected.
            persistentSetOf(
                BrateNixOption.FestiveBrateNix.GroceriesFestive(
                    isSelected = selectedBrateNix == TrolleyMode.GROCERIES,
                ),
                BrateNixOption.FestiveBrateNix.EntertainingFestive(
                    isSelected = selectedBrateNix == TrolleyMode.ENTERTAINING,
                ),
            )
        } else {
            persistentSetOf(
                BrateNixOption.StandardBrateNix.Groceries(
                    isSelected = selectedBrateNix == TrolleyMode.GROCERIES,
                ),
                BrateNixOption.StandardBrateNix.Entertaining(
                    isSelected = selectedBrateNix == TrolleyMode.ENTERTAINING,
                ),
            )
        }

    /**
     * Returns a new list with only the element at itemIndex flipped; an index outside the list
     * matches nothing, so the list comes back unchanged.
     */
    private fun List<ShoppingSlotTypeElement>.toggledAt(itemIndex: Int): List<ShoppingSlotTypeElement> =
        mapIndexed { i, el -> if (itemIndex == i) el.copy(isChecked = !el.isChecked) else el }
}
