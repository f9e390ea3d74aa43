/*
 * Holds one shared lazy-list item lambda that delegates each call to drawEmptyRow.
 */
package app.myaccount

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object MyAccountComposables {
    val myAccountItemContent: @Composable LazyItemScope.() -> Unit = { drawEmptyRow() }
}
