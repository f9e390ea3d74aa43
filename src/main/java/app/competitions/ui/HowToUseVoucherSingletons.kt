/*
 * Keeps one composable column-scope lambda that renders C2CInstructionsSections.
 */
package app.competitions.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object HowToUseVoucherSingletons {
    /**
     * As an object property, every caller gets this same lambda instance.
     */
    val voucherScreenLambda:
        @Composable ColumnScope.() -> Unit = { C2CInstructionsSections() }
}
