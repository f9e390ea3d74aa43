/*
 * Declares the five registration analytics calls that RegistrationEventLogger implements.
 */
package registration.events

interface RegistrationEvents {
    fun trackExitRegistrationConfirmed()
    fun trackAccountStatusUpdate()
    fun setAccountStatus(isComplete: Boolean)
    fun trackCompleteAccountBannerClick()
    fun trackSignUp()
}
