/*
 * Builds the account screen in Compose: a scrollable column inside a Scaffold that holds a
 * membership card, a feedback header and option, and an exit button. AccountScreen turns every tap
 * into one AccountScreenAction value and passes it to its single callback, so the caller decides
 * what each tap does. AccountMembershipCard takes plain lambdas and knows nothing of those
 * actions. Test tags and TestSemanticsProperties colours let UI tests find each element and check
 * its colours.
 */
package account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.bindingadapters.TestSemanticsProperties
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess
import app.ui.buttons.IconSize
import com.alrato.caldetia.presentation.account.fragments.AccountScreenAction
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.SecondaryButtonRes
import ui.listitems.account.AccountHeaderItem
import ui.listitems.account.AccountOptionItem

/**
 * Renders the voucher card as a title, a description and two full-width buttons stacked
 * vertically. The caller supplies both click handlers, and the given modifier is applied to the
 * outer Surface before its own width, padding and semantics.
 */
@Composable
fun AccountMembershipCard(
    modifier: Modifier = Modifier,
    viewVouchersClick: () -> Unit,
    viewRalteZoCardClick: () -> Unit
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = false) {
                // mergeDescendants is false so the title, description and buttons keep their own
                // semantics nodes and tags instead of folding into this card's node.
                testTag = "spgAccountCard"
                // The test background colour repeats the Surface colour below, so a test reading
                // it sees the token the card is drawn with; change both together or they will
                // disagree.
                with(TestSemanticsProperties) {
                    testBackgroundColor = ColorTokens.colorCLower
                }
            },
        shape = RoundedCornerShape(8.dp),
        color = ColorTokens.colorCLower
    ) {
        // Padding arguments run start, top, end, bottom, giving 16 dp on three sides and 20 dp
        // below the secondary button.
        Column(
            modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 20.dp)
        ) {
            Text(
                text = stringResource(StringResources.spg_account_voucher_card_title),
                color = ColorTokens.colorBLower,
                style = AlratoThemeAccess.alratoTypography.titleStyle,
                modifier =
                    Modifier
                        .padding(bottom = 4.dp)
                        .semantics(mergeDescendants = false) {
                            testTag = "spgAccountCardTitle"
                            with(TestSemanticsProperties) {
                                testColor = ColorTokens.colorBLower
                            }
                        }
            )
            Text(
                text =stringResource(StringResources.spg_account_voucher_card_description),
                color = ColorTokens.colorBLower,
                style = AlratoThemeAccess.alratoTypography.descriptionStyle,
                modifier =
                    Modifier
                        .padding(bottom = 16.dp)
                        .semantics(mergeDescendants = false) {
                            testTag = "spgAccountCardDescription"
                            with(TestSemanticsProperties) {
                                testColor = ColorTokens.colorBLower
                            }
                        }
            )
            // The 16 dp bottom padding separates this button from the secondary button beneath it.
            PrimaryButtonRes(
                text = StringResources.spg_account_voucher_card_cta,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .testTag("spgAccountCardVoucherButton"),
                iconSize = IconSize.Medium(),
                onClick = viewVouchersClick
            )

            SecondaryButtonRes(
                text = StringResources.view_my_alrato_card_cta,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("spgAccountCardRalteZoButton"),
                iconSize = IconSize.Medium(),
                onClick = viewRalteZoCardClick
            )
        }
    }
}

@Composable
fun AccountScreen(
    modifier: Modifier = Modifier,
    onAccountScreenAction: (AccountScreenAction) -> Unit
) {
    // Scaffold's padding values are applied after verticalScroll, so they and the extra 28 dp of
    // vertical padding sit inside the scrolled content and move with it rather than staying fixed.
    Scaffold(
        topBar = AccountScreenComposables.toolbarComposable,
        backgroundColor = ColorTokens.colorULower
    ) { paddingValues ->
        Column(
            modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues)
                .padding(vertical = 28.dp)
        ) {
            // Arguments are positional: the first lambda, bound to the voucher button, sends
            // VouchersAction; the second, bound to the card's secondary button, sends CloseAction.
            AccountMembershipCard(
                Modifier,
                {
                    onAccountScreenAction.invoke(AccountScreenAction.VouchersAction)
                },
                {
                    onAccountScreenAction.invoke(AccountScreenAction.CloseAction)
                }
            )

            AccountHeaderItem(StringResources.spg_account_feedback_header, Modifier.padding(horizontal = 16.dp), true)

            // The trailing lambda is this item's click handler and starts the feedback flow by
            // sending FeedbackFlowAction.
            AccountOptionItem(
                StringResources.spg_account_feedback_option,
                showWarning = true,
                iconRes = DrawableIds.ic_next_nav_icon
            ) {
                onAccountScreenAction.invoke(AccountScreenAction.FeedbackFlowAction)
            }

            // The 28 dp top padding separates the exit button from the feedback option, and
            // tapping it sends DismissAction.
            SecondaryButtonRes(
                text = StringResources.spg_account_exit_scan_pay_go_cta,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 28.dp)
                    .testTag("spgAccountExitButton"),
                iconSize = IconSize.Medium(),
                onClick = {
                    onAccountScreenAction.invoke(AccountScreenAction.DismissAction)
                }
            )


        }
    }
}
