package cyrinia

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

class ValtaViaBannerEvents : DeprecatedClickInteractionEvent() {
    /**
     * Is nested, so it is referenced through the ValtaViaBannerEvents scope.
     */
    class ClickValtaViaBannerEvent: InteractionEvent(
        eventName = "click_delivery_pass_banner",
        eventId = "delivery_pass_banner"
    )
}
