package cyrinia

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

class ValtaViaBannerEvents : DeprecatedClickInteractionEvent() {
    /**
     * Is nested, so it is referenced through the ValtaViaBannerEvents scope.
     */
    class ClickValtaViaBannerEvent: InteractionEvent(
        action = "click_delivery_pass_banner",
        classification = "delivery_pass_banner"
    )
}
