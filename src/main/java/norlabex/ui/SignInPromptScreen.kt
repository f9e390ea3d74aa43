/*
 * Renders a sign-in prompt with a Lottie animation filling the top part of the screen and a panel
 * below it. The panel holds a scrollable title and description above two pinned buttons.
 * getLottieWidgetHeight picks the animation's share of the height from the device's screen height,
 * and PROMOTION_LOTTIE_ASSET_NAME fixes the asset path. As in the other sign-in screen,
 * trackPageHit reports LaunchSignIn on each resume, and the buttons simply forward to the caller's
 * callbacks.
 */
package norlabex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.compose.foundation.layout.systemBarsPadding
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButton
import com.alrato.ui.buttons.SecondaryButton
import androidx.lifecycle.compose.LifecycleEventEffect
import app.ui.buttons.IconSize
import app.typography.ColorTokens
import theme.AppTheme as AlratoThemeAccess

@Composable
fun SignInPromptScreen(
    onSignInClick: () -> Unit,
    onSkipClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit
) {
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.LaunchSignIn)
    }
    // The composition loads from the app's assets, and any images it references are looked up
    // under lottie/, the same folder that holds the JSON file.
    val lottieComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(PROMOTION_LOTTIE_ASSET_NAME),
        imageAssetsFolder = "lottie/"
    )
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // value is null until the composition has loaded, so this area draws nothing at first.
        // fillMaxHeight takes a fraction of the height left after the system bar padding.
        LottieAnimation(
            composition = lottieComposition.value,
            modifier = Modifier.fillMaxHeight(getLottieWidgetHeight()),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this panel all the height the animation leaves, so the two together
        // fill the column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(ColorTokens.panelBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weighting the text column makes it take only the panel's leftover space above the
            // buttons. Long text then scrolls inside it while the buttons stay visible at the
            // bottom.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                Spacer(modifier = Modifier.height(22.dp))
                Text(
                    text = stringResource(R.string.sign_in_prompt_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = ColorTokens.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AlratoThemeAccess.typography.heading,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.sign_in_prompt_description),
                    color = ColorTokens.textPrimary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = AlratoThemeAccess.typography.body,
                )
            }
            PrimaryButton(
                text = R.string.sign_in_prompt_primary_button,
                heightConstraint = IconSize.Large(),
                modifier = Modifier.fillMaxWidth(),
                onClick = onSignInClick
            )
            Spacer(modifier = Modifier.height(16.dp))
            SecondaryButton(
                text = R.string.sign_in_prompt_skip,
                heightConstraint = IconSize.Large(),
                modifier = Modifier.fillMaxWidth(),
                onClick = onSkipClick,
            )
        }
    }
}

/**
 * Returns a fraction of the parent height, not a dp value. It is read inside composition because
 * LocalConfiguration is a CompositionLocal. Each threshold is an exclusive upper bound: 480dp
 * gives 0.3, exactly 500dp gives 0.4, 550dp gives 0.4, and 600dp or more gives 0.5.
 */
@Composable
private fun getLottieWidgetHeight(): Float {
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val height = when {
        screenHeightDp < 500 -> 0.3f
        screenHeightDp < 600 -> 0.4f
        else -> 0.5f
    }
    return height
}

private const val PROMOTION_LOTTIE_ASSET_NAME = "lottie/sign_in_prompt.json"
