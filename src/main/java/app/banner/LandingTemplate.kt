package app.banner

/**
 * The ordered components a landing screen shows below its categories carousel; a type listed twice
 * is shown twice.
 */
data class LandingTemplate(val components: List<ContentCardType>) {

    fun hasOptInComponent(): Boolean = ContentCardType.OPT_IN_CARD in components

    companion object {
        /**
         * Every component once, in declaration order.
         */
        val DEFAULT = LandingTemplate(ContentCardType.entries)

        /**
         * The remote value names the components in order, comma-separated and case-insensitive
         * (e.g. "small_content_cards, product_carousel"); unknown names are skipped. A missing or
         * blank value, or one with no known name, gives DEFAULT.
         */
        fun fromRemote(value: String?): LandingTemplate {
            val components = value.orEmpty().split(",").mapNotNull { name ->
                ContentCardType.entries.firstOrNull { it.name.equals(name.trim(), ignoreCase = true) }
            }
            return if (components.isEmpty()) DEFAULT else LandingTemplate(components)
        }
    }
}
