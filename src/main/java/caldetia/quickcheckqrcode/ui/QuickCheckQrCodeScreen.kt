/*
 * Renders a stateless Compose screen with a transparent close toolbar, a centred title, a
 * description and a full-width primary button. Both user actions go through the single
 * onQuickCheckQrCodeScreenAction callback: the toolbar's close icon sends RequestState.Pending and
 * the button sends RequestState.Idle, so the caller decides what each state does. Each element
 * carries a test tag, and most also record their drawable or colour through
 * TestSemanticsProperties so UI tests can check how they look.
 */
package caldetia.quickcheckqrcode.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.buttons.IconSize
import app.caldetia.composables.CaldeTiaToolbar
import app.bindingadapters.TestSemanticsProperties
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.typography.AlratoThemeAccess
import app.typography.ColorTokens
import app.uistate.RequestState
import com.alrato.ui.buttons.PrimaryButton
import com.alrato.ui.utils.StringContent

/**
 * QuickCheckQrCodeScreen is a composable that displays the Quick Check QR Code screen.
 * It contains a toolbar with a close button, a title, a description, and a call-to-action button.
 */
@Composable
fun QuickCheckQrCodeScreen(
    onQuickCheckQrCodeScreenAction: (RequestState) -> Unit
) {
    // The Scaffold's scaffoldPadding is applied before the 16.dp horizontal padding, so the
    // content starts below the toolbar. The Column's background is drawn inside both paddings, but
    // the Scaffold paints the same colorOLower token, so no gap in colour shows.
    Scaffold(
        topBar = {
            /*
             *  Description: Close button in top app bar.
             */
            CaldeTiaToolbar(
                title = StringContent.Resources(StringResources.empty_string),
                modifier = Modifier.semantics {
                    // The drawable recorded for tests is DrawableIds.ic_close, the same id as
                    // navigationIconRes. If the icon changes, both places must change, or tests
                    // will check the wrong drawable.
                    testTag = "spgQuickCheckQrCodeToolbar"
                    // The title is the empty_string resource, so the toolbar's accessible and
                    // test-visible content comes from this tag and the icon label rather than from
                    // a title.
                    TestSemanticsProperties.setTestDrawableResId(this, DrawableIds.ic_close)
                },
                navigationIconRes = DrawableIds.ic_close,
                navigationIconLabelRes = StringResources.spg_close,
                onNavigationClick = { onQuickCheckQrCodeScreenAction(RequestState.Pending) },
                backgroundColor = Color.Transparent
            )
        },
        backgroundColor = ColorTokens.colorOLower
    ) { scaffoldPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding)
                .padding(horizontal = 16.dp)
                .background(ColorTokens.colorOLower)
                .semantics {
                    // The tag names the whole content column, so tests can find the screen even
                    // though the toolbar sits outside it.
                    testTag = "spgQuickCheckQrCodeScreen"
                    // This records the same colour token passed to .background above, so tests can
                    // check the background colour.
                    TestSemanticsProperties.setTestBackgroundColor(this, ColorTokens.colorOLower)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            /*
             *  Description: Title text.
             */
            Text(
                text = stringResource(StringResources.spg_quick_check_qr_code_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp)
                    .semantics {
                        // The recorded colour repeats the Text's color argument, colorBLower.
                        // Changing one without the other makes the colour checked in tests differ
                        // from what is drawn.
                        testTag = "spgQuickCheckQrCodeScreenTitle"
                        TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
                    },
                color = ColorTokens.colorBLower,
                textAlign = TextAlign.Center,
                style = AlratoThemeAccess.alratoTypography.title
            )

            /*
             *  Description: Description text.
             */
            Text(
                text = stringResource(StringResources.spg_quick_check_qr_code_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .semantics {
                        // Tests find the description by the tag "Message", not "Description".
                        testTag = "spgQuickCheckQrCodeScreenMessage"
                        // As with the title, this records the colorBLower token that is also
                        // passed as color.
                        TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
                    },
                color = ColorTokens.colorBLower,
                textAlign = TextAlign.Center,
                style = AlratoThemeAccess.alratoTypography.body
            )

            /*
             *  Description: Call-to-action button.
             */
            PrimaryButton(
                text = StringResources.spg_quick_check_qr_code_cta,
                heightConstraint = IconSize.Large(),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("spgQuickCheckQrCodeScreenButton"),
                onClick = { onQuickCheckQrCodeScreenAction(RequestState.Idle) },
            )
        }
    }
}
