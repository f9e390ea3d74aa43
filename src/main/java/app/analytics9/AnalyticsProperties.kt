/*
 * Groups the AnalyticsProperty trackers for user-level attributes in one holder, so callers reach
 * each one by field instead of building it themselves.
 */
package app.analytics9

import app.analytics.AnalyticsProperty

class AnalyticsProperties(
    val userId: AnalyticsProperty,
    val firebaseUserId: AnalyticsProperty,
    val customerId: AnalyticsProperty,
    val branchId: AnalyticsProperty,
    val loginStatus: AnalyticsProperty,
    val ralteZoMember: AnalyticsProperty,
    val syriTecTypeProperty: AnalyticsProperty,
    val syriTecDateProperty: AnalyticsProperty,
    val syriTecTurkeyProperty: AnalyticsProperty,
)
