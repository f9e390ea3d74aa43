/*
 * Coroutine exception handler for the logout launched by ResetPasswordFragmentViewModel: an
 * uncaught logout failure is only logged through that model's logger and never reaches its state.
 */
package com.alrato.groceries.features.forgottenpassword.resetpassword.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(private val model: ResetPasswordFragmentViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.logger.logError("ResetPasswordFragmentViewModel", exception, "💥 Log out error.")
    }
}
