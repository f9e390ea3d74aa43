/*
 * Orders feature levels from OFF up to LEVEL_3, offers boolean checks on a level, and looks a
 * level up by its name.
 */
package app.banner

enum class FeatureLevel {
    OFF,
    LEVEL_1,
    LEVEL_1_5,
    LEVEL_2,
    LEVEL_3;

    val isEnabled: Boolean get() = this != OFF

    val isLevelOnePointFive: Boolean get() = this == LEVEL_1_5

    /**
     * Enum comparison follows declaration order, so LEVEL_1_5, LEVEL_2 and LEVEL_3 all pass this
     * check.
     */
    val isLevelOnePointFiveOrAbove: Boolean
        get() = this >= LEVEL_1_5

    val isLevelTwoOrAbove: Boolean
        get() = this >= LEVEL_2

    val isLevelThreeOrAbove: Boolean
        get() = this >= LEVEL_3

    companion object {
        /**
         * The name is matched ignoring case, so "level_2" gives LEVEL_2, while an unknown string
         * gives null.
         */
        fun fromRawValue(rawValue: String): FeatureLevel? = FeatureLevel.entries.find { it.name.equals(rawValue, ignoreCase = true) }
    }
}
