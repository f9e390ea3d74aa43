/*
 * Checkout barcode scanner event, identified only by its fixed name.
 */
package app.analytics.events2

import app.analytics.AnalyticsEvent2

class CheckoutBarcodeScannerEvent : AnalyticsEvent2("checkout_barcode_scanner")
