/*
 * Builds a full-screen force update prompt in Compose. The public CaldeTiaForceUpdateScreen fixes
 * the text, background and footer, then delegates to AlratoForceUpdateScreen, which lays out a Box
 * holding Content and, when asked, Footer. Every button click goes through one onActionClick
 * callback as a State value, so the caller tells update, not now and open settings apart only by
 * which State arrives. Test tags and TestSemanticsProperties values are attached so UI tests can
 * find each element and check the drawable and background colour.
 */
package forceupdate

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.bindingadapters.TestSemanticsProperties
import app.snackbar.helpers.isSmallScreen
import app.typography.ColorTokens
import theme.AppTheme as AlratoThemeAccess
import app.ui.buttons.IconSize
import com.alrato.groceries.R
import com.alrato.ui.buttons.AlratoSecondaryInvertedButton
import com.alrato.ui.buttons.AlratoUnderlineInvertedButton
import com.alrato.ui.utils.StringContent
import state2.State

/**
 * @param textResId The resource ID for the text.
 * @param modifier Modifier applied to the content column.
 * @param onUpdateClick Called when the update button is clicked.
 * @param onNotNowClick Called when the not now button is clicked.
 */
@Composable
private fun Content(
    @StringRes textResId: Int,
    modifier: Modifier,
    onUpdateClick: () -> Unit,
    onNotNowClick: () -> Unit
) {
    // Image, title, body text and the two buttons stack top to bottom in this order, centred
    // horizontally. The caller's modifier decides where the whole column sits inside the parent
    // Box.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image has a null contentDescription, so accessibility services treat it as
        // decorative. Its drawable id is also exposed through test semantics so tests can assert
        // which picture is shown.
        Image(
            painterResource(id = R.drawable.ic_force_update_with_app_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 28.dp)
                .semantics {
                    testTag = "forceUpdateImage"
                    with(TestSemanticsProperties) {
                        testDrawableResId = R.drawable.ic_force_update_with_app_icon
                    }
                }
        )
        // The title string is the same for every variant; only the body text below changes with
        // textResId.
        val headerTitle = stringResource(id = R.string.force_update_new_title)
        Text(
            text = headerTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .testTag("forceUpdateTitle"),
            color = ColorTokens.colorD0,
            textAlign = TextAlign.Center,
            style = AlratoThemeAccess.alratoTypography.titleStyle,
        )
        Text(
            text = stringResource(id = textResId),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .testTag("forceUpdateText"),
            color = ColorTokens.colorD0,
            textAlign = TextAlign.Center,
            style = AlratoThemeAccess.alratoTypography.bodyStyle
        )
        // Only this update button fills the width. The not now button below keeps its own width
        // and is centred by the column.
        AlratoSecondaryInvertedButton(
            text = StringContent.Resources(R.string.force_update_update_cta_text),
            heightConstraint = IconSize.Small(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .testTag("forceUpdateUpdateNowButton"),
            onClick = onUpdateClick)
        AlratoUnderlineInvertedButton(
            text = R.string.force_update_not_now_cta_text,
            heightConstraint = IconSize.Small(),
            modifier = Modifier.testTag("forceUpdateNotNowButton"),
            onClick = onNotNowClick)
    }
}

/**
 * @param onOpenSettingsClick Open the settings
 */
@Composable
private fun BoxScope.Footer(onOpenSettingsClick:() -> Unit) {
     // Because this is a BoxScope extension, align pins the footer to the bottom of the enclosing
     // Box, independently of where Content sits. The Box's 40 dp horizontal padding still narrows
     // it.
     Column(
         modifier = Modifier
             .fillMaxWidth()
             .align(Alignment.BottomCenter)
             .padding(bottom = 24.dp),
         horizontalAlignment = Alignment.CenterHorizontally) {
         Text(
             text = stringResource(id = R.string.spg_force_update_footer_text),
             modifier = Modifier
                 .fillMaxWidth()
                 .testTag("forceUpdateFooterText"),
             color = ColorTokens.colorD0,
             textAlign = TextAlign.Center,
             style = AlratoThemeAccess.alratoTypography.bodyStyle,
         )
         AlratoUnderlineInvertedButton(
             text = R.string.spg_open_settings_footer_cta_text,
             heightConstraint = IconSize.Small(),
             modifier = Modifier.testTag("forceUpdateOpenSettingsButton"),
             onClick = onOpenSettingsClick)
     }
 }


/**
 * Displays a full-screen force update prompt for Scan, Pay and Go.
 */
@Composable
fun CaldeTiaForceUpdateScreen(
    onActionClick: (state: State) -> Unit
) =
    AlratoForceUpdateScreen(
        textResId = R.string.spg_force_update_text,
        backgroundColor = ColorTokens.colorOUpper,
        showFooter = true,
        onActionClick = onActionClick
    )

/**
 * Displays a full-screen force update prompt.
 *
 * @property textResId The resource ID for the text.
 * @property backgroundColor The screen background.
 * @property showFooter Will display the footer if true.
 * @property onActionClick Supplies options [State.Loaded], [State.Empty] and [State.Loading]
 *                         depending on which button is clicked.
 */
@Composable
private fun AlratoForceUpdateScreen(
    @StringRes textResId: Int,
    backgroundColor: Color,
    showFooter: Boolean,
    onActionClick: (state: State) -> Unit
) {
    // The padding is on the container, so the content and the footer both stay 40 dp in from each
    // side edge.
    val containerModifier = Modifier
        .fillMaxSize()
        .background(backgroundColor)
        .padding(horizontal = 40.dp)
    Box(
        modifier = containerModifier
            .semantics {
                testTag = "forceUpdateScreen"
                // Exposing the background colour as a semantics property lets tests check which
                // colour the variant used.
                with(TestSemanticsProperties) { testBackgroundColor = backgroundColor }
            },
    ) {
        val contentModifier: Modifier
        // Both conditions must hold. A small screen without a footer, or a larger screen with one,
        // keeps the content centred; only a small screen with a footer moves it to the top.
        if (LocalConfiguration.current.isSmallScreen() && showFooter) {
            contentModifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 24.dp) // Push the content down on small screens with a footer.
        } else {
            contentModifier = Modifier.align(Alignment.Center)
        }
        // Each button maps to a fixed State: update now sends State.Loaded and not now sends
        // State.Empty. Callers must branch on these values, not on what the names suggest.
        Content(
            textResId = textResId,
            modifier = contentModifier,
            onUpdateClick = { onActionClick(State.Loaded) },
            onNotNowClick = { onActionClick(State.Empty) }
        )
        // Footer is emitted after Content, so it draws on top wherever the two meet in the Box.
        // Its open-settings button reports State.Loading.
        if (showFooter) {
            Footer {
                onActionClick(State.Loading)
            }
        }
    }
}
