/*
 * Turns a label string from the backend into a ProductTag. The result is one of the sixty fixed
 * objects when the label matches one, a ShelfLife when it starts with the shelf-life prefix, and
 * Unknown otherwise. fromLabel tries those three in that order, so a fixed tag wins over the
 * prefix. ShelfLife and Unknown keep the trimmed backend text, while a fixed object keeps its own
 * spelling.
 */
package com.alrato.sdk.services.search.domain.model

/**
 * A tag the backend puts on a product (origin, size, dietary and other labels). Fixed tags are
 * objects matched by their label; a shelf-life tag keeps its label; any other label is Unknown.
 */
sealed class ProductTag(open val label: String) {

    /**
     * Each object's label is the text fromLabel compares with, ignoring case. A new object must
     * also be added to fixedTags, or its label comes back as Unknown.
     */
    object AwardWinning : ProductTag("Award winning")
    object Bbq : ProductTag("BBQ")
    object Frozen : ProductTag("Frozen")
    object InSeason : ProductTag("In season")
    object LongLife : ProductTag("Long life")
    object NewRecipe : ProductTag("New recipe")
    object ExtraLarge : ProductTag("Extra large")
    object Large : ProductTag("Large")
    object Medium : ProductTag("Medium")
    object Microwaveable : ProductTag("Microwaveable")
    object Small : ProductTag("Small")
    object RequiresCooking : ProductTag("Requires cooking")
    object HigherWelfare : ProductTag("Higher welfare")
    object AllergenUpdate : ProductTag("Allergen update")
    object SlowerReared : ProductTag("Slower reared")
    object TasteApproved : ProductTag("Taste approved")
    object FreeFrom : ProductTag("Free from")
    object Freezable : ProductTag("Freezable")
    object Vegan : ProductTag("Vegan")
    object Vegetarian : ProductTag("Vegetarian")
    object LowAlcohol : ProductTag("Low alcohol")
    object NoAlcohol : ProductTag("No alcohol")
    object SmokyAndPeaty : ProductTag("Smoky and peaty")
    object SpiceAndCaramel : ProductTag("Spice and caramel")
    object Argentina : ProductTag("Argentina")
    object Armenia : ProductTag("Armenia")
    object Australia : ProductTag("Australia")
    object Austria : ProductTag("Austria")
    object British : ProductTag("British")
    object California : ProductTag("California")
    object Canada : ProductTag("Canada")
    object Chile : ProductTag("Chile")
    object England : ProductTag("England")
    object France : ProductTag("France")
    object Georgia : ProductTag("Georgia")
    object Germany : ProductTag("Germany")
    object Greece : ProductTag("Greece")
    object Hungary : ProductTag("Hungary")
    object India : ProductTag("India")
    object Israel : ProductTag("Israel")
    object Italy : ProductTag("Italy")
    object Jersey : ProductTag("Jersey")
    object Lebanon : ProductTag("Lebanon")
    object Macedonia : ProductTag("Macedonia")
    object Moldova : ProductTag("Moldova")
    object NewZealand : ProductTag("New Zealand")
    object Portugal : ProductTag("Portugal")
    object Romania : ProductTag("Romania")
    object Slovenia : ProductTag("Slovenia")
    object SouthAfrica : ProductTag("South Africa")
    object Spain : ProductTag("Spain")
    object Turkey : ProductTag("Turkey")
    object Usa : ProductTag("USA")
    object Wales : ProductTag("Wales")
    object LargePack : ProductTag("Large pack")
    object Multipack : ProductTag("Multipack")
    object SharingPack : ProductTag("Sharing pack")
    object EatOnDayOfReceipt : ProductTag("Eat on day of receipt")
    object FruitAndVanilla : ProductTag("Fruit and vanilla")
    object FruitsAndHoney : ProductTag("Fruits and honey")

    /** A shelf-life tag; the label carries the life and is formatted for display by the UI. */
    data class ShelfLife(override val label: String) : ProductTag(label)

    /** A label with no tag of its own; it is shown as received. */
    data class Unknown(override val label: String) : ProductTag(label)

    /**
     * Named FACTORY, so Java callers reach fromLabel through ProductTag.FACTORY.
     */
    companion object FACTORY {
        // Matched at the start of the trimmed label, ignoring case: "shelf life 3 days" becomes
        // ShelfLife, while "Long shelf life" becomes Unknown.
        private const val SHELF_LIFE_PREFIX = "Shelf life"

        // Holds each of the sixty objects above, in declaration order, and is built on the first
        // fromLabel call rather than when the companion is initialized. No two labels are equal
        // ignoring case, so the order never changes which tag firstOrNull returns.
        private val fixedTags: List<ProductTag> by lazy {
            listOf(
                AwardWinning, Bbq, Frozen, InSeason, LongLife, NewRecipe, ExtraLarge, Large, Medium,
                Microwaveable, Small, RequiresCooking, HigherWelfare, AllergenUpdate, SlowerReared,
                TasteApproved, FreeFrom, Freezable, Vegan, Vegetarian, LowAlcohol, NoAlcohol,
                SmokyAndPeaty, SpiceAndCaramel, Argentina, Armenia, Australia, Austria, British,
                California, Canada, Chile, England, France, Georgia, Germany, Greece, Hungary, India,
                Israel, Italy, Jersey, Lebanon, Macedonia, Moldova, NewZealand, Portugal, Romania,
                Slovenia, SouthAfrica, Spain, Turkey, Usa, Wales, LargePack, Multipack, SharingPack,
                EatOnDayOfReceipt, FruitAndVanilla, FruitsAndHoney,
            )
        }

        /**
         * Maps a backend label to its tag, ignoring case and surrounding spaces.
         */
        fun fromLabel(label: String): ProductTag {
            // Trimming first means " Vegan " matches Vegan, and a returned ShelfLife or Unknown
            // never carries outer spaces.
            val trimmed = label.trim()
            // Compares whole labels, not prefixes: "large pack" gives LargePack, never Large. Each
            // call scans the list linearly.
            fixedTags.firstOrNull { it.label.equals(trimmed, ignoreCase = true) }?.let { return it }
            // Reached only when no fixed label matched. A blank input fails both tests and becomes
            // Unknown.
            return if (trimmed.startsWith(SHELF_LIFE_PREFIX, ignoreCase = true)) {
                // Keeps the trimmed text in the case it arrived in.
                ShelfLife(trimmed)
            } else {
                Unknown(trimmed)
            }
        }
    }
}
