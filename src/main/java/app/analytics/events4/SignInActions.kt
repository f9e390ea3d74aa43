/*
 * Two sign-in callbacks, implemented by SignInActionHandler to track taps.
 */
package app.analytics.events4

interface SignInActions {
    fun onSignInClick()
    fun onCreateAccountClick()
}
