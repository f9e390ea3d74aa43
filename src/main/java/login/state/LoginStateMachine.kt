/*
 * Holds the current LoginState and applies each dispatched action through reduce, running the exit
 * callback, then the entry callback, then reporting the new child id.
 */
package login.state

class LoginStateMachine(
    private val listener: LoginStateListener,
    initialState: LoginState,
) {

    private var state: LoginState = initialState

    /**
     * Because state already equals initialState, this calls onExit and then onEnter on that same
     * state.
     */
    init {
        transitionTo(initialState)
    }

    fun dispatch(action: LoginAction) = transitionTo(state.reduce(action))

    private fun transitionTo(newState: LoginState) {
        state.onExit(listener)
        state = newState
        newState.onEnter(listener)
        listener.onChildIdChanged(state.id)
    }
}
