/*
 * Shows a modal error dialog whose title, description and button labels all come from string
 * resource IDs, styled with the app's typography and color tokens. The confirm button always
 * appears, while the dismiss button appears only when a label for it is given. The same onDismiss
 * callback serves both the dismiss button and the dialog's own dismiss requests. The dialog title,
 * the description, both buttons and the dialog itself carry semantics test tags, and the title,
 * description and buttons also record the color they use, so UI tests can find and check each
 * part.
 */
package app.caldetia.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.bindingadapters.TestSemanticsProperties.testColor
import app.typography.ColorTokens
import app.typography.ThemeAccess

@Composable
fun ErrorOverlay(
    @StringRes title: Int,
    @StringRes description: Int,
    @StringRes confirmText: Int,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {},
    @StringRes dismissText: Int? = null,
    dismissible: Boolean = true
) {
    // When dismissible is false, both back press and outside taps are turned off through
    // DialogProperties, so onDismiss then runs only from the dismiss button, if one is shown.
    AlertDialog(
        modifier = modifier.testTag("spgErrorDialog"),
        title = {
            Text(
                text = stringResource(id = title),
                style = ThemeAccess.typography.headlineSmall,
                color = ColorTokens.textColor,
                modifier = Modifier.semantics {
                    testTag = "spgErrorDialogTitle"
                    // The same token as the text color is recorded as a semantics property, so a
                    // test can assert the color, which plain semantics do not expose.
                    testColor = ColorTokens.textColor
                }
            )
        },
        text = {
            Text(
                text = stringResource(id = description),
                style = ThemeAccess.typography.bodyLarge,
                color = ColorTokens.textColor,
                modifier = Modifier.semantics {
                    testTag = "spgErrorDialogDescription"
                    testColor = ColorTokens.textColor
                }
            )
        },
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                modifier = Modifier.semantics {
                    testTag = "spgErrorDialogConfirmAction"
                    testColor = ColorTokens.accentColor
                }
            ) {
                // Kotlin's uppercase() does not depend on the locale, so a label like "retry"
                // always renders as "RETRY".
                Text(
                    text = stringResource(id = confirmText).uppercase(),
                    color = ColorTokens.accentColor,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = ThemeAccess.typography.labelLarge
                )
            }
        },
        dismissButton = {
            dismissText?.let {
                // With a null dismissText the let block is skipped and the slot stays empty,
                // leaving only the confirm button.
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.semantics {
                        testTag = "spgErrorDialogDismissAction"
                        testColor = ColorTokens.accentColor
                    }
                ) {
                    Text(
                        text = stringResource(id = dismissText).uppercase(),
                        color = ColorTokens.accentColor,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = ThemeAccess.typography.labelLarge
                    )
                }
            }
        },
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(CornerSize(2.dp)),
        properties = DialogProperties(
            dismissOnBackPress = dismissible,
            dismissOnClickOutside = dismissible
        )
    )
}
