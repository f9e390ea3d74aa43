package adverts

/**
 * Analytics names of the Christmas advert module.
 */
object ChristmasAdvertAnalytics {
    private const val MODULE_NAME = "christmas_advert"

    /**
     * The module name reported for the advert: its configured position, and whether the customer
     * had already seen it (seen adverts are moved down the screen).
     */
    fun moduleName(position: Int, isSeen: Boolean): String =
        if (isSeen) "${MODULE_NAME}_${position}_seen" else "${MODULE_NAME}_$position"
}
