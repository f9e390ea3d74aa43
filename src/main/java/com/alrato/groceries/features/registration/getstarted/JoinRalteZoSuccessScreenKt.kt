/*
 * Renders a full-screen success screen shown after joining, drawn as a cropped background image, a
 * gradient over it, and a column of content on top. It reports a page hit each time the screen
 * resumes and passes the three button taps to callbacks from the caller, holding no state of its
 * own. One small-screen check, read from the current configuration, sets the padding, heading
 * styles, spacing and button icon sizes throughout.
 */
package com.alrato.groceries.features.registration.getstarted

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.SecondaryButtonRes
import app.ui.buttons.IconSize
import app.ui.buttons.WalletButton
import app.snackbar.helpers.isSmallScreen
import theme.AppTheme
import theme.colorBLower
import theme.colorTLower

@Composable
fun JoinRalteZoSuccessScreen(
    onAddToWalletClick: () -> Unit,
    onGetStartedClick: () -> Unit,
    onSkipClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // Runs on every ON_RESUME, not just the first display, so coming back to the screen from the
    // background logs another page hit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { trackPageHit(FirebaseScreen.LoyaltyCardSuccessOnboarding) }
    // Box draws children in order, so the image sits at the back, the gradient above it, and the
    // content column on top.
    Box(Modifier.fillMaxSize()) {
        // The null content description marks the image as decorative, so screen readers skip it;
        // Crop fills the whole screen at its own aspect ratio and trims what overflows.
        Image(painterResource(2131231425), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // Fades the background image into the screen colour towards the bottom
        Box(
            Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0.0f to Color.Transparent,
                    0.9f to colorTLower,
                )
            )
        )
        // Read once per composition, so all size choices below stay consistent and are computed
        // again when the configuration changes.
        val isSmall = LocalConfiguration.current.isSmallScreen()
        // The system-bar insets are applied before the fixed padding, so on a small screen the
        // content starts 36dp below the status bar rather than 36dp from the screen edge.
        Column(
            Modifier.fillMaxWidth().systemBarsPadding().padding(
                if (isSmall) {
                    PaddingValues(16.dp, 36.dp, 16.dp, 16.dp)
                } else {
                    PaddingValues(16.dp, 86.dp, 16.dp, 28.dp)
                }
            )
        ) {
            // weight(1f) gives this column all height left after the footer column is measured,
            // which pushes the footer to the bottom of the screen.
            Column(Modifier.fillMaxWidth().weight(1.0f), horizontalAlignment = Alignment.CenterHorizontally) {
                // Decorative icon with no content description; the title below carries the
                // meaning.
                Icon(painterResource(R.drawable.ic_completed), null, tint = colorBLower)
                Spacer(Modifier.height(24.dp))
                Text(
                    stringResource(R.string.get_started_join_success_title),
                    Modifier.fillMaxWidth(),
                    color = colorBLower,
                    textAlign = TextAlign.Center,
                    style = if (isSmall) {
                        AppTheme.typography.headingMedium
                    } else {
                        AppTheme.typography.headingLarge
                    },
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    stringResource(R.string.get_started_join_success_subtitle),
                    Modifier.fillMaxWidth(),
                    color = colorBLower,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body,
                )
                // The gap above the wallet button shrinks from 28dp to 20dp on small screens.
                Spacer(Modifier.height(if (isSmall) 20.dp else 28.dp))
                WalletButton(
                    onAddToWalletClick,
                    contentDescription = stringResource(R.string.acc_add_my_alrato_card_to_google_wallet),
                )
            }
            // Takes only its natural height, so it stays at the bottom below the weighted column.
            Column(Modifier.fillMaxWidth()) {
                Text(
                    stringResource(R.string.get_started_join_success_footer_title),
                    Modifier.fillMaxWidth(),
                    color = colorBLower,
                    textAlign = TextAlign.Center,
                    style = if (isSmall) {
                        AppTheme.typography.headingSmall
                    } else {
                        AppTheme.typography.headingMedium
                    },
                )
                Spacer(Modifier.height(if (isSmall) 16.dp else 24.dp))
                // Both buttons use the same small-screen choice of icon size, so they stay alike
                // in size.
                PrimaryButtonRes(
                    R.string.get_started_button_text,
                    Modifier.fillMaxWidth(),
                    if (isSmall) IconSize.Small() else IconSize.Large(),
                    onClick = onGetStartedClick,
                )
                Spacer(Modifier.height(16.dp))
                SecondaryButtonRes(
                    R.string.get_started_skip_start_exploring_button_text,
                    Modifier.fillMaxWidth(),
                    if (isSmall) IconSize.Small() else IconSize.Large(),
                    onClick = onSkipClick,
                )
            }
        }
    }
}
