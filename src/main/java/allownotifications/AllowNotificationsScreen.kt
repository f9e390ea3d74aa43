/*
 * Renders a screen where the user turns notification permission on or off. The screen has a
 * toolbar, a card with a heading, an explanation and a switch, and a modal bottom sheet that
 * offers to open settings. AllowNotificationsScreen owns the sheet state and coroutine scope, and
 * BottomSheetHandler shows or hides the sheet based on viewState.showSettingsBottomSheet. The
 * switch shows viewState.hasPermission and reports the value the user asks for as
 * PermissionToggle. The sheet's actions report ContinueEvent or RetryEvent, and
 * getBottomSheetStrings picks the sheet text from whether permission is missing.
 */
package allownotifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import actionsheet.SheetAction
import actionsheet.showAlertContent
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import app.persistent.persistentListOf
import kotlinx.coroutines.launch
import actionsheet.SheetAction.Companion.OpenSettings as OpenSettingsAction
import notifications.permission.AllowNotificationsEvent
import notifications.permission.AllowNotificationsViewState
import ui.switches.Switch as AppSwitch
import ui.switches.SwitchColors
import theme.AppTheme
import theme.cardBackground
import ui.shared.Toolbar

/**
 * Card body that only ever emits PermissionToggle, so its callback type is narrower than the
 * screen's; the screen passes its broader (AllowNotificationsEvent) -> Unit callback here, which
 * Kotlin accepts because function types are contravariant in their parameter.
 */
@Composable
@Suppress("LongMethod")
private fun AllowNotificationsContent(
    viewState: AllowNotificationsViewState,
    onUiEvent: (AllowNotificationsEvent.PermissionToggle) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 18.dp),
    ) {
        Card(
            shape = RectangleShape,
            backgroundColor = cardBackground,
            elevation = 4.dp,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column all width left after the spacer and switch, so
                // long strings wrap instead of pushing the switch off the card. isTraversalGroup
                // keeps heading and body together in accessibility traversal, while
                // mergeDescendants = false leaves them as separate nodes.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(mergeDescendants = false) {
                            isTraversalGroup = true
                        },
                ) {
                    Text(
                        text = stringResource(R.string.myaccount_signed_in_allow_notifications),
                        style = AppTheme.typography.heading,
                        color = AppTheme.colors.textPrimary,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.allow_notifications_card_content),
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.textPrimary,
                    )
                }
                Spacer(Modifier.width(16.dp))
                // checked comes only from viewState.hasPermission and nothing here changes it
                // locally, so the switch moves only after the state holder updates hasPermission.
                // The emitted value is the requested new state: tapping an off switch sends
                // PermissionToggle(true).
                AppSwitch(
                    modifier = Modifier.testTag("allowNotificationsSwitch"),
                    checked = viewState.hasPermission,
                    onCheckedChange = { onUiEvent(AllowNotificationsEvent.PermissionToggle(it)) },
                    style = SwitchColors.DefaultSwitchColors(),
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("LongMethod")
fun AllowNotificationsScreen(
    viewState: AllowNotificationsViewState,
    onUiEvent: (AllowNotificationsEvent) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded = true the sheet has no half-open stop and goes straight between
    // Hidden and Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    val showSettingsBottomSheet = viewState.showSettingsBottomSheet

    // Sheet visibility is driven by the view state flag rather than local state. onDismiss sends
    // HandleBottomSheet(false) so the view state can learn that the sheet has gone.
    BottomSheetHandler(
        bottomSheetState = sheetState,
        show = showSettingsBottomSheet,
        onDismiss = { onUiEvent(AllowNotificationsEvent.HandleBottomSheet(false)) },
        scope = coroutineScope,
    )

    // The negation maps missing permission to isEnabling = true. With hasPermission false, the
    // enable title and content are used; with hasPermission true, the disable pair is used. This
    // is re-evaluated on each recomposition, so the text follows the current permission.
    val (titleResId, contentResId) = getBottomSheetStrings(!viewState.hasPermission)

    ModalBottomSheetLayout(
        sheetContent = {
            showAlertContent(
                title = StringContent.Resources(titleResId),
                subtitle = StringContent.Resources(contentResId),
                actions =
                    persistentListOf(
                        OpenSettingsAction {
                            onUiEvent(AllowNotificationsEvent.ContinueEvent)
                        },
                        SheetAction.Custom(R.string.action_cancel) {
                            // The cancel button reports RetryEvent, which is a different event
                            // from the toolbar's DismissEvent.
                            onUiEvent(AllowNotificationsEvent.RetryEvent)
                        },
                    ),
                onActionClick = {
                    coroutineScope.launch {
                        // hide() is a suspend function, so it is launched in the scope remembered
                        // by this composition, which is cancelled when the screen leaves
                        // composition.
                        sheetState.hide()
                    }
                },
            )
        },
        modifier = Modifier.navigationBarsPadding(),
        sheetState = sheetState,
    ) {
        // The toolbar pads only for top and horizontal system-bar insets, because the bottom inset
        // is already applied by navigationBarsPadding on the enclosing sheet layout.
        Scaffold(
            topBar = {
                Toolbar(
                    content = StringContent.Resources(R.string.myaccount_signed_in_allow_notifications),
                    navigationIconRes = R.drawable.ic_arrow_back,
                    navigationIconDescriptionRes = R.string.acc_navigate_up,
                    navigationAction = { onUiEvent(AllowNotificationsEvent.DismissEvent) },
                    padding = WindowInsets.systemBars
                        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                        .asPaddingValues(),
                    elevationRes = R.dimen.default_toolbar_elevation,
                )
            },
        ) {
            // padding(it) applies the Scaffold's inner padding so the content starts below the
            // toolbar instead of under it.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(it),
                color = AppTheme.colors.background,
            ) {
                AllowNotificationsContent(viewState, onUiEvent)
            }
        }
    }
}

@Suppress("MagicNumber")
private fun getBottomSheetStrings(isEnabling: Boolean): Pair<Int, Int> {
    // Returns a pair of string resource ids as (title, content), which the caller destructures in
    // that order.
    return if (isEnabling) {
        R.string.allow_notifications_bottom_sheet_enable_title to R.string.allow_notifications_bottom_sheet_enable_content
    } else {
        R.string.allow_notifications_bottom_sheet_disable_title to R.string.allow_notifications_bottom_sheet_disable_content
    }
}
