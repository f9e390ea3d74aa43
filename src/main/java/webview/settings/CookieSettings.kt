package webview.settings

/**
 * Where a WebView cookie is set: its domain and path, and whether it is sent over https only.
 * Used as a map key, so equal settings count as one.
 */
data class CookieSettings(
    val domain: String,
    val path: String,
    val isSecure: Boolean,
)
