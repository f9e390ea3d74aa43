/*
 * Holds the account toolbar as one stored composable lambda, so the Scaffold always receives the
 * same instance, showing the account title and a test tag.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.resources6.StringResources
import app.caldetia.composables.CaldeTiaToolbar
import com.alrato.ui.utils.StringContent

object AccountScreenComposables {
    val toolbarComposable: @Composable () -> Unit = {
        CaldeTiaToolbar(
            title = StringContent.Resources(StringResources.spg_account),
            modifier = Modifier
                .testTag("spgAccountToolbar")
        )
    }
}
