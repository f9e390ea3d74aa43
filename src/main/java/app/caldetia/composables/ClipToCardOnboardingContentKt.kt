/*
 * Builds a full-screen onboarding screen: a toolbar with a close icon above a centered column
 * holding an illustration, a title, a description and two buttons. Every way out of the screen
 * calls onActionClick, so the caller can handle dismissal in one place: the toolbar close icon,
 * the view-vouchers button and the continue-shopping button. Only the view-vouchers button also
 * calls action.onSheetEvent(), and it does so before onActionClick. The illustration shrinks on
 * small screens, and each element carries a test tag plus test semantics for UI tests.
 */
package app.caldetia.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.bindingadapters.TestSemanticsProperties
import app.bottomsheet.ClickAction
import app.snackbar.helpers.isSmallScreen
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess
import app.ui.buttons.IconSize
import com.alrato.ui.buttons.SecondaryButtonRes
import com.alrato.ui.buttons.UnderlineButton
import com.alrato.ui.utils.StringContent

/**
 * Content for clip to card onboarding screen.
 * It explains clip to card functionality to users,
 * and guides them to either the vouchers screen or to continue shopping.
 * If the user performs either action then the onActionClick lambda will be invoked
 */
@Composable
fun ClipToCardOnboardingContent(action: ClickAction, onActionClick: () -> Unit) {
    // Read from LocalConfiguration during composition, so a recomposition after a configuration
    // change re-evaluates the image size below.
    val isSmallScreen = LocalConfiguration.current.isSmallScreen()
    // Scaffold supplies innerPadding, which the column applies so its content is laid out below
    // the top bar rather than behind it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CaldeTiaToolbar(
                title = StringContent.Resources(StringResources.empty_string),
                modifier = Modifier.semantics(mergeDescendants = false) {
                    testTag = "spgClipToCardOnboardingToolbar"
                    // Records the close icon's drawable id in test semantics, the same id passed
                    // as navigationIconRes below.
                    with(TestSemanticsProperties) { testDrawableResId = DrawableIds.ic_close }
                },
                navigationIconRes = DrawableIds.ic_close,
                navigationIconLabelRes = StringResources.close,
                onNavigationClick = onActionClick,
                backgroundColor = AlratoThemeAccess
                    .alratoColors
                    .toolbarBackground
            )
        }
    ) { innerPadding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AlratoThemeAccess.alratoColors.contentBackground)
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The parentheses make the semantics block apply to whichever branch is chosen. A
            // small screen gives width 192.dp with 16.dp top padding, and any other screen gives
            // width 288.dp with no extra padding. contentDescription is null, so accessibility
            // services treat the image as decorative.
            Image(
                painter = painterResource(DrawableIds.vouchers_onboarding),
                contentDescription = null,
                modifier = (if (isSmallScreen) Modifier
                    .width(192.dp)
                    .padding(top = 16.dp)
                else
                    Modifier.width(288.dp)).semantics(mergeDescendants = false) {
                    testTag = "spgClipToCardImage"
                    with(TestSemanticsProperties) { testDrawableResId = DrawableIds.vouchers_onboarding }
                }
            )


            // The title and the description are both full width with centered text, so wrapped
            // lines stay centered within the column.
            Text(
                text = stringResource(StringResources.spg_clip_to_card_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .semantics(mergeDescendants = false) {
                        testTag = "spgClipToCardTitle"
                        TestSemanticsProperties.setTestColor(this, ColorTokens.primaryText)
                    },
                color = AlratoThemeAccess.alratoColors.contentText,
                textAlign = TextAlign.Center,
                style = AlratoThemeAccess.alratoTypography.titleStyle,
            )

            Text(
                text = stringResource(StringResources.spg_clip_to_card_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .semantics(mergeDescendants = false) {
                        testTag = "spgClipToCardDescription"
                        TestSemanticsProperties.setTestColor(this, ColorTokens.primaryText)
                    },
                color = AlratoThemeAccess.alratoColors.contentText,
                textAlign = TextAlign.Center,
                style = AlratoThemeAccess.alratoTypography.bodyStyle,
            )

            // Inside onClick, action.onSheetEvent() runs before onActionClick, so the sheet event
            // is sent before the caller's shared dismiss handling.
            SecondaryButtonRes(
                text = StringResources.spg_clip_to_card_view_vouchers,
                iconSize = IconSize.Small(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .testTag(tag = "spgClipToCardViewVouchersButton"),
                onClick = {
                    action.onSheetEvent()
                    onActionClick()
                }
            )

            // Unlike the vouchers button, this one does not touch action. It only calls
            // onActionClick, the same callback the toolbar close icon uses.
            UnderlineButton(
                text = StringResources.spg_clip_to_card_view_continue_shopping,
                heightConstraint = IconSize.Small(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .testTag(tag = "spgClipToCardContinueShopButton"),
                onClick = { onActionClick() }
            )
        }
    }
}
