/*
 * Decides how the checkout slot card looks for a given slot and login state. createViewState first
 * decides whether the card shows at all, then splits on collection versus delivery slots. Each
 * branch builds SlotCardData once and walks an ordered when, where the first true condition picks
 * one of several fixed SlotCardViewState builders. The Christmas flag passed to SlotCardFactory
 * comes from checking the slot date against OrderSlotFilter. The mapper keeps no state between
 * calls.
 */
package slotcard.viewstate

import android.content.res.Resources
import app.button.state.ButtonAction
import app.button.state.ButtonState.ActionButtonState
import app.button.state.ButtonState.CheckoutButtonState
import app.christmas.OrderSlotFilter
import app.datetime.DateFormatterUtils
import app.order.model.SlotData
import app.slotcard2.SlotCardFactory
import com.alrato.groceries.shared.views.slotcard.data.SlotCardData

class SlotCardViewStateMapper(
    private val christmasOrdersHelper: OrderSlotFilter,
    private val resources: Resources,
) {
    fun createViewState(
        isLoggedIn: Boolean,
        showCheckout: Boolean,
        slotData: SlotData,
    ): SlotCardViewState {
        // The card appears only for a logged-in user whose checkout is submitted and who is not
        // amending. For example, a logged-in user who is amending gets the hidden default state,
        // whatever showCheckout is.
        return if (isLoggedIn && slotData.isCheckoutSubmitted() && slotData.isAmending().not()) {
            val slotType = slotData.slotType
            // An unparsable slot date gives false here rather than an exception.
            val isChristmasDate = slotData.slotInfoEntity.slotDate.isParsableDate()
            if (slotType.isCollection()) {
                collectionViewState(resources, slotData, showCheckout, isChristmasDate)
            } else {
                deliveryViewState(resources, slotData, showCheckout, isChristmasDate)
            }
        } else {
            hiddenViewState()
        }
    }

    /**
     * The [SlotCardViewState] describing that the slot card should not be shown
     */
    fun hiddenViewState(): SlotCardViewState {
        return SlotCardViewState()
    }

    private fun collectionViewState(
        resources: Resources,
        slotData: SlotData,
        showCheckout: Boolean,
        isChristmasDate: Boolean,
    ) = with(slotData) {
        // While the trolley refreshes, the checkout branches show a Loading footer with actions
        // disabled.
        val isTotalFeatureBlocking = checkoutState.isTrolleyRefreshing
        val slotCardData = SlotCardFactory(resources, slotData, isChristmasDate).toSlotCardData()
        // The first true condition wins, so the order of the branches matters. The combined
        // isCheckoutAllowed and not-changeable test must come before the plain isCheckoutAllowed
        // test, and the refreshing test must come before the plain checkout test. For example,
        // with checkout not allowed, checkout finished, showCheckout true and the trolley
        // refreshing, the result is the Loading checkout card.
        when {
            isCheckoutAllowed() && isSlotChangeable().not() -> {
                expiredDisabledViewState(slotCardData)
            }
            // Only changeable slots reach this branch; the collection card gets an enabled footer
            // action without the warning icon.
            isCheckoutAllowed() -> {
                unavailableWarningViewState(slotCardData)
            }
            isCheckoutFinished() && showCheckout && isTotalFeatureBlocking -> {
                checkoutDisabledViewState(slotCardData)
            }
            isCheckoutFinished() && showCheckout -> {
                checkoutViewState(slotCardData)
            }
            // Reached when checkout is not allowed, the finished-checkout case did not match and
            // the slot can't be changed. For example, showCheckout false with an unchangeable slot
            // lands here.
            isSlotChangeable().not() -> {
                warningViewState(slotCardData)
            }
            else -> {
                // A changeable slot that matches no earlier case gets an enabled footer action
                // with no warning icon.
                unknownViewState(slotCardData)
            }
        }
    }

    private fun deliveryViewState(
        resources: Resources,
        slotData: SlotData,
        showCheckout: Boolean,
        isChristmasDate: Boolean,
    ) = with(slotData) {
        val isTotalFeatureBlocking = checkoutState.isTrolleyRefreshing
        val slotCardData = SlotCardFactory(resources, slotData, isChristmasDate).toSlotCardData()
        // The branches come in the same order as the collection branch. The delivery states differ
        // only in where the warning icon shows: this branch shows it for the isCheckoutAllowed
        // case and hides it for the unchangeable-slot case.
        when {
            isCheckoutAllowed() && isSlotChangeable().not() -> {
                expiredViewState(slotCardData)
            }
            isCheckoutAllowed() -> {
                unavailableViewState(slotCardData)
            }
            isCheckoutFinished() && showCheckout && isTotalFeatureBlocking -> {
                checkoutChangeSlotDisabledViewState(slotCardData)
            }
            isCheckoutFinished() && showCheckout -> {
                checkoutChangeSlotViewState(slotCardData)
            }
            isSlotChangeable().not() -> {
                changeSlotViewState(slotCardData)
            }
            else -> {
                fallbackViewState(slotCardData)
            }
        }
    }

    /**
     * Full checkout card: an enabled checkout footer, header options visible, and a context menu
     * offering checkout and then change slot.
     */
    private fun checkoutViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderOptionsVisible = true,
        isHeaderWarningIconVisible = false,
        footerAction = CheckoutButtonState.Enabled,
        actionEnabled = true,
        contextMenuActions = listOf(ButtonAction.CHECKOUT, ButtonAction.CHANGE_SLOT),
    )

    /**
     * Keeps the checkout card layout but shows a Loading checkout button and turns actionEnabled
     * off.
     */
    private fun checkoutDisabledViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderOptionsVisible = true,
        isHeaderWarningIconVisible = false,
        footerAction = CheckoutButtonState.Loading,
        actionEnabled = false,
        contextMenuActions = listOf(ButtonAction.CHECKOUT, ButtonAction.CHANGE_SLOT),
    )

    /**
     * Fields not set here keep their defaults, so header options stay hidden, actionEnabled stays
     * false and the context menu is empty.
     */
    private fun warningViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderWarningIconVisible = true,
        footerAction = ActionButtonState.Disabled,
    )

    private fun expiredViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderWarningIconVisible = true,
        footerAction = ActionButtonState.Disabled,
    )

    private fun unavailableViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderWarningIconVisible = true,
        footerAction = ActionButtonState.Enabled,
        actionEnabled = true,
    )

    private fun unknownViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderWarningIconVisible = false,
        footerAction = ActionButtonState.Enabled,
        actionEnabled = true,
    )

    private fun checkoutChangeSlotViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderOptionsVisible = true,
        isHeaderWarningIconVisible = false,
        footerAction = CheckoutButtonState.Enabled,
        actionEnabled = true,
        contextMenuActions = listOf(ButtonAction.CHECKOUT, ButtonAction.CHANGE_SLOT),
    )

    /**
     * Gives the same state as checkoutDisabledViewState, for delivery slots.
     */
    private fun checkoutChangeSlotDisabledViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderOptionsVisible = true,
        isHeaderWarningIconVisible = false,
        footerAction = CheckoutButtonState.Loading,
        actionEnabled = false,
        contextMenuActions = listOf(ButtonAction.CHECKOUT, ButtonAction.CHANGE_SLOT),
    )

    private fun changeSlotViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderWarningIconVisible = false,
        footerAction = ActionButtonState.Disabled,
    )

    private fun expiredDisabledViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderWarningIconVisible = true,
        footerAction = ActionButtonState.Disabled,
    )

    private fun unavailableWarningViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderWarningIconVisible = false,
        footerAction = ActionButtonState.Enabled,
        actionEnabled = true,
    )

    /**
     * Sets header options to false explicitly; the resulting state equals the one from
     * unknownViewState.
     */
    private fun fallbackViewState(slotCardData: SlotCardData) = SlotCardViewState(
        isVisible = true,
        slotCardData = slotCardData,
        isHeaderOptionsVisible = false,
        isHeaderWarningIconVisible = false,
        footerAction = ActionButtonState.Enabled,
        actionEnabled = true,
    )

    // Whether the date lies in the Christmas slot range; false if parsing or the check fails
    private fun String.isParsableDate(): Boolean {
        // A malformed slot date still produces a card, built as a non-Christmas slot.
        return runCatching {
            christmasOrdersHelper.isDateInSlotRange(date = DateFormatterUtils.run { parseLocalDate() })
        }.getOrElse { false }
    }
}
