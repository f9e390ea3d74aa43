/*
 * Holds three composable lambdas with a RowScope receiver, each of which renders nothing.
 */
package quadevo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object QuadeVoComposables {

    val lambda1: @Composable RowScope.() -> Unit = {}

    val lambda2: @Composable RowScope.() -> Unit  = {}

    val lambda3: @Composable RowScope.() -> Unit = {}

}
