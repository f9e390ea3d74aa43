/*
 * Renders a full-screen, scrollable explanation of using a voucher in a store: an illustration, a
 * centered title and description, and a confirm button under them. The entry point forwards to
 * showScreenContent, which passes its body as a ColumnScope lambda into showScaffold. showScaffold
 * adds the close toolbar, back handling and page tracking, then places that body in a padded
 * Column. The close icon, system back and the button all call the same onCloseScreen, so the
 * caller alone decides how the screen is dismissed.
 */
package app.vouchers.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import designsystem.R.dimen as DimenResources
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.snackbar.helpers.isSmallScreen
import theme.AppTheme
import app.ui.buttons.IconSize
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.AlratoButtonState
import ui.shared.Toolbar

/**
 * Module-visible entry point that only forwards both callbacks unchanged.
 */
@Composable
internal fun howToUseInStoreScreen(onCloseScreen: () -> Unit, trackPageHit: (FirebaseScreen) -> Unit) =
    showScreenContent(onCloseScreen, trackPageHit)

@Composable
private fun showScreenContent(onCloseScreen: () -> Unit, trackPageHit: (FirebaseScreen) -> Unit) {
    showScaffold(
        modifier = Modifier.fillMaxSize(),
        onCloseScreen = onCloseScreen,
        trackPageHit = trackPageHit,
    ) {
        // weight(1f) is available here because this lambda runs inside the ColumnScope of the
        // Column built in showScaffold.
        showContent(modifier = Modifier.fillMaxWidth().weight(1f))
        // The content's weight fills leftover height, which pushes the button to the bottom on tall
        // screens; the 36dp spacer keeps a gap above it when the content is long enough to scroll.
        Spacer(modifier = Modifier.heightIn(min = 36.dp))
        // The click label reuses the accessibility string of the toolbar close icon, because both
        // controls run onCloseScreen.
        PrimaryButtonRes(
            text = StringIds.ok_understood,
            iconSize = IconSize.Large(),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            state = AlratoButtonState.Enabled(onClickLabel = StringIds.acc_return_to_vouchers),
            onClick = onCloseScreen,
        )
    }
}

@Composable
private fun showScaffold(
    modifier: Modifier = Modifier,
    onCloseScreen: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Always enabled, so system back is routed to onCloseScreen instead of the default back
    // dispatch; if the caller's onCloseScreen does nothing, back does nothing either.
    BackHandler(enabled = true, onBack = onCloseScreen)

    // Runs on every ON_RESUME, not once per composition, so the page hit is reported again each
    // time the screen returns to the foreground.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.HowToUseInStoreVouchers)
    }

    // The toolbar pads itself by the top and horizontal status-bar insets and shows only the close
    // icon; the Scaffold's inner padding is then applied to the Column, followed by an extra 5dp
    // at the top and 16dp at the bottom.
    Scaffold(
        modifier = modifier,
        topBar = {
            Toolbar(
                content = null,
                navigationIconRes = DrawableResources.ic_close_grey,
                navigationIconDescriptionRes = StringIds.acc_return_to_vouchers,
                navigationAction = onCloseScreen,
                padding = WindowInsets.statusBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = DimenResources.default_toolbar_no_elevation,
                backgroundColor = Color.Transparent,
            )
        },
        backgroundColor = AppTheme.colors.background,
    ) { insetsPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(insetsPadding)
                .padding(top = 5.dp, bottom = 16.dp),
            content = content,
        )
    }
}

/**
 * The caller's modifier carries the fill and weight, so this column takes the leftover height and
 * scrolls within it.
 */
@Composable
private fun showContent(modifier: Modifier) {
    val titleText = stringResource(StringIds.voucher_how_to_use_in_store_c2c_title)
    val descriptionText = stringResource(StringIds.voucher_how_to_use_in_store_c2c_description)
    // For a title "A" and a description "B", this produces "A. B".
    val accessibilityDescription = "$titleText. $descriptionText"

    // verticalScroll comes before padding, so the scrollable area spans the full width, including
    // the 16dp side padding.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            // Screen readers announce title and description together as one description
            .clearAndSetSemantics {
                contentDescription = accessibilityDescription
            },
        verticalArrangement = Arrangement.Top,
    ) {
        // The image is decorative with a null description; the cleared semantics above would hide
        // it anyway.
        Image(
            painter = painterResource(DrawableResources.vouchers_how_to_use_in_store_find_voucher),
            modifier = Modifier
                .testTag("howToUseInStoreImage")
                .size(
                    if (LocalConfiguration.current.isSmallScreen()) 240.dp else 288.dp,
                )
                .align(Alignment.CenterHorizontally),
            contentDescription = null,
        )

        // Fixed gap between the illustration and the title; it scrolls together with the content
        // rather than stretching.
        Spacer(modifier = Modifier.height(32.dp))

        Text(
            text = titleText,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The description uses the body style, while the title uses the headline style; both are
        // read only through the combined description.
        Text(
            text = descriptionText,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }
}
