package auth

/**
 * The tokens an OAuth token request returns.
 */
data class OAuthTokens(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String,
) {
    // Tokens are masked so they do not show up in logs
    override fun toString(): String {
        return "OAuthTokens(" +
            "accessToken=\u25A0\u25A0\u25A0, " +
            "refreshToken=\u25A0\u25A0\u25A0, " +
            "idToken=\u25A0\u25A0\u25A0" +
            ")"
    }
}
