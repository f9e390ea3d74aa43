/*
 * Marks content carousel clicks and adds nothing to the inherited click interaction event.
 */
package app.analytics.content

import analytics4.DeprecatedClickInteractionEvent

class ContentCarouselEvent : DeprecatedClickInteractionEvent()
