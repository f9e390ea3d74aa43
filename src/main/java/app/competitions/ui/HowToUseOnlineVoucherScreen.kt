/*
 * Shows a full-screen, scrollable page of instructions for using vouchers online, with a close
 * toolbar and an acknowledgement button at the bottom. The public entry point passes the C2C
 * instruction sections into a private wrapper that handles back navigation, analytics and layout.
 * Each section is a title-plus-body block. System back, the toolbar icon and the bottom button all
 * call the same onCloseScreen, and a page hit is reported whenever the screen resumes.
 */
package app.competitions.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.ui.buttons.PrimaryButton
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.utils.StringContent
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.typography.AlratoThemeAccess
import app.typography.ColorTokens
import app.ui.buttons.IconSize
import ui.shared.Toolbar

@Composable
fun HowToUseOnlineScreen(
    onCloseScreen: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit
) {
    // Passes the C2C sections as the content slot, which the wrapper places above the spacer and
    // button.
    HowToUseOnlineVoucherScreen(onCloseScreen, trackPageHit) {
        C2CInstructionsSections()
    }
}

@Composable
private fun HowToUseOnlineVoucherScreen(
    onCloseScreen: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Enabled unconditionally, so while this screen is composed, system back goes to the same
    // close callback as the toolbar and button.
    BackHandler(enabled = true, onBack = onCloseScreen)

    // Fires on every ON_RESUME, not just the first composition, so coming back from the background
    // or from another screen logs another page hit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.HowToUseOnlineVouchers)
    }

    // The toolbar padding uses only the status bar's horizontal and top insets and adds 16dp on
    // the right. No bottom inset is applied to the bar.
    Scaffold(
        topBar = {
            Toolbar(
                content = StringContent.Resources(StringIds.voucher_wallet_use_online_bottom_sheet_title),
                navigationIconRes = DrawableResources.ic_close,
                navigationIconDescriptionRes = StringIds.acc_return_to_vouchers,
                navigationAction = onCloseScreen,
                padding = WindowInsets.statusBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .add(WindowInsets(right = 16.dp))
                    .asPaddingValues()
            )
        },
        backgroundColor = ColorTokens.screenBackground
    ) { innerPadding ->
        Surface(modifier = Modifier.padding(innerPadding)) {
            // Padding is applied after verticalScroll, so it sits inside the scrolled content and
            // moves with it rather than staying fixed at the edges.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Runs in this ColumnScope, so the slot's items stack in this column ahead of the
                // spacer and button.
                content()

                // Pushes the button to the bottom of the screen
                Spacer(modifier = Modifier.weight(1f))

                // The test tag is on the wrapping Row rather than on the button, so tests locate
                // the button through its parent.
                Row(modifier = Modifier.testTag("okButton")) {
                    // onClickLabel gives accessibility services the return-to-vouchers action
                    // label, matching what the click actually does.
                    PrimaryButton(
                        text = StringIds.ok_understood,
                        heightConstraint = IconSize.Large(),
                        modifier = Modifier.fillMaxWidth(),
                        buttonState = AlratoButtonState.Enabled(onClickLabel = StringIds.acc_return_to_vouchers),
                        onClick = onCloseScreen
                    )
                }
            }
        }
    }
}

/**
 * Each section is followed by a 24dp gap. This includes the last one, which keeps the final text
 * apart from what the caller places after it.
 */
@Composable
internal fun C2CInstructionsSections() {
    InstructionsSection(
        stringResource(StringIds.how_to_use_online_vouchers_c2c_title_one),
        stringResource(StringIds.how_to_use_online_vouchers_text_one)
    )
    Spacer(modifier = Modifier.height(24.dp))
    InstructionsSection(
        stringResource(StringIds.how_to_use_online_vouchers_title_two),
        stringResource(StringIds.how_to_use_online_vouchers_c2c_text_two)
    )
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Takes already-resolved strings, so the section itself does no resource lookups.
 */
@Composable
private fun InstructionsSection(
    title: String,
    text: String
) {
    Column(
        // Title and text are read out together as one item
        modifier = Modifier
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = ColorTokens.primaryText,
            style = AlratoThemeAccess.typography.title
        )
        // The 12dp gap separates the title from the body visually; the merged semantics still read
        // them title-first.
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = text,
            color = ColorTokens.primaryText,
            style = AlratoThemeAccess.typography.body
        )
    }
}
