/*
 * Runs a caller-supplied suspend update and turns how it ends into an AccountUpdateOutcome. If the
 * block returns, the result is Success. Every throwable is logged first. Only a
 * ChangeEmailOrPasswordException becomes a Failure, which carries the exception and whether the
 * network is connected at that moment.
 */
package app.payment6

import account.update2.AccountUpdateOutcome
import app.connectivity.ConnectivityHandler2
import com.alrato.sdk.services.account.exceptions.ChangeEmailOrPasswordException
import logging.Logger

class AccountDetailsUpdater(
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler2,
) {
    companion object;

    suspend fun updateDetails(updateDetailsBlock: suspend () -> Unit): AccountUpdateOutcome = try {
        updateDetailsBlock()
        AccountUpdateOutcome.Success
    } catch (error: Throwable) {
        val exception = handleException(error)
        handleAccountUpdateFailure(exception)
    }

    private fun handleException(exception: Throwable): ChangeEmailOrPasswordException {
        logger.logError(
            tag = "UpdateDetailsWithAuthentication",
            exception,
            message = "💥 Account details update failed 💥",
        )
        // Rethrowing here lets any other error escape updateDetails after it has been logged,
        // cancellation included.
        when (exception) {
            is ChangeEmailOrPasswordException -> return exception
            else -> throw exception
        }
    }

    private fun handleAccountUpdateFailure(exception: ChangeEmailOrPasswordException): AccountUpdateOutcome {
        val isConnectedToNetwork = connectivityHandler.isConnected()
        return AccountUpdateOutcome.Failure(exception, isConnectedToNetwork)
    }
}
