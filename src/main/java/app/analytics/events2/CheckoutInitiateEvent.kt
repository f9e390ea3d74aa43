/*
 * Checkout initiate event, identified only by its fixed name.
 */
package app.analytics.events2

import app.analytics.AnalyticsEvent2

class CheckoutInitiateEvent : AnalyticsEvent2("checkout_initiate")
