/*
 * Forwards feature-state changes to the client factory and reads the authenticator and its state
 * from it. register stores this object in a global instance slot, which must happen before
 * instance is read.
 */
package app.apiclient

import app.auth4.AuthClient
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import state.FeatureState

class AuthenticationManager(
    private val clientFactory: ApiClientFactory
) : AuthStateListener {

    companion object {
        /**
         * Reading this before register has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AuthenticationManager
            private set
    }

    override fun updateState(state: FeatureState) {
        clientFactory.updateState(state)
    }

    fun register() {
        instance = this
    }

    fun getAuthenticator(): AuthClient = clientFactory.authenticator

    fun getAuthenticationState(): AuthenticationState {
        return getAuthenticator().state
    }
}
