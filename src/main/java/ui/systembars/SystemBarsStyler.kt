package ui.systembars

import androidx.compose.ui.graphics.Color

/**
 * Interface for styling the system bars (status bar and navigation bar).
 *
 * Implementations apply color changes to the status bar and navigation bar icons
 * based on the provided colors and configuration settings.
 */
interface SystemBarsStyler {

    /**
     * Applies a color to the status bar.
     *
     * @param color The status bar color. If [darkIcons] is true but dark icons cannot be
     *   applied, the color may be adjusted via [transformColorForLightContent].
     * @param darkIcons Whether status bar icons should be dark. When true, this may also
     *   influence color transformations depending on platform capabilities.
     * @param transformColorForLightContent Transforms [color] when dark icons are requested
     *   but cannot be shown.
     */
    fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )

    /**
     * Applies a color to the navigation bar.
     *
     * @param color The navigation bar color. If [darkIcons] is true but dark icons cannot be
     *   applied, the color may be adjusted via [transformColorForLightContent].
     * @param darkIcons Whether navigation bar icons should be dark. When true, this may also
     *   influence color transformations depending on platform capabilities.
     * @param navigationBarContrastEnforced Whether the system should enforce contrast for the
     *   navigation bar. On API levels that support this, it is applied via
     *   [android.view.Window.setNavigationBarContrastEnforced].
     * @param transformColorForLightContent Transforms [color] when dark icons are requested
     *   but cannot be shown.
     */
    fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )

    /**
     * Applies colors to both the status bar and navigation bar using the same configuration.
     *
     * This convenience method delegates to:
     * - [setStatusBarColor] for the status bar
     * - [setNavigationBarColor] for the navigation bar
     *
     * @param color The color for both system bars.
     * @param darkIcons Whether system bar icons should be dark.
     * @param isNavigationBarContrastEnforced Whether the navigation bar should enforce contrast.
     * @param transformColorForLightContent Transforms [color] when dark icons are requested
     *   but cannot be shown.
     */
    fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )
}
