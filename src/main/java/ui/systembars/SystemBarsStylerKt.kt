package ui.systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Transforms used when dark icons are requested but the platform can't show them.
 */
object ColorTransforms {
    private val BlackScrim = Color(0f, 0f, 0f, 0.3f)

    /** Darkens the color with a translucent black scrim, so light icons stay readable. */
    fun defaultTransform(): (Color) -> Color = { original -> BlackScrim.compositeOver(original) }
}

/**
 * A [SystemBarsStyler] for the window that hosts the current composition: the dialog's window
 * inside a dialog, otherwise the activity's window. It is remembered per view and window.
 */
@Composable
fun rememberSystemBarsStyler(): SystemBarsStyler {
    val view = LocalView.current
    val window = (view.parent as? DialogWindowProvider)?.window ?: view.context.findWindow()
    return remember(view, window) { SystemBarsController(view, window) }
}

private tailrec fun Context.findWindow(): Window? = when (this) {
    is Activity -> window
    is ContextWrapper -> baseContext.findWindow()
    else -> null
}

/**
 * Styles the navigation bar. Dark icons default to light colors (luminance above 0.5), contrast
 * enforcement defaults to on.
 */
fun SystemBarsStyler.setNavigationBarColorDefaults(
    color: Color,
    darkIcons: Boolean = color.luminance() > 0.5f,
    navigationBarContrastEnforced: Boolean = true,
    transformColorForLightContent: (Color) -> Color = ColorTransforms.defaultTransform(),
) = setNavigationBarColor(color, darkIcons, navigationBarContrastEnforced, transformColorForLightContent)

/** Styles the status bar, with the same defaults as [SystemBarsDefaults.setStatusBarColorDefaults]. */
fun SystemBarsStyler.setStatusBarColor(
    color: Color,
    darkIcons: Boolean = color.luminance() > 0.5f,
) = SystemBarsDefaults.setStatusBarColorDefaults(this, color, darkIcons)
