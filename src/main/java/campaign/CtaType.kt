package campaign

/**
 * App user interaction with specific element on the page
 */
enum class CtaType(val type: String) {
    /**
     * Each type string is sent as cta_type by CtaTracking.
     */
    CTA_TYPE_BUTTON(type = "button"),
    CTA_TYPE_SHORTCUT(type = "shortcut"),
    CTA_TYPE_CELL(type = "cell"),
    CTA_TYPE_LINK(type = "link"),
}
