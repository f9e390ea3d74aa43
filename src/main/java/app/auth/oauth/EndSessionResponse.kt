/*
 * Wraps an AppAuth end-session response without exposing any of its data.
 */
package app.auth.oauth

class EndSessionResponse(private val appAuthEndSessionResponse: net.openid.appauth.EndSessionResponse) {

}
