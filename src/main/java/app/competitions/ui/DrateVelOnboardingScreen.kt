/*
 * Shows a full-screen onboarding page for the rewards feature, with an image, a title, a message
 * and a close button, and reports analytics through callbacks supplied by the caller. The caller's
 * onCloseScreen does the closing. The system back gesture, the toolbar icon and the bottom button
 * all invoke it, but only the bottom button also calls trackCloseButtonClick first. The page hit
 * and the prompt view are both reported from one lifecycle effect, in that order.
 */
package app.competitions.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.typography.ColorTokens
import app.typography.ThemeAccess
import theme.AppTheme.typography
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.utils.StringContent
import modifiers.scaffoldPadding
import app.ui.buttons.IconSize
import ui.shared.Toolbar

@Composable
fun DrateVelOnboardingScreen(
    onCloseScreen: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    trackCloseButtonClick: () -> Unit,
    trackViewDrateVelPrompt: () -> Unit,
) {
    // This handler is always enabled, so a back press never reaches an outer handler while this
    // screen is composed. It closes the screen without calling the click tracking.
    BackHandler(enabled = true, onBack = onCloseScreen)
    // The block runs on the owner's ON_CREATE event. A lifecycle observer added after creation
    // still receives that event as it catches up, so both events are reported when the screen
    // enters composition, not on each recomposition.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        trackPageHit(FirebaseScreen.DrateVelOnboarding)
        trackViewDrateVelPrompt()
    }

    // The toolbar has an empty title and a close icon that calls onCloseScreen. Its padding takes
    // only the top and horizontal safe-drawing insets, so the bottom inset is not applied to the
    // toolbar.
    Scaffold(
        topBar = {
            Toolbar(
                content = StringContent.Resources(StringIds.empty_string),
                navigationIconRes = DrawableResources.ic_close_white,
                navigationIconDescriptionRes = StringIds.acc_return_to_vouchers,
                navigationAction = onCloseScreen,
                padding =
                    WindowInsets.safeDrawing
                        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                        .asPaddingValues(),
                contentColor = ColorTokens.colorVLower,
            )
        },
        containerColor = ThemeAccess.colors.screenBackground,
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .scaffoldPadding(paddingValues, true)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null content description marks the image as decorative, so accessibility services
            // skip it. The test tag lets UI tests find it.
            Image(
                painter = painterResource(DrawableResources.threshold_rewards_onboarding_image),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .testTag("drateVelOnboardingImage"),
                contentScale = ContentScale.FillWidth,
            )

            Text(
                text = stringResource(StringIds.threshold_rewards_onboarding_title),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                style = typography.title,
            )

            Text(
                text = stringResource(StringIds.threshold_rewards_onboarding_message),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                style = typography.body,
            )

            Spacer(Modifier.weight(1f))

            // onClick calls trackCloseButtonClick before onCloseScreen, so the click is recorded
            // before the screen is asked to close. This is the only close path that records a
            // click.
            PrimaryButtonRes(
                text = StringIds.threshold_rewards_onboarding_close_cta,
                iconSize = IconSize.Medium(),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp)
                        .testTag("drateVelOnboardingCloseButton"),
                onClick = {
                    trackCloseButtonClick()
                    onCloseScreen()
                },
            )
        }
    }
}
