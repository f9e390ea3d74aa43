/*
 * Starts a reset, exposes its observable outcome and logs support taps.
 */
package forgottenpassword

import androidx.lifecycle.LiveData

interface ForgottenPasswordViewModel {
  fun requestReset(email: String)
  fun getResultState(): LiveData<SubmitResult>

  fun trackSupportTap()
}
