/*
 * Turns a failure from changing an iPick choice into one of four cases, so callers can branch on a
 * closed set. A ClientException is checked first with isMaximumReachedError, then for status 409
 * or 404. Anything else, including a non-client error, is wrapped in RequestFailed with the
 * original throwable.
 */
package com.alrato.loyalty.shared.domain.model.exception

import errors.isMaximumReachedError
import com.alrato.sdk.shared.exceptions.ClientException

sealed class ChangeIPickChoiceException : Exception() {

    object NoMoreSelections : ChangeIPickChoiceException()
    object CannotChange : ChangeIPickChoiceException()
    object VoucherNotInWallet : ChangeIPickChoiceException()
    class RequestFailed(val throwable: Throwable) : ChangeIPickChoiceException()

    companion object ChangeExceptionFactory {

        fun fromThrowable(throwable: Throwable): ChangeIPickChoiceException =
            if (throwable is ClientException) {
                when {
                    // This check runs before the status codes, so a maximum-reached error gives
                    // NoMoreSelections even if its code is 409 or 404.
                    isMaximumReachedError(throwable) -> NoMoreSelections
                    throwable.statusCode == 409 -> CannotChange
                    throwable.statusCode == 404 -> VoucherNotInWallet
                    else -> RequestFailed(throwable)
                }
            } else {
                RequestFailed(throwable)
            }
    }
}
