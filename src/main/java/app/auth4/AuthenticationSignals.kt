/*
 * Acts as a hub where authentication code publishes events, states and integer expiry codes to any
 * number of collectors. Each stream is a hot shared flow that keeps only its latest value.
 * Publishers use non-suspending emit calls, and observers read the read-only views.
 */
package app.auth4

import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AuthenticationSignals {
    /**
     * With a replay of 1, no extra buffer and DROP_OLDEST, each emit replaces the previous value.
     * A new collector first sees only the latest value, and a slow collector can miss intermediate
     * ones.
     */
    private val mutableEvents = MutableSharedFlow<AuthenticationEvent>(1, 0, BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<AuthenticationEvent> = mutableEvents.asSharedFlow()

    private val mutableStates = MutableSharedFlow<AuthenticationState>(1, 0, BufferOverflow.DROP_OLDEST)
    val states: SharedFlow<AuthenticationState> = mutableStates.asSharedFlow()
    
    private val mutableExpiryCodes = MutableSharedFlow<Int>(1, 0, BufferOverflow.DROP_OLDEST)
    val expiryCodes: SharedFlow<Int> = mutableExpiryCodes.asSharedFlow()

    /**
     * tryEmit never suspends and its result is ignored. Under this overflow policy it always
     * returns true.
     */
    fun emitEvent(event: AuthenticationEvent) {
        mutableEvents.tryEmit(event)
    }

    fun emitState(state: AuthenticationState) {
        mutableStates.tryEmit(state)
    }

    fun emitExpiryCode(id: Int) {
        mutableExpiryCodes.tryEmit(id)
    }
}
