/*
 * Names each step of the login, token refresh, shopping context, logout and registration flows.
 * Reordering the entries changes their ordinal values.
 */
package auth

/**
 * Each entry carries a readable description that is independent of its name, so renaming an entry
 * leaves its text unchanged.
 */
enum class AuthFlowStep(val description: String) {
    REQUEST_LOGIN_AUTHORIZATION_CODE(description = "Request login authorization code"),
    HANDLE_LOGIN_AUTHORIZATION_CODE_RESPONSE(description = "Handle login authorization code response"),
    EXCHANGE_LOGIN_AUTH_CODE_FOR_TOKENS(description = "Exchange login authorization code for fresh tokens"),
    REFRESH_TOKEN(description = "Refresh access token"),
    GET_SHOPPING_CONTEXT(description = "Get shopping context"),
    REQUEST_LOGOUT(description = "Request logout"),
    HANDLE_LOGOUT_RESPONSE(description = "Handle logout response"),
    REQUEST_REGISTRATION_AUTHORIZATION_CODE(description = "Request registration authorization code"),
    HANDLE_REGISTRATION_AUTHORIZATION_CODE_RESPONSE(description = "Handle registration authorization code response"),
    EXCHANGE_REGISTRATION_AUTH_CODE_FOR_TOKENS(description = "Exchange registration authorization code for fresh tokens"),
}
