package ui.systembars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Default helpers for styling the system bars (status and navigation bars).
 *
 * This object provides convenience functions that apply [SystemBarsStyler] implementations
 * using sensible defaults based on color brightness.
 */
object SystemBarsDefaults {

    /**
     * Sets both the status bar and navigation bar colors using the provided styler.
     *
     * @param styler The [SystemBarsStyler] implementation to use for applying colors and icon settings.
     * @param color The color to apply to both the status bar and navigation bar.
     * @param darkIcons Whether the status bar and navigation bar icons should be dark.
     * @param navigationBarContrastEnforced Whether the navigation bar contrast should be enforced.
     * @param transformColorForLightContent A transform applied to [color] when dark icons are
     * requested but cannot be shown.
     */
    fun setStatusAndNavigationBarColors(
        styler: SystemBarsStyler,
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // The status bar is styled first, then the navigation bar. Each applies its own icon
        // appearance and fallback transform independently.
        styler.setStatusBarColor(color, darkIcons, transformColorForLightContent)
        styler.setNavigationBarColor(
            color,
            darkIcons,
            navigationBarContrastEnforced,
            transformColorForLightContent,
        )
    }

    /**
     * Sets the status bar color using default parameters.
     *
     * If [darkIcons] is not specified, it defaults to `true` only when the provided [color] is
     * considered light (luminance greater than 0.5). This keeps icons readable against the bar
     * background.
     *
     * @param styler The [SystemBarsStyler] implementation to use.
     * @param color The status bar color.
     * @param darkIcons Whether the status bar icons should be dark. Defaults based on [color].
     * @param transformColorForLightContent A transform applied to [color] when dark icons are
     * requested but cannot be shown.
     */
    fun setStatusBarColorDefaults(
        styler: SystemBarsStyler,
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        transformColorForLightContent: (Color) -> Color = ColorTransforms.defaultTransform(),
    ) {
        // A default luminance of 1.0 (white) gives dark icons and 0.0 (black) gives light icons.
        // Exactly 0.5 also gives light icons, because the test is strictly greater than.
        styler.setStatusBarColor(color, darkIcons, transformColorForLightContent)
    }

    /**
     * Sets both the status bar and navigation bar colors using default parameters.
     *
     * If [darkIcons] is not specified, it defaults to `true` only when the provided [color] is
     * considered light (luminance greater than 0.5).
     *
     * @param styler The [SystemBarsStyler] implementation to use.
     * @param color The system bar color.
     * @param darkIcons Whether the system bar icons should be dark. Defaults based on [color].
     * @param navigationBarContrastEnforced Whether the navigation bar contrast should be enforced.
     * @param transformColorForLightContent A transform applied to [color] when dark icons are
     * requested but cannot be shown.
     */
    fun setSystemBarsColorDefaults(
        styler: SystemBarsStyler,
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        navigationBarContrastEnforced: Boolean = true,
        transformColorForLightContent: (Color) -> Color = ColorTransforms.defaultTransform(),
    ) {
        // Contrast enforcement defaults to true. This calls the styler's own combined method, so
        // the implementation's override decides how both bars are applied.
        styler.setSystemBarsColor(
            color,
            darkIcons,
            navigationBarContrastEnforced,
            transformColorForLightContent,
        )
    }
}
