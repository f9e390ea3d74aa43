package scanproduct.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Empty button content lambdas of the scan product screen.
 */
internal object ScanProductComposables {
    /**
     * Each lambda draws nothing, so a button given one shows an empty row.
     */
    val button1Content: @Composable RowScope.() -> Unit = {}
    val button2Content: @Composable RowScope.() -> Unit = {}
    val button3Content: @Composable RowScope.() -> Unit = {}
    val button4Content: @Composable RowScope.() -> Unit = {}
}
