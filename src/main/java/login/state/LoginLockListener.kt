/*
 * HardLockedState calls onHardLockedEnter on entry and onHardLockedExit on exit.
 */
package login.state

interface LoginLockListener {

    fun onHardLockedEnter()

    fun onHardLockedExit()
}
