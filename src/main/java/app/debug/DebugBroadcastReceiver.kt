/*
 * Receives debug broadcasts and turns boolean intent extras into token expiry commands and a
 * forced logout. onReceive checks every flag on its own, so one intent can trigger several
 * actions. The _IN_MEM flags call expireTokens and the _SHARED_PREF flags call resetExpiry on the
 * AuthClient behind the lazy tokenManager. FORCE_LOGOUT launches a coroutine on the injected scope
 * that calls LogoutService. A null intent, or one without these extras, only produces the log
 * line.
 */
package app.debug

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.account4.LogoutService
import app.apiclient.AuthenticationManager
import app.auth4.AuthClient
import com.alrato.sdk.services.authenticator.model.LogoutReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class DebugBroadcastReceiver(
    private val coroutineScope: CoroutineScope,
    private val logout: LogoutService,
    private val logger: Logger,
) : BroadcastReceiver() {

    /**
     * Resolved on first access through TokenManagerProvider, so AuthenticationManager.instance is
     * only read once an expiry flag is set; an intent with only FORCE_LOGOUT never resolves it.
     */
    val tokenManager by lazy(TokenManagerProvider)

    override fun onReceive(context: Context?, intent: Intent?) {
        // Logs the extra keys but not their values; a null intent or null extras logs null.
        logger.logVerbose(TAG, message = "Received intent with extras : ${intent?.extras?.keySet()?.toList()}")

        // Flags are checked in this fixed order and do not exclude each other: an intent with both
        // EXPIRE_TOKENS_IN_MEM and RESET_EXPIRE_IN_IN_MEM makes two expireTokens calls, first
        // expiring both tokens, then resetting expiresIn.
        if (intent.hasFlag(EXPIRE_TOKENS_IN_MEM)) tokenManager.expireTokens(expireAccessToken = true, expireRefreshToken = true, resetExpiresIn = false)
        if (intent.hasFlag(EXPIRE_TOKENS_SHARED_PREF)) tokenManager.resetExpiry(expireAccessToken = true, expireRefreshToken = true, resetExpiresIn = false)
        if (intent.hasFlag(EXPIRE_ACCESS_TOKEN_IN_MEM)) tokenManager.expireTokens(expireAccessToken = true, expireRefreshToken = false, resetExpiresIn = false)
        if (intent.hasFlag(EXPIRE_ACCESS_TOKEN_SHARED_PREF)) tokenManager.resetExpiry(expireAccessToken = true, expireRefreshToken = false, resetExpiresIn = false)
        if (intent.hasFlag(EXPIRE_REFRESH_TOKEN_IN_MEM)) tokenManager.expireTokens(expireAccessToken = false, expireRefreshToken = true, resetExpiresIn = false)
        if (intent.hasFlag(EXPIRE_REFRESH_TOKEN_SHARED_PREF)) tokenManager.resetExpiry(expireAccessToken = false, expireRefreshToken = true, resetExpiresIn = false)
        if (intent.hasFlag(RESET_EXPIRE_IN_IN_MEM)) tokenManager.expireTokens(expireAccessToken = false, expireRefreshToken = false, resetExpiresIn = true)
        if (intent.hasFlag(RESET_EXPIRE_IN_SHARED_PREF)) tokenManager.resetExpiry(expireAccessToken = false, expireRefreshToken = false, resetExpiresIn = true)

        if (intent.hasFlag(FORCE_LOGOUT)) {
            // Logout runs on the injected scope, so onReceive returns without waiting for the job
            // to finish.
            coroutineScope.launch {
                // runCatching keeps a failing logout from propagating into the scope; the failure
                // log omits the exception, and the success line is written only if logout returns
                // normally.
                runCatching {
                    logout.logout(LogoutReason.DebugCommand)
                    logger.logVerbose(TAG, message = "Logged out user from DebugBroadcastReceiver")
                }
                    .onFailure { logger.logVerbose(TAG, message = "Could not log out user from DebugBroadcastReceiver") }
            }
        }
    }

    /**
     * A null intent and a missing extra both read as false, so only an extra explicitly set to
     * true triggers an action.
     */
    private fun Intent?.hasFlag(key: String) = this?.getBooleanExtra(key, false) ?: false

    /**
     * Implementing the function type lets this object be passed straight to lazy as the
     * initializer.
     */
    private object TokenManagerProvider : () -> AuthClient {
        override fun invoke() = AuthenticationManager.instance.getAuthenticator()
    }

    companion object {
        private const val TAG = "DebugBroadcastReceiver"
        private const val EXPIRE_TOKENS_IN_MEM = "EXPIRE_TOKENS_IN_MEM"
        private const val EXPIRE_TOKENS_SHARED_PREF = "EXPIRE_TOKENS_SHARED_PREF"
        private const val EXPIRE_ACCESS_TOKEN_IN_MEM = "EXPIRE_ACCESS_TOKEN_IN_MEM"
        private const val EXPIRE_ACCESS_TOKEN_SHARED_PREF = "EXPIRE_ACCESS_TOKEN_SHARED_PREF"
        private const val EXPIRE_REFRESH_TOKEN_IN_MEM = "EXPIRE_REFRESH_TOKEN_IN_MEM"
        private const val EXPIRE_REFRESH_TOKEN_SHARED_PREF = "EXPIRE_REFRESH_TOKEN_SHARED_PREF"
        private const val RESET_EXPIRE_IN_IN_MEM = "RESET_EXPIRE_IN_IN_MEM"
        private const val RESET_EXPIRE_IN_SHARED_PREF = "RESET_EXPIRE_IN_SHARED_PREF"
        private const val FORCE_LOGOUT = "FORCE_LOGOUT"
    }
}
