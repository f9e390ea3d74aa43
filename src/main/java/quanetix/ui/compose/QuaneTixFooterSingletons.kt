/*
 * Holds footer content for an AnimatedVisibility block: an error alert that shows the marketing
 * preferences validation message. The lambda is created once in the object and reused by every
 * caller.
 */
package quanetix.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.resources4.StringResourceIds
import ui.shared.ErrorAlert
import ui.shared.ProductAction

object QuaneTixFooterSingletons {

    /**
     * The AnimatedVisibilityScope receiver lets this be passed straight as animated content;
     * mergeDescendants makes tests find the alert as one node by its tag.
     */
    val footerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        ErrorAlert(
            message = ProductAction.TextValue(stringResource(id = StringResourceIds.marketing_preferences_validation)),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .semantics(mergeDescendants = true) { testTag = "errorAlertContainer" }
        )
    }
}
