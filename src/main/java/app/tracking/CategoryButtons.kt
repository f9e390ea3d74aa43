package app.tracking

import campaign.CtaTracking
import campaign.CtaType
import app.analytics8.CallToActionEvent

/**
 * Targets are "category-" plus the name, e.g. "category-Bakery" for "Bakery".
 */
class CategoryButtons : CallToActionEvent() {
    // The third constructor argument is left at its default value.
    class CategoryButtonEvent(categoryName: String) : CtaTracking(
        type = CtaType.CTA_TYPE_BUTTON,
        target = "category-$categoryName"
    )
}
