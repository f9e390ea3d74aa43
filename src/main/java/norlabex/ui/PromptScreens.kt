/*
 * Shows a full-screen prompt with an animation on top and a coloured panel below holding a title,
 * a description and two full-width buttons. The two public composables only choose string
 * resources, a Lottie asset name and an analytics screen. They pass their two callbacks straight
 * through to one shared private layout. That layout reports a page hit on every resume, loads the
 * named animation from assets and sizes it by screen height. The panel below the animation takes
 * whatever height is left.
 */
package norlabex.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButton
import com.alrato.ui.buttons.SecondaryButton
import com.alrato.ui.utils.StringContent
import app.ui.buttons.IconSize
import theme.AppTheme
import theme.colorBLower
import theme.colorCLower

/**
 * The primary button calls onAllow and the secondary button calls onSkip. trackPageHit receives
 * LaunchInStoreMode on each resume, not just the first time the screen appears.
 */
@Composable
fun InStoreModePromptScreen(
    onAllow: () -> Unit,
    onSkip: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit
) {
    PromptScreen(
        title = StringContent.Resources(R.string.in_store_mode_prompt_title),
        description = StringContent.Resources(R.string.in_store_mode_prompt_description),
        primaryButtonRes = R.string.in_store_mode_prompt_primary_button,
        secondaryButtonRes = R.string.in_store_mode_prompt_secondary_button,
        animationName = "in_store_mode_prompt.json",
        onPrimaryClick = onAllow,
        onSecondaryClick = onSkip,
        onResume = {
            trackPageHit(FirebaseScreen.LaunchInStoreMode)
        }
    )
}

/**
 * Same layout as the in-store prompt. Here the primary button calls onAllowNotifications, and each
 * resume reports LaunchNotificationsPermissions.
 */
@Composable
fun NotificationsPermissionPromptScreen(
    onAllowNotifications: () -> Unit,
    onSkip: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit
) {
    PromptScreen(
        title = StringContent.Resources(R.string.notifications_prompt_title),
        description = StringContent.Resources(R.string.notifications_prompt_description),
        primaryButtonRes = R.string.notifications_prompt_primary_button,
        secondaryButtonRes = R.string.notifications_prompt_secondary_button,
        animationName = "notifications_prompt.json",
        onPrimaryClick = onAllowNotifications,
        onSecondaryClick = onSkip,
        onResume = {
            trackPageHit(FirebaseScreen.LaunchNotificationsPermissions)
        }
    )
}

@Composable
private fun PromptScreen(
    title: StringContent,
    description: StringContent,
    @StringRes primaryButtonRes: Int,
    @StringRes secondaryButtonRes: Int,
    animationName: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onResume: () -> Unit
) {
    // This fires on every ON_RESUME of the current lifecycle owner, so coming back to this screen
    // after the app was paused reports another page hit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        onResume()
    }

    // The composition is read from lottie/<animationName> in assets, and any images it references
    // are looked up in the same lottie/ folder. Its value stays null until loading finishes.
    val behindLottieImage = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/$animationName"),
        imageAssetsFolder = "lottie/"
    )
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // Shorter screens give the animation a smaller share of the height
    val lottieHeightPercentage = when {
        // For example, a 550 dp tall screen fails this test and passes the next, so the animation
        // gets 0.4 of the column height. A screen exactly 600 dp tall falls through to 0.5.
        screenHeightDp < 500 -> 0.3f
        screenHeightDp < 600 -> 0.4f
        else -> 0.5f
    }

    val baseModifier = Modifier
    Column(
        baseModifier.fillMaxSize().systemBarsPadding()
    ) {
        // Crop fills the fixed-fraction box and trims any overflow instead of leaving empty bands.
        LottieAnimation(
            composition = behindLottieImage.value,
            contentScale = ContentScale.Crop,
            modifier = baseModifier.fillMaxHeight(lottieHeightPercentage)
        )
        // weight(1f) gives this panel all the height the animation leaves, so the chosen fraction
        // decides how much room the text and buttons get.
        Column(
            modifier = baseModifier
                .fillMaxWidth()
                .weight(1f)
                .background(colorBLower)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = baseModifier.height(22.dp))
            Text(
                text = title.resolve(LocalContext.current.resources),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.heading,
                color = colorCLower
            )
            Spacer(modifier = baseModifier.height(12.dp))
            // The description also takes weight(1f) inside the panel. This keeps the buttons at
            // the bottom and cuts long text with an ellipsis rather than pushing the buttons off
            // screen.
            Text(
                text = description.resolve(LocalContext.current.resources),
                modifier = baseModifier.weight(1f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.bodySmall,
                color = colorCLower
            )
            // Both buttons take raw string resource ids, while the title and description are
            // StringContent resolved against the current context's resources.
            PrimaryButton(
                text = primaryButtonRes,
                modifier = baseModifier.fillMaxWidth(),
                heightConstraint = IconSize.Large(),
                onClick = onPrimaryClick
            )
            Spacer(modifier = baseModifier.height(16.dp))
            SecondaryButton(
                text = secondaryButtonRes,
                modifier = baseModifier
                    .fillMaxWidth(),
                heightConstraint = IconSize.Large(),
                onClick = onSecondaryClick
            )
        }
    }
}
