/*
 * Holds the access, refresh and ID tokens from a token response. The private constructor forces
 * creation through fromTokenResponse and its checks.
 */
package app.auth.oauth

import net.openid.appauth.TokenResponse

class TokenSet private constructor(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String
) {
    companion object {
        fun fromTokenResponse(tokenResponse: TokenResponse): TokenSet {
            // A blank access or refresh token throws IllegalArgumentException, while a missing ID
            // token becomes an empty string.
            require(!tokenResponse.accessToken.isNullOrBlank()) { "Access token cannot be null or blank" }
            require(!tokenResponse.refreshToken.isNullOrBlank()) { "Refresh token cannot be null or blank" }

            // The !! operators cannot throw here because the require checks above already passed.
            return TokenSet(
                accessToken = tokenResponse.accessToken!!,
                refreshToken = tokenResponse.refreshToken!!,
                idToken = tokenResponse.idToken.orEmpty()
            )
        }
    }
}
