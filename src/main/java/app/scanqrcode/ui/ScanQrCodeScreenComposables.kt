/*
 * Holds three shared, empty composable lambdas with a RowScope receiver, used as button contents
 * that render nothing.
 */
package app.scanqrcode.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ScanQrCodeScreenComposables {
    // Empty button contents
    val buttonContent1: @Composable RowScope.() -> Unit = {}
    val buttonContent2: @Composable RowScope.() -> Unit = {}
    val buttonContent3: @Composable RowScope.() -> Unit = {}
}
