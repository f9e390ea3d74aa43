package app.checkout.analytics

import app.analytics.AnalyticsEvent2

/**
 * The ecommerce copy of the purchase event, with the same [EcommerceEvent.PurchaseParams].
 */
class EcommercePurchaseEvent : AnalyticsEvent2("ecommerce_purchase")
