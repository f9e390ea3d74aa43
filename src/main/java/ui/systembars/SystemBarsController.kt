package ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Controller for styling the Android system bars (status bar and navigation bar).
 *
 * This coordinates between:
 * - [android.view.Window] for bar background colors (including the navigation bar
 *   contrast-enforcement API on supported SDK versions), and
 * - [WindowInsetsControllerCompat] for icon appearance (dark vs light icons).
 *
 * @param view The [View] associated with the window, used to obtain the
 *   [WindowInsetsControllerCompat] via [WindowCompat.getInsetsController].
 * @param window The [Window] whose system bar colors are being modified. If null, no
 *   changes are applied.
 */
class SystemBarsController(
    private val view: View,
    private val window: Window?,
) : SystemBarsStyler {

    /**
     * This is null when window is null, and then every icon setter below does nothing.
     */
    private val insetsController: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(it, view) }

    /**
     * Applies both:
     * - status bar icon appearance (dark vs light icons)
     * - status bar background color
     *
     * The color is transformed when dark icons are requested but the insets controller does
     * not report a light status bar appearance.
     *
     * @param color System bar color to apply.
     * @param darkIcons Whether status bar icons should be dark.
     * @param transformColorForLightContent Function that transforms [color] when dark icons cannot be shown.
     */
    override fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // Icons are set before the read-back below, so the check sees whether the requested
        // appearance actually took effect. Reordering would compare against the previous state.
        setStatusBarIconsDark(darkIcons)
        window ?: return

        // Example: darkIcons true and the controller reads back false gives the transformed color.
        // With darkIcons false, the color is always used unchanged. A missing controller counts as
        // not applied.
        val isDarkIconsAndUnSupported = darkIcons && !(insetsController?.isAppearanceLightStatusBars ?: false)
        val systemBarColor = if (isDarkIconsAndUnSupported) {
            transformColorForLightContent(color)
        } else {
            color
        }

        // Compose colors are converted to a packed ARGB int, which is what the platform field
        // stores.
        window.statusBarColor = systemBarColor.toArgb()
    }

    /**
     * Applies both:
     * - navigation bar icon appearance (dark vs light icons)
     * - navigation bar background color
     * - navigation bar contrast-enforcement (platform-dependent)
     *
     * The navigation bar color is transformed when dark icons are requested but the insets
     * controller does not report a light navigation bar appearance.
     *
     * @param color System bar color to apply.
     * @param darkIcons Whether navigation bar icons should be dark.
     * @param navigationBarContrastEnforced Whether to request forced contrast adjustments for the
     *   navigation bar. On Android 10+ (API 29+), it is applied via [android.view.Window.setNavigationBarContrastEnforced].
     * @param transformColorForLightContent Function that transforms [color] when dark icons cannot be shown.
     */
    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        setNavigationIconsDark(darkIcons)
        // Icon appearance and contrast are requested before the window check; both calls are
        // null-safe on their own.
        setNavigationBarContrast(navigationBarContrastEnforced)

        window ?: return

        // Same fallback rule as the status bar, but it reads the navigation bar appearance, so the
        // two bars can differ.
        val isDarkIconsAndUnSupported = darkIcons && !(insetsController?.isAppearanceLightNavigationBars ?: false)
        val systemBarColor = if (isDarkIconsAndUnSupported) {
            transformColorForLightContent(color)
        } else {
            color
        }

        window.navigationBarColor = systemBarColor.toArgb()
    }

    /**
     * Convenience method that applies the same [color] and styling configuration to both
     * the status bar and navigation bar.
     *
     * This delegates to [SystemBarsDefaults.setStatusAndNavigationBarColors] and uses the respective
     * implementations in this controller.
     *
     * @param color System bar color to apply to both bars.
     * @param darkIcons Whether icons should be dark for both bars.
     * @param isNavigationBarContrastEnforced Whether navigation bar contrast enforcement should be requested.
     * @param transformColorForLightContent Function that transforms [color] when dark icons cannot be shown.
     */
    override fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // Going through the shared helper means each bar is handled by this controller's own
        // overrides, including the read-back fallback.
        SystemBarsDefaults.setStatusAndNavigationBarColors(
            this,
            color,
            darkIcons,
            isNavigationBarContrastEnforced,
            transformColorForLightContent,
        )
    }


    /**
     * Requests that the system enforce contrast for the navigation bar, if supported.
     *
     * Implementation notes:
     * - On Android API 29+ (Q), uses [android.view.Window.setNavigationBarContrastEnforced].
     * - On older versions, this does nothing.
     */
    fun setNavigationBarContrast(value: Boolean) {
        // Below API 29 the value is ignored and the platform default stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This does nothing when window is null.
            window?.isNavigationBarContrastEnforced = value
        }
    }

    /**
     * Sets the navigation icons' appearance.
     *
     * When [value] is true, the navigation bar uses dark icons meant for a light background;
     * when false, it uses light icons.
     */
    fun setNavigationIconsDark(
        value: Boolean,
    ) {
        this.insetsController?.isAppearanceLightNavigationBars = value
    }

    /**
     * Sets the status bar icons' appearance.
     *
     * When [value] is true, the status bar uses dark icons meant for a light background;
     * when false, it uses light icons.
     */
    fun setStatusBarIconsDark(
        value: Boolean,
    ) {
        this.insetsController?.isAppearanceLightStatusBars = value
    }
}
