/*
 * Maps a checkout failure state to the bottom-sheet alert shown for it: a title and a message
 * given as string resource ids, plus an ordered list of actions. The mapping is one stateless
 * function on a companion object, so it holds no data and can be called from anywhere in the
 * module, in any order. Data flows one way: a ValsaNiaState goes in and a newly built AlertConfig
 * comes out, with nothing else read or changed. The resource ids are only wrapped in
 * StringContent.Resources here, and no text is looked up.
 */
package app.checkout

import app.checkout5.ValsaNiaState
import com.alrato.groceries.R
import com.alrato.groceries.features.checkout.instant.dialogs.ValsaNiaActions
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent

/**
 * The class has no instance members, so callers use CheckoutErrorAlerts.alertFor(state) without
 * creating an object. The primary actions group the states by recovery path. Retry serves
 * UnmappedState, RequestFailedState and BadRequestState. ReviewPaymentDetails serves
 * InvalidPromoCodeOrVoucherState and PaymentFailedState. OrderDetails serves
 * NoLongerAmendingState, ForbiddenState and TooLateToAmendState. ProceedToCheckout serves the
 * three generic states and OrderUpdatedState, and ChangeCard serves PaymentCardExpiredState. No
 * list is shared, so changing a group's action means editing each of its branches.
 */
internal class CheckoutErrorAlerts {

    /**
     * Each list holds two or three actions. A third appears only where Ghost.CallCustomerCare
     * (NoLongerAmendingState, BadRequestState, ForbiddenState, PaymentFailedState) or
     * Ghost.ChangeSlot (PaymentCardExpiredState) sits between the primary action and Cancel. For
     * example, a PaymentCardExpiredState yields the card-expired title, the card-expired
     * description and the actions ChangeCard, ChangeSlot, Cancel. BadRequestState, ForbiddenState
     * and PaymentFailedState pass their list by position rather than as actions =, so it binds to
     * AlertConfig's third parameter, and reordering that constructor's parameters would change
     * what those three branches set.
     */
    companion object {

        /**
         * Every state maps to exactly one alert. The when is an expression with no else, so a new
         * ValsaNiaState subtype will not compile until it gets a branch here. Branches are
         * tested in order, so a state that is also an ValsaNiaSideEffect takes its own
         * earlier branch. Each actions list puts one Primary action first and always ends with
         * Ghost.Cancel. UnmappedState reuses the no-network title and message, with Retry.
         * TraApprovalRevokedState, AddedGiftCardDuringAmendState and AddedVoucherDuringAmendState
         * share the generic error copy and offer ProceedToCheckout.
         */
        fun alertFor(error: ValsaNiaState): AlertConfig = when (error) {
            is ValsaNiaState.UnmappedState -> AlertConfig(
                title = StringContent.Resources(R.string.error_dialog_no_network_title),
                message = StringContent.Resources(R.string.error_dialog_no_network_message),
                actions = listOf(
                    ValsaNiaActions.Primary.Retry,
                    ValsaNiaActions.Ghost.Cancel,
                ),
            )

            is ValsaNiaState.RequestFailedState -> AlertConfig(
                title = StringContent.Resources(R.string.error_dialog_request_failed_title),
                message = StringContent.Resources(R.string.error_dialog_request_failed_message),
                actions = listOf(
                    ValsaNiaActions.Primary.Retry,
                    ValsaNiaActions.Ghost.Cancel,
                ),
            )

            is ValsaNiaState.InvalidPromoCodeOrVoucherState -> AlertConfig(
                title = StringContent.Resources(R.string.invalid_promo_voucher_code_title),
                message = StringContent.Resources(R.string.invalid_promo_voucher_code_message),
                actions = listOf(
                    ValsaNiaActions.Primary.ReviewPaymentDetails,
                    ValsaNiaActions.Ghost.Cancel,
                ),
            )

            is ValsaNiaState.NoLongerAmendingState -> AlertConfig(
                title = StringContent.Resources(R.string.no_longer_amending_title),
                message = StringContent.Resources(R.string.no_longer_amending_message),
                actions = listOf(
                    ValsaNiaActions.Primary.OrderDetails,
                    ValsaNiaActions.Ghost.CallCustomerCare,
                    ValsaNiaActions.Ghost.Cancel,
                ),
            )

            is ValsaNiaState.BadRequestState -> AlertConfig(
                title = StringContent.Resources(R.string.bad_request_title),
                message = StringContent.Resources(R.string.bad_request_message),
                listOf(
                    ValsaNiaActions.Primary.Retry,
                    ValsaNiaActions.Ghost.CallCustomerCare,
                    ValsaNiaActions.Ghost.Cancel,
                ),
            )

            is ValsaNiaState.ForbiddenState -> AlertConfig(
                title = StringContent.Resources(R.string.forbidden_error_title),
                message = StringContent.Resources(R.string.forbidden_error_message),
                listOf(
                    ValsaNiaActions.Primary.OrderDetails,
                    ValsaNiaActions.Ghost.CallCustomerCare,
                    ValsaNiaActions.Ghost.Cancel,
                ),
            )

            is ValsaNiaState.PaymentFailedState -> AlertConfig(
                title = StringContent.Resources(R.string.payment_failed_title),
                message = StringContent.Resources(R.string.payment_failed_message),
                listOf(
                    ValsaNiaActions.Primary.ReviewPaymentDetails,
                    ValsaNiaActions.Ghost.CallCustomerCare,
                    ValsaNiaActions.Ghost.Cancel,
                ),
            )

            is ValsaNiaState.TooLateToAmendState -> AlertConfig(
                title = StringContent.Resources(R.string.too_late_to_amend_title),
                message = StringContent.Resources(R.string.too_late_to_amend_message),
                actions = listOf(
                    ValsaNiaActions.Primary.OrderDetails,
                    ValsaNiaActions.Ghost.Cancel,
                ),
            )

            is ValsaNiaState.TraApprovalRevokedState,
            is ValsaNiaState.AddedGiftCardDuringAmendState,
            is ValsaNiaState.AddedVoucherDuringAmendState,
            -> AlertConfig(
                title = StringContent.Resources(R.string.instant_checkout_generic_error_title),
                message = StringContent.Resources(R.string.instant_checkout_generic_error_message),
                actions = listOf(
                    ValsaNiaActions.Primary.ProceedToCheckout,
                    ValsaNiaActions.Ghost.Cancel,
                ),
            )

            is ValsaNiaState.PaymentCardExpiredState -> AlertConfig(
                title = StringContent.Resources(R.string.instant_checkout_payment_card_expired_title),
                message = StringContent.Resources(R.string.instant_checkout_payment_card_expired_description),
                actions = listOf(
                    ValsaNiaActions.Primary.ChangeCard,
                    ValsaNiaActions.Ghost.ChangeSlot,
                    ValsaNiaActions.Ghost.Cancel,
                ),
            )

            is ValsaNiaState.OrderUpdatedState -> AlertConfig(
                title = StringContent.Resources(R.string.instant_checkout_order_updated_error_title),
                message = StringContent.Resources(R.string.instant_checkout_order_updated_error_message),
                actions = listOf(
                    ValsaNiaActions.Primary.ProceedToCheckout,
                    ValsaNiaActions.Ghost.Cancel,
                ),
            )
        }
    }
}
