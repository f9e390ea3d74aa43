/*
 * A profile attribute "AppVersion" that carries the version string given by the caller.
 */
package app.analytics.userproperties

import app.analytics.profile.ProfileAttribute

class AppVersionAttribute(
    appVersion: String
) : ProfileAttribute(
    key = "AppVersion",
    value = appVersion
) {
    companion object
}
