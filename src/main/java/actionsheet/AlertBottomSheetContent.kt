/*
 * Builds the body of an alert bottom sheet in Compose. Both public functions hand
 * basicAlertContent a slot that draws the first action as a full-width primary button.
 * basicAlertContent lays out the title, then an optional plain subtitle or HTML link text, then
 * walks the action list: it calls that slot at index zero and draws each later action as a
 * secondary button. Every button reports the tapped action through onActionClick. The inverted
 * flag goes to AppTheme and also picks the test tag on secondary buttons.
 */
package actionsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.SecondaryButtonRes
import com.alrato.ui.utils.StringContent
import text.HtmlText
import app.persistent.PersistentList
import app.ui.buttons.IconSize
import androidx.compose.material3.Text
import theme.AppTheme
import theme.AppTheme as AppThemeAccess
import app.bindingadapters.TestSemanticsProperties.testBackgroundColor as backgroundColor
import app.bindingadapters.TestSemanticsProperties.testColor as textColor

/**
 * Shows a title with an optional plain subtitle; linkText stays null here, so the HTML link block
 * never draws.
 */
@Composable
fun showAlertContent(title: StringContent, subtitle: StringContent? = null, actions: PersistentList<SheetAction>, inverted: Boolean = false, onActionClick:(SheetAction) -> Unit) {

    basicAlertContent(
        title = title,
        subtitle = subtitle,
        actions = actions,
        inverted = inverted,
        onActionClick = onActionClick
    ) {
        // The slot draws only the first action, so an empty list shows neither this button nor any
        // other. A tap first fires onSheetEvent when the action is also a BottomSheetListener,
        // then reports the action.
        actions.firstOrNull()?.let { action ->
            PrimaryButtonRes(
                action.label,
                iconSize = IconSize.Large(),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("primaryInvertedButton"),
                onClick = {
                    (action as? BottomSheetListener)?.onSheetEvent()
                    onActionClick(action)
                }
            )
        }

    }
}

/**
 * Same layout as showAlertContent, except the subtitle is always null and the optional text under
 * the title is rendered as HTML.
 */
@Composable
fun showAlertContentWithLinks(title: StringContent, linkText: StringContent? = null, actions: PersistentList<SheetAction>, inverted: Boolean = false, onActionClick:(SheetAction) -> Unit) {
    
    basicAlertContent(
        title = title,
        subtitle = null,
        linkText = linkText,
        actions = actions,
        inverted = inverted,
        onActionClick = onActionClick
    ) {
        actions.firstOrNull()?.let { action ->
            PrimaryButtonRes(
                action.label,
                iconSize = IconSize.Large(),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("primaryInvertedButton"),
                onClick = {
                    (action as? BottomSheetListener)?.onSheetEvent()
                    onActionClick(action)
                }
            )
        }

    }
}


/**
 * Shared layout: content is the caller's drawing of the first action and runs once, in that
 * action's place in the column.
 */
@Composable
private fun basicAlertContent(title: StringContent, subtitle: StringContent? = null, linkText: StringContent? = null, actions: PersistentList<SheetAction>, inverted: Boolean = false, onActionClick:(SheetAction) -> Unit, content: @Composable ColumnScope.() -> Unit) {
    
    AppTheme(inverted = inverted) {
        
        // Colors are read inside the AppTheme call that received the inverted flag, and the same
        // values feed both drawing and the test semantics below.
        val backgroundColor = AppThemeAccess.colors.background
        val textColor = AppThemeAccess.colors.text
        val context = LocalContext.current.resources

        // Gap under the title. A title-only alert gets 28dp before the buttons. With a subtitle or
        // link text the title gets 12dp, and that text then adds its own 28dp.
        val topPadding = if (subtitle == null && linkText == null) 28.dp else 12.dp

        // mergeDescendants folds the children into one semantics node, and the background color is
        // recorded as a test property so UI tests can check it.
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(16.dp, 24.dp)
            .semantics(mergeDescendants = true) { this.backgroundColor = backgroundColor }) {

            Text(
                text = title.resolve(context),
                modifier = Modifier
                    .padding(bottom = topPadding)
                    .semantics { this.textColor = textColor },
                color = textColor,
                style = AppThemeAccess.typography.title
            )



            // Unlike the title and link text, the subtitle becomes text through asString() rather
            // than resolve with the resources.
            subtitle?.let {
                Text(
                    text = subtitle.asString(),
                    modifier = Modifier
                        .padding(bottom = 28.dp)
                        .semantics { this.textColor = textColor },
                    color = textColor,
                    style = AppThemeAccess.typography.body
                )
            }

            linkText?.let {
                HtmlText(
                    text = linkText.resolve(context),
                    color = textColor,
                    style = AppThemeAccess.typography.body,
                    modifier = Modifier
                        .padding(bottom = 28.dp)
                        .semantics { this.textColor = textColor },
                    onLinkClick = {}
                )
            }

            // Index 0 calls the slot instead of drawing a button, and later actions become
            // secondary buttons spaced 12dp apart. These call onActionClick only, without the
            // onSheetEvent step the primary button takes.
            actions.forEachIndexed { index, action ->
                // The first action is drawn by the caller's slot content
                if (index == 0) {
                    content()
                } else if (inverted) {
                    // Both branches draw the same button; inverted only changes the test tag,
                    // letting UI tests tell the two themes apart.
                    SecondaryButtonRes(
                        action.label,
                        iconSize = IconSize.Large(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .testTag("secondaryInvertedButton"),
                        onClick = { onActionClick(action) }
                    )
                } else {
                    SecondaryButtonRes(
                        action.label,
                        iconSize = IconSize.Large(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .testTag("secondaryButton"),
                        onClick = { onActionClick(action) }
                    )
                }
            }


        }
    }
}
