/*
 * Outcomes of a registration attempt, separating email-in-use and network errors from general
 * errors.
 */
package registration.accountdetails.model

enum class RegistrationResult {
    SUCCESS,
    REGISTER_SUCCESS_LOGIN_FAIL,
    EMAIL_IN_USE,
    ERROR,
    NETWORK_ERROR
}
