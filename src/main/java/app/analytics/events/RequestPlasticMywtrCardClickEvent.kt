/*
 * Declares a parameterless analytics event for a plastic card request click.
 */
package app.analytics.events

import analytics.core.AnalyticsEvent

class RequestPlasticMywtrCardClickEvent : AnalyticsEvent(eventName = "request_plastic_mywtr_card_click")
