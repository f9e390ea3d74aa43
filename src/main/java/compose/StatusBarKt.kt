/*
 * Sets an activity's Compose content edge-to-edge inside AppTheme, with a transparent status bar
 * and a scrimmed navigation bar whose styles are re-applied whenever the system dark-theme setting
 * changes.
 */
package compose

import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import theme.AppTheme

/**
 * Light-mode navigation bar scrim.
 */
private val lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

/**
 * Dark-mode navigation bar scrim.
 */
private val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

fun ComponentActivity.setContentWithTransparentStatusBar(content: @Composable () -> Unit) {
    // Default styles apply first, and the effect below replaces them.
    enableEdgeToEdge()
    setContent {
        val activeSheet = isSystemInDarkTheme()
        // Re-apply the system bar styles whenever the dark theme setting changes
        DisposableEffect(activeSheet) {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.auto(
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                ) { activeSheet },
                navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { activeSheet },
            )
            // Nothing to undo, and a key change reruns the effect.
            onDispose { }
        }
        AppTheme { content() }
    }
}
