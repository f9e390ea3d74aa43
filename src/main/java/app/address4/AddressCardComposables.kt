/*
 * Holds one shared empty composable lambda, used as the loading overlay's content.
 */
package app.address4

import androidx.compose.runtime.Composable

object AddressCardComposables {
    val emptyContent: @Composable () -> Unit = {}
}
