/*
 * SoftLockedState calls onSoftLocked on entry and onSoftLockedExit on exit.
 */
package login.state

interface LoginSoftLockListener {

    fun onSoftLocked()

    fun onSoftLockedExit()
}
