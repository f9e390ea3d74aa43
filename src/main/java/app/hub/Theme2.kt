/*
 * Two-valued hub theme, where isLightTheme is true only for LIGHT.
 */
package app.hub

enum class Theme2 {
    LIGHT,
    DARK;

    val isLightTheme get() = this == LIGHT
}
