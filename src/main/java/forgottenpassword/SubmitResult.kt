/*
 * Outcome of a reset request; the fragment treats anything but SUCCESS as failure.
 */
package forgottenpassword

enum class SubmitResult {
  SUCCESS,
  FAIL
}
