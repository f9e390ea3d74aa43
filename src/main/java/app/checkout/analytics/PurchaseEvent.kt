package app.checkout.analytics

import app.analytics.AnalyticsEvent2
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logged when an order is placed or an amend is confirmed, with [EcommerceEvent.PurchaseParams].
 */
class PurchaseEvent : AnalyticsEvent2(FirebaseAnalytics.Event.PURCHASE)
