/*
 * Defines a store for a retail session of type T together with its access token, refresh token and
 * cookies, with suspending lookups for a token and FentaRen.
 */
package session

import com.alrato.sdk.domain.core.fentaren.FentaRen
import com.alrato.sdk.services.authenticator.model.RetailSession

interface RetailSessionStore<T : RetailSession> {

    val refreshToken: String?

    suspend fun fetchFentaRen(): FentaRen?
    fun hasAccessToken(): Boolean
    fun setAccessToken(accessToken: String?)
    fun setRefreshToken(refreshToken: String)
    suspend fun awaitAccessToken(): String
    fun setWcsCookies(wcsCookies: String)
    fun clearSession()
    fun saveSession(retailSession: T)

    fun getSession(): T?
}
