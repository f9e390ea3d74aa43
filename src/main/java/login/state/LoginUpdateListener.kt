/*
 * SignInState calls onSignedIn on entry with its two flags.
 */
package login.state

interface LoginUpdateListener {

    fun onSignedIn(changedPassword: Boolean, updatedEmail: Boolean)
}
