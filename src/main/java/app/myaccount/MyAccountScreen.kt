/*
 * Renders the account screen as a modal bottom sheet around a scaffold whose lazy list draws one
 * composable per row of the view state, including the incomplete-account banner and the signed-in
 * or signed-out header. Row taps become NavigationTarget values passed to onRowClick together with
 * the external-navigation callback and a function that opens the sign-out sheet, so the caller
 * decides what each target does. The sheet state is created once and shared. Each request to show
 * something replaces the host with a new one that holds the same state and the new content, then
 * shows it from a coroutine. A back press hides the sheet only while it is visible; otherwise it
 * falls through to other back handlers.
 */
package app.myaccount

import actionsheet.SheetAction
import actionsheet.showAlertContent
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountListItem
import app.account.DialogButton2
import app.account.MyAccountViewState
import app.account.navigation.NavigationTarget
import app.bottomsheet.BottomSheetHost
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.typography.AlratoThemeAccess
import app.typography.ColorTokens
import app.ui.buttons.IconSize
import app.snackbar.helpers.appClickable
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.UnderlineButton
import com.alrato.ui.utils.StringContent
import app.persistent.persistentSetOf
import kotlinx.coroutines.launch
import ui.shared.WarningAlert
import ui.shared.ProductAction

/**
 * The screen owns only the sheet's state and content; navigation, sign-in, account completion and
 * sign-out are all handed to the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyAccountScreen(
    viewState: MyAccountViewState,
    onCompleteAccountClick: () -> Unit,
    onSignInClick: () -> Unit,
    onCreateAccountClick: () -> Unit,
    onRowClick: (NavigationTarget, onOpenUrl: (String) -> Unit, onOpenInAppWebView: () -> Unit) -> Unit,
    onExternalNavigationConfirmed: (String) -> Unit,
    onSignOutConfirmed: () -> Unit,
    onBackButtonPressed: () -> Unit,
) {
    // Scope tied to this composition. Sheet show and hide are suspending calls, so each one is
    // launched here and is cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The controller can be null, hence the safe call before a sheet is shown, which hides any
    // open keyboard.
    val screenController = LocalSoftwareKeyboardController.current
    // Starts hidden and skips the half-expanded stop, so show() moves the sheet straight to fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Held in remembered state so that assigning a new host recomposes the sheet layout with the
    // new content; the first host is built from the state alone.
    var bottomSheetHost by remember { mutableStateOf(BottomSheetHost(sheetState)) }

    // Enabled only while the sheet is visible, so the first back press dismisses the sheet and a
    // later one reaches the other back handlers.
    BackHandler(sheetState.isVisible) {
        coroutineScope.launch { sheetState.hide() }
    }

    // Both the content and the state are read from the current host, so a host assigned in
    // showBottomSheet takes effect on the next recomposition.
    ModalBottomSheetLayout(
        sheetContent = bottomSheetHost.contents,
        sheetState = bottomSheetHost.state,
    ) {
        // Swaps the sheet's content and brings the sheet up.
        val showBottomSheet: (@Composable ColumnScope.() -> Unit) -> Unit = { content ->
            screenController?.hide()
            bottomSheetHost = BottomSheetHost(bottomSheetHost.state, content)
            coroutineScope.launch { bottomSheetHost.state.show() }
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onBackButtonPressed) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                )
            },
        ) { paddingValues ->
            val showSignOutSheet = {
                showBottomSheet {
                    // Cancel hides through bottomSheetHost.state, the one state object every host
                    // shares, so it hides whatever sheet is showing at that moment.
                    CreateSignOutConfirmationBottomSheet(
                        onSignOutConfirmed = onSignOutConfirmed,
                        onCancel = {
                            coroutineScope.launch { bottomSheetHost.state.hide() }
                        },
                    )
                }
            }
            // Every row tap gives the caller the target plus two actions it may invoke:
            // onExternalNavigationConfirmed as the URL opener and showSignOutSheet as the third
            // argument.
            val onItemSelected: (NavigationTarget) -> Unit = { target ->
                onRowClick(target, onExternalNavigationConfirmed, showSignOutSheet)
            }

            // The scaffold padding keeps the first row clear of the top bar.
            LazyColumn(modifier = Modifier.padding(paddingValues)) {
                // The rows carry the headers too: Loading is the incomplete-account banner, Footer
                // the signed-in header and Spacer the signed-out one. Unlisted types draw nothing.
                items(viewState.rows) { item ->
                    when (item) {
                        is AccountListItem.Loading -> IncompleteAccountBanner(onCompleteAccountClick = onCompleteAccountClick)
                        is AccountListItem.Footer -> LoggedInHeader(
                            fullName = viewState.fullName,
                            email = viewState.email,
                            onSignOutClick = showSignOutSheet,
                        )
                        is AccountListItem.Spacer -> LoggedOutHeader(
                            onSignInClick = onSignInClick,
                            onCreateAccountClick = onCreateAccountClick,
                        )
                        is AccountListItem.Header -> HeaderRow(item.title)
                        is AccountListItem.Option -> OptionRow(item, onItemSelected)
                        is AccountListItem.Button -> ButtonRow(item, onItemSelected)
                        is AccountListItem.Divider -> EmptyRow()
                        else -> Unit
                    }
                }
                // One extra gap always follows the rows, even when rows is empty.
                item { EmptyRow() }
            }
        }
    }
}

@Composable
private fun LoggedOutHeader(onSignInClick: () -> Unit, onCreateAccountClick: () -> Unit) {
    // Padding on the top and sides only; nothing is added below the buttons.
    Column(
        modifier =
            Modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.myaccount_signed_out_header_title),
            style = AlratoThemeAccess.typography.headline,
        )

        Text(
            text = stringResource(R.string.myaccount_signed_out_header_label),
            style = AlratoThemeAccess.typography.body,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Both buttons take weight 1f, so after the fixed 16dp gap they split the remaining width
        // equally.
        Row(modifier = Modifier.fillMaxWidth()) {
            PrimaryButtonRes(
                R.string.myaccount_signed_out_sign_in_button,
                Modifier.weight(1f),
                IconSize.Small(),
                onClick = onSignInClick,
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Arguments come in a different order than for PrimaryButtonRes above: icon size comes
            // before the modifier.
            UnderlineButton(
                R.string.myaccount_signed_out_create_account_button,
                IconSize.Small(),
                Modifier.weight(1f),
                onClick = onCreateAccountClick,
            )
        }
    }
}

@Composable
private fun LoggedInHeader(fullName: String, email: String, onSignOutClick: () -> Unit) {
    // The first padding sits outside the background, which leaves an uncoloured 24dp gap above the
    // header. The second padding sits inside the surface-coloured area. Example: the coloured
    // block starts 24dp down, and its text starts a further 16dp in from each edge.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(top = 24.dp)
            .background(AlratoThemeAccess.colors.surface)
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        // SpaceBetween puts the name at the start and the sign-out link at the end, with both
        // centred vertically.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank name falls back to a generic salutation.
            Text(
                text = fullName.takeUnless { it.isBlank() }
                    ?: stringResource(R.string.myaccount_signed_in_salutation_fallback),
                modifier = Modifier.testTag("fullName"),
                color = AlratoThemeAccess.colors.primary,
                overflow = TextOverflow.Ellipsis,
                style = AlratoThemeAccess.typography.headline,
            )

            // This link only opens the confirmation sheet through onSignOutClick; signing out
            // itself starts from that sheet.
            Text(
                text = stringResource(R.string.myaccount_sign_out),
                modifier = Modifier.appClickable { onSignOutClick() },
                color = AlratoThemeAccess.colors.primary,
                style = AlratoThemeAccess.typography.link,
            )
        }

        // The email is shown as given, even when blank, unlike the name above.
        Text(
            text = email,
            color = AlratoThemeAccess.colors.primary,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            style = AlratoThemeAccess.typography.caption,
        )
    }
}

@Composable
private fun HeaderRow(@StringRes textRes: Int) {
    // The label is fetched once and used twice: uppercased for display and unchanged as the format
    // argument of the description.
    val label = stringResource(textRes)
    val description = stringResource(R.string.myaccount_header_content_description, label)

    Text(
        text = label.uppercase(),
        modifier =
            Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
                .semantics {
                    // The spoken description is built from the label before uppercasing.
                    contentDescription = description
                },
        color = AlratoThemeAccess.colors.primary,
        letterSpacing = 1.96.sp,
        style = AlratoThemeAccess.typography.caption,
    )
}

@Composable
fun IncompleteAccountBanner(
    onCompleteAccountClick: () -> Unit
) {
    // The padding is applied outside the Surface, so the primary colour fills only the area inside
    // the margins.
    Surface(
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
        color = AlratoThemeAccess.colors.primary,
    ) {
        WarningAlert(
            title = stringResource(R.string.myaccount_incomplete_account_banner_title),
            message =
                ProductAction.TextValue(
                    stringResource(R.string.myaccount_incomplete_account_banner_message)
                ),
            ctaText = stringResource(R.string.myaccount_incomplete_account_banner_cta),
            onCtaClick = onCompleteAccountClick
        )
    }
}

@Composable
private fun OptionRow(option: AccountListItem.Option, onRowClick: (NavigationTarget) -> Unit) {
    // The background comes before the horizontal padding, so the surface colour also fills the
    // 16dp side strips. The click handler comes after the padding, so only the area inside the
    // padding responds to taps, and that area includes the divider.
    Column(
        modifier =
            Modifier.background(AlratoThemeAccess.colors.surface)
                .padding(horizontal = 16.dp)
                .appClickable { onRowClick(option.action) },
    ) {
        Row(
            modifier = Modifier.heightIn(min = 60.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text all the width the icons leave, which keeps the icons at the
            // trailing edge.
            Text(
                text = stringResource(option.text),
                modifier = Modifier.weight(1f),
                color = AlratoThemeAccess.colors.primary,
                style = AlratoThemeAccess.typography.rowText,
            )

            Row {
                // The warning icon and its 8dp gap are added together and only when hasWarning is
                // true; otherwise the trailing icon stands alone.
                if (option.hasWarning) {
                    Icon(
                        painter = painterResource(R.drawable.ic_error_info),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = ColorTokens.warning,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // Internal destinations show a chevron, anything else an external-link marker.
                Icon(
                    painter = painterResource(
                        if (option.action is NavigationTarget.InternalDestination) R.drawable.ic_next_nav_icon
                        else R.drawable.ic_external_link_indicator
                    ),
                    contentDescription = null,
                )
            }
        }

        // The divider sits inside the column's padding, so it is inset 16dp from each side rather
        // than spanning the full width.
        Divider(color = AlratoThemeAccess.colors.divider)
    }
}

@Composable
private fun ButtonRow(
        button: AccountListItem.Button,
        onItemSelected: (NavigationTarget) -> Unit
) {
    // The margins are outside the Surface; the button inside fills the remaining width.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 28.dp, end = 16.dp),
    ) {
        // button.action is read when the click happens and passed to the same handler that option
        // rows use.
        PrimaryButtonRes(
            button.text,
            Modifier.fillMaxWidth(),
            IconSize.Large(),
            onClick = { onItemSelected(button.action) }
        )
    }
}

@Composable
private fun EmptyRow() {
    // Serves both for Divider rows and for the trailing gap after the list, so changing this
    // height changes both.
    Spacer(modifier = Modifier.height(28.dp))
}

@Composable
private fun CreateSignOutConfirmationBottomSheet(
    onSignOutConfirmed: () -> Unit,
    onCancel: () -> Unit,
) {
    // Remembered with onSignOutConfirmed as its key, so the same lambda instance is reused across
    // recompositions until the callback itself changes.
    val signInOutcome =
        remember(onSignOutConfirmed) {
            {
                onSignOutConfirmed()
            }
        }
    // This message is passed as the alert's title; no separate body text is given.
    val message = StringContent.Resources(R.string.sign_out_confirmation_dialog_message)
    // Two actions: sign-out wraps the remembered lambda, and cancel is the shared companion action
    // defined by SheetAction.
    val buttons =
        persistentSetOf<SheetAction>(DialogButton2.SignOut(signInOutcome), SheetAction.Companion.CancelAction)
    // Any action, after its own listener, runs the same path as cancelling, which hides the shared sheet.
    showAlertContent(
        title = message,
        actions = buttons,
        onActionClick = { onCancel() })
}
