/*
 * Turns any failure from an email or password change into one of four outcomes. fromThrowable
 * classifies a ClientException first by its error body and then by its status code, and wraps
 * everything else in RequestFailed.
 */
package com.alrato.sdk.services.account.exceptions

import com.alrato.sdk.shared.errors.ErrorBody
import com.alrato.sdk.shared.exceptions.ClientException

sealed class ChangeEmailOrPasswordException : Exception() {

    object AccountLocked : ChangeEmailOrPasswordException()
    object IncorrectPassword : ChangeEmailOrPasswordException()
    object EmailAlreadyInUse : ChangeEmailOrPasswordException()
    class RequestFailed(private val throwable: Throwable) : ChangeEmailOrPasswordException()

    companion object Factory {

        fun fromThrowable(throwable: Throwable): ChangeEmailOrPasswordException {
            return when (throwable) {
                is ClientException -> {
                    // The branches are tried in order, so a detailed error body yields
                    // AccountLocked even on a 400 or a 409; a plain 409 gives EmailAlreadyInUse,
                    // and a 500 falls through to RequestFailed.
                    when {
                        throwable.errorBody is ErrorBody.DetailedErrorBody -> { AccountLocked }
                        throwable.statusCode == 400 -> { IncorrectPassword }
                        throwable.statusCode == 409 -> { EmailAlreadyInUse }
                        else -> RequestFailed(throwable)
                    }
                }
                else -> { RequestFailed(throwable) }
            }
        }
    }
}
