/*
 * Turns a ValsaNiaException from the orders service into a matching singleton ValsaNiaState, so
 * callers can branch on a state rather than on the exception type. fromException pairs each
 * exception subtype it handles with one state object.
 */
package app.checkout5

import com.alrato.sdk.services.orders.error.ValsaNiaException

/**
 * Each state is an object, so one instance exists per state and callers can match it with is or
 * ==.
 */
sealed class ValsaNiaState() {
    object AddedGiftCardDuringAmendState : ValsaNiaState()

    object AddedVoucherDuringAmendState : ValsaNiaState()

    object BadRequestState : ValsaNiaState()

    object ForbiddenState : ValsaNiaState()

    object InvalidPromoCodeOrVoucherState : ValsaNiaState()

    object NoLongerAmendingState : ValsaNiaState()

    /**
     * fromException never returns UnmappedState, because no exception branch leads to it.
     */
    object UnmappedState : ValsaNiaState()

    object OrderUpdatedState : ValsaNiaState()

    object PaymentCardExpiredState : ValsaNiaState()

    object PaymentFailedState : ValsaNiaState()

    object RequestFailedState : ValsaNiaState()

    object TraApprovalRevokedState : ValsaNiaState()

    object TooLateToAmendState : ValsaNiaState()

    companion object {
        /**
         * The same object comes back for every exception of a given subtype, so any PaymentFailed
         * exception yields PaymentFailedState. The exception's message and cause are not carried
         * into the state.
         */
        fun fromException(exception: ValsaNiaException): ValsaNiaState {
            // With no else branch, a new ValsaNiaException subtype will not compile here
            // until it is given a state.
            return when (exception) {
                is ValsaNiaException.AddedGiftCardDuringAmend -> AddedGiftCardDuringAmendState
                is ValsaNiaException.AddedVoucherDuringAmend -> AddedVoucherDuringAmendState
                is ValsaNiaException.BadRequest -> BadRequestState
                is ValsaNiaException.Forbidden -> ForbiddenState
                is ValsaNiaException.InvalidPromoCodeOrVoucher -> InvalidPromoCodeOrVoucherState
                is ValsaNiaException.NoLongerAmending -> NoLongerAmendingState
                is ValsaNiaException.OrderUpdated -> OrderUpdatedState
                is ValsaNiaException.PaymentCardExpired -> PaymentCardExpiredState
                is ValsaNiaException.PaymentFailed -> PaymentFailedState
                is ValsaNiaException.RequestFailed -> RequestFailedState
                is ValsaNiaException.TraApprovalRevoked -> TraApprovalRevokedState
                is ValsaNiaException.TooLateToAmend -> TooLateToAmendState
            }
        }
    }
}
