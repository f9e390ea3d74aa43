package quanetix.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.resources4.StringResourceIds
import app.typography.ThemeAccess

/**
 * The validation message shown above the options while no preference has been chosen (the
 * state is NO_CONTENT): the user must pick yes or no before the preferences can be saved.
 * Merged into one node that tests find as "errorAlertContainer", as QuaneTixFooterSingletons does.
 */
@Composable
internal fun StatusMessage(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = StringResourceIds.marketing_preferences_validation),
        modifier = modifier
            .padding(vertical = 8.dp)
            .semantics(mergeDescendants = true) { testTag = "errorAlertContainer" },
        color = ThemeAccess.colors.error,
        style = ThemeAccess.typography.body,
    )
}
