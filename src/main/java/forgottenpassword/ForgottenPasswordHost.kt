/*
 * Contract the fragment requires its attaching context to implement.
 */
package forgottenpassword

import com.alrato.groceries.features.forgottenpassword.activities.ForgottenPasswordView

interface ForgottenPasswordHost : ForgottenPasswordView
