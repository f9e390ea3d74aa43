/*
 * Combines the per-state callbacks with onChildIdChanged, which LoginStateMachine sends after each
 * transition.
 */
package login.state

interface LoginStateListener :
    LoginUpdateListener,
    LoginSoftLockListener,
    LoginEmailListener,
    LoginLockListener {

    fun onChildIdChanged(childId: Int)
}
