/*
 * Draws a Compose contextual action sheet: a title bar with an optional close icon, then a lazy
 * list with one row per ContextualMenuAction. ContextualMenuActionSheetContent picks the
 * background from isDark and passes it, with a single onActionClick callback, to ActionSheetTitle
 * and to each MenuAction. Tapping the close icon or any row calls that callback. Before that, a
 * row whose action is a BottomSheetListener also gets onSheetEvent.
 */
package actionsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bindingadapters.TestSemanticsProperties
import app.resources7.DrawableIds
import theme.AppTheme
import app.typography.DarkColor
import app.typography.DarkDividerColor
import app.typography.LightColor
import app.typography.LightDividerColor

/**
 * Draws the title bar on the given background. Text and divider colours flip with isDark so they
 * contrast with it, giving light text on dark sheets.
 */
@Composable
fun ActionSheetTitle(
    title: String,
    color: Color,
    showClose: Boolean,
    isDark: Boolean,
    onActionClick: () -> Unit,
) {
    val textColor = if (isDark) LightColor else DarkColor
    val dividerColor = if (isDark) DarkDividerColor else LightDividerColor

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color)
            .heightIn(min = 54.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        if (showClose) {
            Icon(
                painter = painterResource(DrawableIds.ic_close_white),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickable { onActionClick.invoke() },
                tint = textColor,
            )
        }
        ProvideTextStyle(AppTheme.typography.titleLarge) {
            // Horizontal padding grows from 16 to 32 dp when the close icon shows, so the centred
            // text clears the 16 dp icon on the left. Because the padding stays symmetric, the
            // title remains centred across the full width.
            Text(
                text = title,
                modifier = Modifier
                    .semantics { TestSemanticsProperties.setTestColor(this, textColor) }
                    .fillMaxWidth()
                    .padding(
                        horizontal = if (showClose) {
                            32.dp
                        } else {
                            16.dp
                        },
                        vertical = 16.dp,
                    )
                    .align(Alignment.Center),
                color = textColor,
                textAlign = TextAlign.Center,
            )
        }

        // Aligned to the bottom of the Box, the divider overlays the bar's lower edge rather than
        // adding height.
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = dividerColor,
        )
    }
}

@Composable
fun ContextualMenuActionSheetContent(
    title: String,
    actions: List<ContextualMenuAction>,
    showCloseIcon: Boolean,
    isDark: Boolean = false,
    onActionClick: () -> Unit,
) {
    // The background is light unless isDark is set, and the same colour fills the title bar and
    // every row.
    val color = if (isDark) DarkColor else LightColor
    // The title is shown upper-cased, whatever case the caller passes.
    ActionSheetTitle(title.uppercase(), color, showCloseIcon, isDark, onActionClick)

    // The title and the list are emitted as siblings, so the caller's layout decides how they
    // stack.
    LazyColumn() {
        // isDark is passed as isEnabled. Only rows before the last get a divider: with three
        // actions, indices 0 and 1 show one and index 2 does not. An empty list shows only the
        // title.
        itemsIndexed(actions) { index, action ->
            MenuAction(
                action,
                color,
                isDark,
                index < actions.lastIndex,
                onActionClick,
            )
        }
    }
}

@Composable
fun MenuAction(
    action: ContextualMenuAction,
    color: Color,
    isEnabled: Boolean,
    showDivider: Boolean = false,
    onActionClick: () -> Unit,
) {
    val textColor = if (isEnabled) {
        action.enabledColor
    } else {
        action.disabledColor
    }
    val dividerColor = if (isEnabled) DarkDividerColor else LightDividerColor

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .background(color)
            .clickable {
                // The action's own event runs before the shared callback, which the close icon
                // also uses.
                if (action is BottomSheetListener) {
                    action.onSheetEvent()
                }
                onActionClick()
            }
            .padding(horizontal = 16.dp),
    ) {
        ProvideTextStyle(AppTheme.typography.bodyLarge) {
            val res = LocalContext.current.resources
            // The row is 76 dp tall and the text pads 26 dp above and below, leaving 24 dp for the
            // line. The label is resolved from the current context's resources.
            Text(
                text = action.content.resolve(res),
                modifier = Modifier
                    .semantics { TestSemanticsProperties.setTestColor(this, textColor) }
                    .fillMaxSize()
                    .align(Alignment.CenterStart)
                    .padding(vertical = 26.dp),
                color = textColor,
            )
        }
        if (showDivider) {
            Divider(
                modifier = Modifier.align(Alignment.BottomCenter),
                color = dividerColor,
            )
        }
    }
}
