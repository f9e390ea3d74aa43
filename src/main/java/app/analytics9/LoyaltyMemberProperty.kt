/*
 * Sends loyalty membership as the raltezo_member user property, with the Boolean converted to the
 * text "true" or "false" and sent through the shared Analytics instance.
 */
package app.analytics9

import app.analytics.Analytics
import app.analytics.AnalyticsProperty
import app.search.SearchTypeBase

class LoyaltyMemberProperty : AnalyticsProperty {

    class LoyaltyMemberValue(isMember: Boolean) : SearchTypeBase(
        isMember.toString()
    )

    override fun track(searchType: SearchTypeBase) {
        Analytics.instance.setUserProperty("raltezo_member", searchType.value)
    }

    companion object
}
