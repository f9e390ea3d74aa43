/*
 * Logs an exception from a password-change coroutine under the ChangePasswordViewModel tag. It
 * emits nothing, so the screen gets no result for that failure.
 */
package com.alrato.groceries.features.account.changepassword.fragments.viewmodels

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private const val LOG_TAG = "ChangePasswordViewModel"

/**
 * Logs a failed password change.
 */
internal class ErrorHandler(private val model: ChangePasswordViewModel) :
        AbstractCoroutineContextElement(
                CoroutineExceptionHandler
        ), CoroutineExceptionHandler {
    /**
     * Called after the launched coroutine has already failed; nothing is retried.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.logger.logError(LOG_TAG, exception, "\uD83D\uDCA5 Changing password failed \uD83D\uDCA5")
    }

}
