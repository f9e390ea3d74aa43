package app.auth3

import auth.OAuthTokens
import app.launch.LaunchIntent
import com.alrato.sdk.services.authentication.oauth.model.OAuthException
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.services.authenticator.model.LogoutParams
import com.alrato.sdk.services.authenticator.model.RetailSession
import session.RetailSessionStore

/**
 * Also serves as the RetailSessionStore for RetailSession, so session storage and OAuth sign-in
 * share one implementation.
 */
interface AuthRepository : RetailSessionStore<RetailSession> {
    suspend fun handleOAuthResponse(params: LaunchIntent)

    /**
     * use oauth to sign out
     * @param params - auth info required to do this
     */
    suspend fun logout(params: LogoutParams.OAuthLogout)

    @Throws(OAuthException::class)
    suspend fun startOAuthFlow(flowLauncher: (intent: LaunchIntent) -> Unit)

    suspend fun fetchTokens(params: LaunchIntent): OAuthTokens

    /**
     * use oauth to sign in
     * @param params - auth info required to do this
     */
    suspend fun login(params: LoginParams.OAuthLoginParams)

    fun refresh()

    suspend fun exchangeToken(params: LaunchIntent): OAuthTokens

    suspend fun saveTokens(tokens: OAuthTokens)

    fun clearSession2()

    suspend fun observeSession(onSuccess: (session: RetailSession) -> Unit)

    override fun clearSession()

    override fun getSession(): RetailSession
}
