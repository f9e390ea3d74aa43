/*
 * Draws the account screen as a full-size surface, padded by the given insets, that holds a lazy
 * list whose content comes from LazyColumnBuilder. Sheet actions share sheetState: a sign-out
 * request puts a confirmation sheet into the current host's contents and passes the result to
 * onOpenSheet, while link handling goes to a UrlLinkHandler built with the same state. The
 * callbacks, the handler and the list content are wrapped in remember, so each is rebuilt only
 * when one of its keys changes.
 */
package myaccount

import app.account.MyAccountViewState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.bottomsheet.BottomSheetHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.account.navigation.NavigationTarget
import theme.AppTheme

class PaddedContent(
    private val onOpenSheet: (BottomSheetHost) -> Unit,
    private val onSignOutConfirm: () -> Unit,
    private val onUrlSelected: (String) -> Unit,
    private val viewState: MyAccountViewState,
    private val onEditDetails: () -> Unit,
    private val onDalraRa: () -> Unit,
    private val onHelp: () -> Unit,
    private val onNavigate: (NavigationTarget, (String) -> Unit, () -> Unit) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: MutableState<BottomSheetHost>,
) {
    /**
     * Must run inside composition, because it uses remember and Compose layout calls.
     */
    @Composable
    fun renderPadded(padding: PaddingValues) {
        Surface(
            modifier = Modifier.fillMaxSize().padding(padding),
            color = AppTheme.colors.background,
        ) {
            // Hides the currently shown bottom sheet.
            val hideSheet: () -> Unit = { scope.launch { sheetState.value.state.hide() } }

            // Sign-out asks for confirmation first: the current host's contents are replaced by
            // the sign-out confirmation sheet, which is given onSignOutConfirm and hideSheet, and
            // the updated host is handed to onOpenSheet.
            val requestSignOut = remember(onOpenSheet, onSignOutConfirm, hideSheet) {
                {
                    onOpenSheet(
                        sheetState.value.updateContents {
                            drawSignOutConfirmationBottomSheet(onSignOutConfirm, hideSheet)
                        }
                    )
                }
            }

            val urlHandler = remember(onOpenSheet, onUrlSelected, hideSheet) {
                UrlLinkHandler(
                    onOpenSheet = onOpenSheet,
                    sheetState = sheetState,
                    onUrlSelected = onUrlSelected,
                    openSheet = hideSheet
                )
            }

            // The test tag gives UI tests a fixed handle on the list.
            LazyColumn(
                modifier = Modifier.fillMaxSize().testTag("myAccountContainer"),
                content = remember(
                    viewState,
                    onEditDetails,
                    requestSignOut,
                    onDalraRa,
                    onHelp,
                    onNavigate,
                    urlHandler
                ) {
                    // The builder gets requestSignOut rather than onSignOutConfirm, so sign-out
                    // from the list goes through the confirmation sheet.
                    LazyColumnBuilder(
                        viewState,
                        onEditDetails,
                        requestSignOut,
                        onDalraRa,
                        onHelp,
                        onNavigate,
                        urlHandler
                    )
                },
            )
        }
    }
}
