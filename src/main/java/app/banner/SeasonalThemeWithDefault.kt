/*
 * Lists three seasonal themes, looked up by name ignoring case.
 */
package app.banner

enum class SeasonalThemeWithDefault {
    EASTER,
    CHRISTMAS,
    DEFAULT;

    companion object {
        /**
         * The lookup never returns null: an unknown name such as "summer" falls back to DEFAULT.
         */
        fun fromName(name: String): SeasonalThemeWithDefault {
            return entries
                .firstOrNull { it.name.equals(name, ignoreCase = true) }
                ?: DEFAULT
        }
    }
}
