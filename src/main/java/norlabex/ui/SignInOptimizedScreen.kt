/*
 * Renders a full-screen sign-in landing page that layers a cropped photo, a darkening gradient, a
 * logo and a bottom-anchored stack of three buttons. The composable holds no state of its own.
 * Each button forwards to one of the caller's callbacks, and an analytics hit is reported through
 * trackPageHit whenever the screen resumes.
 */
package norlabex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.compose.foundation.layout.systemBarsPadding
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButton
import com.alrato.ui.buttons.SecondaryButton
import com.alrato.ui.buttons.UnderlineButton
import androidx.lifecycle.compose.LifecycleEventEffect
import app.ui.buttons.IconSize

@Composable
fun SignInOptimizedScreen(
    onSignInClick: () -> Unit,
    onCreateAccountClick: () -> Unit,
    onSkipClick: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit
) {
    // Fires on every ON_RESUME, not just on first composition, so coming back to this screen from
    // the background or from another screen logs LaunchSignIn again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.LaunchSignIn)
    }
    // Children of this Box are drawn in declaration order, so each later layer paints over the
    // earlier ones: photo, then gradient, then logo, then buttons.
    Box(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.ic_sign_in_image),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // matchParentSize sizes the overlay to the Box after the other children are measured,
        // without making the Box any larger. The gradient's default direction runs diagonally from
        // transparent at the top-left to black at the bottom-right, so the photo is darkest toward
        // the bottom corner.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black
                        )
                    )
                )
        )
        // Vertical padding adds 180dp both above and below the logo, so it sits 180dp below the
        // top of the inset area.
        Image(
            painter = painterResource(R.drawable.ic_logo_white),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 180.dp)
                .align(Alignment.TopCenter)
        )
        // Arrangement.Bottom pushes the buttons down to the bottom edge, ending 24dp above it
        // because of the bottom padding, while fillMaxSize lets the column span the whole Box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 24.dp, start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PrimaryButton(
                text = R.string.sign_in_prompt_create_account,
                heightConstraint = IconSize.Large(),
                modifier = Modifier.fillMaxWidth(),
                onClick = onCreateAccountClick,
            )
            Spacer(modifier = Modifier.height(16.dp))

            SecondaryButton(
                text = R.string.sign_in_prompt_primary_button,
                heightConstraint = IconSize.Large(),
                modifier = Modifier.fillMaxWidth(),
                onClick = onSignInClick,
            )
            Spacer(modifier = Modifier.height(8.dp))

            UnderlineButton(
                text = R.string.sign_in_optimized_skip,
                heightConstraint = IconSize.Large(),
                onClick = onSkipClick,
            )
        }
    }
}
