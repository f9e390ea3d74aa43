/*
 * Lists three seasonal themes, with checks for the Easter and Christmas ones.
 */
package app.banner

enum class SeasonalTheme {
    EASTER,
    CHRISTMAS,
    DEFAULT;

    val isEaster: Boolean
        get() = this == EASTER

    val isChristmas: Boolean
        get() = this == CHRISTMAS
}
