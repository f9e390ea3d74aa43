/*
 * Shows a scrollable onboarding screen: a cropped header image with a close icon laid over it, a
 * centred title and message, then a continue button. The close icon, the continue button and the
 * system back gesture all call onCloseScreen, so the caller decides what closing means. The
 * caller's trackPageHit callback reports the screen view once the hosting lifecycle reaches
 * ON_CREATE.
 */
package loyalty.brimerix.rewards

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.buttons.PrimaryButtonRes
import app.ui.buttons.IconSize
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.typography.AlratoThemeAccess
import app.typography.ColorTokens
import app.snackbar.helpers.clickableWithoutRipple

@Composable
fun OnboardingContent(onCloseScreen: () -> Unit, trackPageHit: (FirebaseScreen) -> Unit) {
    // With enabled fixed at true, system back always goes to onCloseScreen instead of the default
    // back dispatch.
    BackHandler(enabled = true, onBack = onCloseScreen)

    // The hit is sent from a lifecycle observer, so recompositions do not report the screen again.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        trackPageHit(FirebaseScreen.NewUserOnboardingJLRewards)
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val topOffset = 24.dp
        // The screen height in dp, less the 24 dp offset, is the available height the header size
        // is derived from.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp - topOffset
        // The remembered header height works out to imageWidth: on an 800 dp screen, 776 × (233 /
        // 776) gives 233 dp. Because remember has no keys, the value is computed once per entry
        // into composition.
        val imageWidth = 233.dp

        // Header height scaled against the available screen height
        val imageHeight = remember { screenHeight * (imageWidth / screenHeight) }

        // The Box stacks its children at top-start, so the close icon is drawn over the image's
        // upper-left corner.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // fillMaxWidth comes before size, so the width stays at full width and only the height
            // takes imageHeight. Crop scaling fills that box.
            Image(
                painter = painterResource(DrawableResources.my_john_lewis_brand_header),
                contentDescription = null,
                modifier = Modifier.testTag("brimeRixOnboardingImage").fillMaxWidth().size(imageWidth, imageHeight),
                contentScale = ContentScale.Crop,
            )

            // The padding comes after clickable, so the tappable area includes the 16 dp and 20 dp
            // insets.
            Icon(
                painterResource(DrawableResources.ic_close),
                stringResource(StringIds.acc_return_to_my_john_lewis),
                modifier = Modifier.clickableWithoutRipple(onClick = { onCloseScreen() }).padding(start = 16.dp, top = 20.dp),
                tint = ColorTokens.closeIconTint,
            )
        }

        Spacer(Modifier.height(32.dp))

        Text(
            stringResource(StringIds.my_john_lewis_onboarding_title),
            Modifier.padding(horizontal = 16.dp),
            color = AlratoThemeAccess.alratoColors.textPrimary,
            textAlign = TextAlign.Center,
            style = AlratoThemeAccess.alratoTypography.title,
        )

        Spacer(Modifier.height(16.dp))

        Text(
            stringResource(StringIds.my_john_lewis_onboarding_message),
            Modifier.padding(horizontal = 16.dp),
            color = AlratoThemeAccess.alratoColors.textPrimary,
            textAlign = TextAlign.Center,
            style = AlratoThemeAccess.alratoTypography.body,
        )

        Spacer(Modifier.weight(1f))

        // The continue button calls the same onCloseScreen as the close icon. Its 127 dp top
        // padding keeps a fixed gap below the message.
        PrimaryButtonRes(
            StringIds.action_continue,
            iconSize = IconSize.Large(),
            modifier = Modifier.testTag("continueButton").fillMaxWidth().padding(16.dp, 127.dp, 16.dp, 16.dp),
            state =
            AlratoButtonState.Enabled(StringIds.acc_close_my_john_lewis_onboarding),
            onClick = onCloseScreen,
        )
    }
}
