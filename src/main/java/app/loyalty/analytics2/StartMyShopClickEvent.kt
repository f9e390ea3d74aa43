/*
 * Analytics event named start_my_shop_click, which defines no parameter class of its own.
 */
package app.loyalty.analytics2

import analytics.AnalyticsEvent2

class StartMyShopClickEvent(
) : AnalyticsEvent2("start_my_shop_click")
