/*
 * Defines the `account_status` user property for analytics. `AccountStatusEvent` wraps a
 * `CompletionStatus` as a `SearchTypeBase`, and `track` writes that wrapper's value under the
 * `account_status` key.
 */
package app.account7

import app.analytics.Analytics
import app.search.SearchTypeBase
import app.analytics.AnalyticsProperty

class AccountStatusTracker : AnalyticsProperty {

    /**
     * Sets a user property rather than logging an event, so each call overwrites the previous
     * `account_status` value.
     */
    override fun track(arg: SearchTypeBase) {
        Analytics.setUserProperty("account_status", arg.value)
    }

    companion object
    /**
     * Uses the overridden `CompletionStatus.toString`, so the stored value is the constant name
     * after `toLowerCaseUk`, not the raw enum name.
     */
    class AccountStatusEvent(accountStatus: CompletionStatus) : SearchTypeBase(accountStatus.toString())
}
