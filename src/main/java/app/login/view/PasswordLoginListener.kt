/*
 * Both fields are nullable, so implementers must handle a missing email or password.
 */
package app.login.view

interface PasswordLoginListener {

    fun submitCredentials(email: String?, password: String?)

}
