/*
 * Declares the retail session contract layered on RetailSessionStore<BasicAuthRetailSession>.
 * Login and refresh return RxJava Singles, while deletion is a suspend call. Paired builder and
 * parser methods let a caller assemble a RequestInput and convert a raw response payload string
 * into a session.
 */
package app.auth2

import com.alrato.sdk.services.authentication.graph.model.RequestInput
import com.alrato.sdk.services.authenticator.graph.model.BasicAuthRetailSession
import io.reactivex.rxjava3.core.Single
import session.RetailSessionStore

interface RetailSessionApi : RetailSessionStore<BasicAuthRetailSession> {
    fun loginObservable(email: String, password: String): Single<BasicAuthRetailSession>
    fun isSessionValid(): Boolean
    fun buildNewSessionRequest(email: String, password: String): RequestInput
    suspend fun deleteSession(accessToken: String)
    fun parseSession(payload: String): BasicAuthRetailSession
    fun buildRefreshRequest(token: String): RequestInput
    fun parseRefreshedSession(payload: String): BasicAuthRetailSession
    fun setCacheExpiration(cacheExpiration: Long)
    fun getCustomerId(): String
    fun getAccessToken(): String
    val userCorrelationId: String?
    fun refreshSession(customerId: String): Single<BasicAuthRetailSession>
}
