/*
 * Draws the shopping list header: a full-width column holding the toolbar, an offline banner and a
 * 1dp spacer below them. The toolbar title comes from a string resource. A delete text action
 * fades in and out with showDeleteButton, and taps on it call onDeleteClick. The elevated flag
 * picks between two toolbar elevation dimensions, and isOffline is passed to the banner.
 */
package app.shoppinglist.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.snackbar.helpers.clickableWithoutRipple
import com.alrato.groceries.R
import app.resources6.StringResources
import app.caldetia.composables.offlineBanner
import app.caldetia.composables.CaldeTiaToolbar
import app.bindingadapters.TestSemanticsProperties.setTestColor
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess
import com.alrato.ui.utils.StringContent

@Composable
fun ShoppingListTopAppBarView(
    showDeleteButton: Boolean,
    elevated: Boolean,
    isOffline: Boolean,
    onDeleteClick: () -> Unit,
) {
    // The column background uses ColorTokens.colorCLower, so this colour shows behind the banner
    // and the spacer as well as the toolbar.
    Column(
        modifier = Modifier.fillMaxWidth().background(ColorTokens.colorCLower),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // zIndex(1f) draws the toolbar above its later siblings in the column, so its elevation
        // shadow can fall over the banner instead of being hidden by it.
        CaldeTiaToolbar(
            title = StringContent.Resources(StringResources.shopping_list_title),
            modifier = Modifier.zIndex(1f).testTag("spgShoppingListToolbar"),
            actions = {
                AnimatedVisibility(
                    visible = showDeleteButton,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The label is resolved inside the AnimatedVisibility content, so it is read
                    // only while the action is visible or fading out.
                    val deleteTitle = stringResource(StringResources.spg_delete_action)
                    // This Text goes in the toolbar's actions slot and uses a click without a
                    // ripple, with 12dp of padding at its end.
                    Text(
                        text = deleteTitle,
                        modifier = Modifier
                            .clickableWithoutRipple(
                                onClick = { onDeleteClick() },
                            )
                            .padding(end = 12.dp)
                            .semantics(mergeDescendants = false) {
                                // The semantics block sets mergeDescendants to false, so this tag
                                // stays on the Text's own node.
                                testTag = "spgShoppingListToolbarDeleteButton"
                                // Stores the same colour token as the text colour below in a test
                                // semantics property, so UI tests can check the colour. The two
                                // values must be changed together.
                                setTestColor(this, ColorTokens.colorBLower)
                            },
                        color = ColorTokens.colorBLower,
                        style = AlratoThemeAccess.alratoTypography.bodyBold
                    )
                }
            },
            elevationRes = if (elevated) R.dimen.toolbar_elevation_large else R.dimen.default_toolbar_no_elevation,
        )
        // The banner receives only the isOffline flag, so its visibility is driven by that flag
        // alone.
        offlineBanner(isOffline)
        Spacer(modifier = Modifier.height(1.dp))
    }
}
