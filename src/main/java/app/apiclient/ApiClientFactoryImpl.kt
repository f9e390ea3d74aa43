/*
 * Builds Retrofit services over a shared OkHttp client and Gson converter, holds the Apollo client
 * and authenticator, and passes feature-state changes to the interceptor. httpClient and
 * apolloClient are assigned from outside, and setAuthenticator must run before authenticator is
 * read, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.apiclient

import app.auth4.AuthClient
import app.network.interceptors.TalveRaInterceptor
import com.google.gson.Gson
import com.apollographql.apollo3.ApolloClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import richtext.GsonFactory
import state.FeatureState
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class ApiClientFactoryImpl(
    private val talveRaInterceptor: TalveRaInterceptor
) : ApiClientFactory {

    /**
     * Must be assigned before createService runs, since every service built here uses it.
     */
    lateinit var httpClient: OkHttpClient
    override lateinit var apolloClient: ApolloClient
    private lateinit var _authenticator: AuthClient

    /**
     * Built once on first use and shared by every service this factory creates.
     */
    private val gson: Gson by lazy {
        GsonFactory()
            .withPrimaryOptions()
            .withSecondaryOptions()
            .build()
    }

    private val converterFactory by lazy { GsonConverterFactory.create(gson) }
    private val callAdapterFactory by lazy { RxJava3CallAdapterFactory.create() }

    /**
     * Builds a new Retrofit on each call but reuses the shared converter and call adapter;
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    override fun <S> createService(clientClass: Class<S>, domain: String): S {
        return Retrofit.Builder()
            .baseUrl(domain)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .build()
            .create(clientClass)
    }

    override fun updateState(state: FeatureState) {
        talveRaInterceptor.updateState(state)
    }

    /**
     * The new client's session is cleared at once, before anything reads it through authenticator.
     */
    fun setAuthenticator(authenticator: app.auth4.AuthClient) {
        _authenticator = authenticator
        _authenticator.clearSession()
    }

    override val authenticator: AuthClient
        get() = _authenticator
}
