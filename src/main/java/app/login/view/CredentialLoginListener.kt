/*
 * Callbacks for prefilling the email and for picking and receiving a saved credential, which may
 * arrive as null.
 */
package app.login.view

import com.google.android.gms.auth.api.credentials.Credential

interface CredentialLoginListener {

    fun prefillEmail(email: String)

    fun showCredentialPicker()

    fun onCredentialRetrieved(credentials: Credential?)

    fun startSmartLock()

}
