/*
 * One-off effects for the privacy screen: close it, or open the cookie policy at a given URL.
 */
package privacysettings

sealed class PrivacyEffect {

    object CloseScreen : PrivacyEffect()
    data class OpenCookiePolicy(val url: String) : PrivacyEffect()
}
