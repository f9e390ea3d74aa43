/*
 * Turns an exception thrown by an email-update coroutine into a log entry and a ChangeResult.Error
 * on the view model's events. The screen therefore receives failures through the same flow as
 * successes.
 */
package com.alrato.groceries.features.account.changeemail.fragments.viewmodel

import androidx.lifecycle.viewModelScope
import com.alrato.sdk.services.account.exceptions.ChangeEmailOrPasswordException
import changeresult.ChangeResult
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

private const val LOG_TAG = "ChangeEmailViewModel"

/**
 * Logs a failed email update and reports it to the view model's events as an error result.
 */
internal class ErrorHandler(private val model: ChangeEmailViewModel) :
        AbstractCoroutineContextElement(
                CoroutineExceptionHandler
        ), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.logger.error(
                LOG_TAG, exception,
                "\uD83D\uDCA5 Update email error. \uD83D\uDCA5"
        )

        val changeEmailException = ChangeEmailOrPasswordException.fromThrowable(exception)
        // A new coroutine is needed because emit suspends and handleException cannot. It runs in
        // the view model scope, so it is cancelled if the view model is cleared first.
        // Connectivity is checked only when the error is handled.
        model.viewModelScope.launch {
            model.events.emit(
                    ChangeResult.Error(
                            changeEmailException,
                            model.connectivityHandler.isConnected()
                    )
            )
        }
    }

}
