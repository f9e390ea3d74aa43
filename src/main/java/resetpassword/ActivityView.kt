/*
 * Host contract that adds a way to show the forgotten-password fragment, optionally with a result.
 */
package resetpassword

import app.result2.SignInResult
import com.alrato.groceries.features.forgottenpassword.activities.ForgottenPasswordView

internal interface ActivityView : ForgottenPasswordView {
    fun displayForgottenPasswordFragment(result: SignInResult? = null)
}
