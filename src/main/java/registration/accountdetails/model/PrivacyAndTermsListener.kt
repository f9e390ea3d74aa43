/*
 * Callbacks for taps on the privacy notice and the terms and conditions.
 */
package registration.accountdetails.model

interface PrivacyAndTermsListener {
    fun onPrivacyNoticeClicked()
    fun onTermsAndConditionsClicked()
}
