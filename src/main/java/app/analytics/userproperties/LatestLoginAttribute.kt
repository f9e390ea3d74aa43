/*
 * A profile attribute "LatestLogin" that holds the UTC timestamp read when the instance is
 * constructed.
 */
package app.analytics.userproperties

import app.analytics.profile.ProfileAttribute
import app.datetime.DateFormatterUtils

class LatestLoginAttribute : ProfileAttribute(
    key = "LatestLogin",
    value = DateFormatterUtils.UtcTimestamp.currentUtcTimestamp()
) {
    companion object
}
