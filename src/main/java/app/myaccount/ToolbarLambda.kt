/*
 * Draws the account screen toolbar with its title string resource, a back-arrow navigation icon
 * with an accessibility description, and the default toolbar elevation. Tapping the icon runs
 * onNavigateUp.
 */
package app.myaccount

import androidx.compose.runtime.Composable
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import ui.shared.Toolbar

internal class ToolbarLambda(private val onNavigateUp: () -> Unit) {
    @Composable
    fun renderToolbar() = Toolbar(
        content = StringContent.Resources(R.string.myaccount_title),
        navigationIconRes = R.drawable.ic_arrow_back,
        navigationIconDescriptionRes = R.string.acc_navigate_up,
        navigationAction = onNavigateUp,
        elevationRes = R.dimen.default_toolbar_elevation
    )
}
