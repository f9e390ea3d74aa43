/*
 * Sorts failures of changing a pick choice into a sealed set of outcomes, so callers can branch on
 * them exhaustively. The factory maps a ClientException to a named case and wraps anything else in
 * RequestFailed, keeping the original throwable.
 */
package com.alrato.loyalty.shared.domain.raltezo.model.exception

import com.alrato.sdk.shared.exceptions.ClientException
import errors.isMaximumReachedError

sealed class ChangeIPickChoiceException : Exception() {
    object CannotChange : ChangeIPickChoiceException()
    object NoMoreSelections : ChangeIPickChoiceException()

    object VoucherNotInWallet : ChangeIPickChoiceException()

    class RequestFailed(val throwable: Throwable) : ChangeIPickChoiceException()

    companion object Factory {
        fun fromThrowable(throwable: Throwable): ChangeIPickChoiceException =
            when (throwable) {
                is ClientException ->
                    when {
                        // This check runs before the status checks, so a maximum-reached error
                        // wins even when its status is 409 or 404.
                        isMaximumReachedError(throwable) -> NoMoreSelections
                        throwable.statusCode == 409 -> CannotChange
                        throwable.statusCode == 404 -> VoucherNotInWallet
                        else -> RequestFailed(throwable)
                    }
                else -> RequestFailed(throwable)
            }
    }
}
