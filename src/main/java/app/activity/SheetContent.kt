/*
 * Builds the Compose content lambda for a bottom sheet from an optional config, picking one sheet
 * layout from the config's content state. Every layout's click callback sends the whole config
 * back to onActionClick, not the item that was clicked. The content sits in a Column padded clear
 * of the navigation bar.
 */
package app.activity

import app.persistent.toPersistentList
import actionsheet.ContextualMenuActionSheetContent
import actionsheet.EmptyBottomSheetContent
import actionsheet.LoadingBottomSheetContent
import actionsheet.CaldeTiaCheckoutBottomSheetContent
import actionsheet.showAlertContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.bottomsheet.BottomSheetContentState
import app.caldetia.composables.ClipToCardOnboardingContent
import app.caldetia.sheet.ActionSheetConfig
import androidx.compose.foundation.layout.navigationBarsPadding
import com.alrato.ui.utils.StringContent

/**
 * Calling this only returns a lambda; the Column and its branch are composed later, when the sheet
 * invokes the lambda inside its ColumnScope.
 */
@Composable
fun sheetContent(config: ActionSheetConfig?, onActionClick: (ActionSheetConfig) -> Unit): @Composable (ColumnScope.() -> Unit) = {
    Column(
        modifier = Modifier.navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Matching a concrete type here also proves config is non-null, which is why the branches
        // use config directly; a null config falls to else.
        when (val c = config?.bottomSheetType) {
            is BottomSheetContentState.ListContent -> {
                // A null title or null items list becomes empty, and the close icon shows only
                // when the config is dismissible.
                ContextualMenuActionSheetContent(
                    title = c.title.orEmpty(),
                    actions = c.items.orEmpty(),
                    showCloseIcon = config.dismissible,
                    onActionClick = { onActionClick(config) }
                )
            }

            is BottomSheetContentState.ActionsContent -> showAlertContent(
                title = StringContent.Resources(c.title),
                subtitle = StringContent.Resources(c.description),
                actions = c.actions.toPersistentList(),
                onActionClick = { onActionClick(config) }
            )

            is BottomSheetContentState.Closed.Dismissed -> LoadingBottomSheetContent(true)

            is BottomSheetContentState.TotalSummaryContent -> CaldeTiaCheckoutBottomSheetContent(
                total = c.total,
                totalsTitle = c.totalTitle,
                savingsTitle = c.savingsTitle,
                description = c.description,
                savings = c.savings,
                action = c.action,
                onActionClick = { onActionClick(config) }
            )

            is BottomSheetContentState.ActionButtonContent -> ClipToCardOnboardingContent(
                action = c.action,
                onActionClick = { onActionClick(config) }
            )

            // No config or any other state shows the empty sheet
            else -> EmptyBottomSheetContent()
        }
    }
}
