/*
 * Analytics event named my_orders_clicked, with no parameters of its own.
 */
package orderevents

import analytics.AnalyticsEvent2

class MyOrdersClickedEvent : AnalyticsEvent2("my_orders_clicked")
