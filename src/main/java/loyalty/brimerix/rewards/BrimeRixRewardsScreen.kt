/*
 * One state from the view model picks one of three views: a spinner while loading, an error screen
 * with the error's retry action, or a list of an optional counter title followed by the reward
 * cards. Effects run once on entry and again whenever the pending onboarding changes. Tapping a
 * card opens its deep link through the address navigator.
 */
package loyalty.brimerix.rewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.contentcards.UiContentCard
import app.progress.CircularProgressIndicator
import app.typography.AlratoThemeAccess
import brimerix.rewards.presentation.BrimeRixRewardsViewModel
import coil.compose.rememberAsyncImagePainter
import com.alrato.analytics.firebase.models.FirebaseScreen
import pellazo.AddressNavigator
import pellazo.LoyaltyHubNavigator
import ui.shared.ErrorScreen

/**
 * The partner tab of the loyalty hub: the member's partner rewards as cards, with loading and
 * error states. A pending partner onboarding is shown once, through the hub navigator.
 */
@Composable
fun BrimeRixRewardsScreen(
    externalNavigator: AddressNavigator,
    hubNavigator: LoyaltyHubNavigator,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: BrimeRixRewardsViewModel = hiltViewModel(),
) {
    // The page hit is sent on the ON_CREATE event of the lifecycle owner, not on each
    // recomposition.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        trackPageHit(FirebaseScreen.LoyaltyHubBrimeRixTab)
    }
    // Opening the tab clears its badge and looks for a pending onboarding.
    LaunchedEffect(Unit) {
        viewModel.hideBrimeRixTabBadge()
        viewModel.loadPendingOnboarding()
    }
    // Collected with the lifecycle, so state updates stop while the screen is below started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the onboarding type: the onboarding is marked seen and opened once.
    LaunchedEffect(state.onboarding) {
        // Runs only for a non-null onboarding, checking its status before opening it through the
        // hub navigator.
        state.onboarding?.let { onboarding ->
            viewModel.checkOnboardingStatus()
            hubNavigator.navigateToOnboarding(onboarding)
        }
    }
    // Copied to a local so the smart cast to non-null holds inside the when branch.
    val error = state.error
    // Loading wins over an error: with both set, only the spinner shows.
    when {
        state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        error != null -> ErrorScreen(
            modifier = Modifier.fillMaxSize(),
            isNetworkError = error.isNoNetwork(),
            onRetryClick = error.retryAction
        )
        else -> LazyColumn(
            modifier = Modifier.fillMaxSize().testTag("brimeRixRewardsList"),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The title becomes its own first item only when the state has one.
            state.counterTitle?.let { title ->
                item {
                    Text(
                        text = title.asString(),
                        style = AlratoThemeAccess.typography.title,
                        color = AlratoThemeAccess.colors.textPrimary
                    )
                }
            }
            // Each card reports an impression with its list position; the effect is keyed on the
            // reward, so it runs when the card enters composition and again if a different reward
            // takes that slot, not on every recomposition.
            itemsIndexed(state.rewards) { index, reward ->
                LaunchedEffect(reward) {
                    viewModel.onRewardImpression(reward, index)
                }
                RewardCard(
                    reward = reward,
                    onClick = { externalNavigator.navigateToDeepLink(reward.deepLink) }
                )
            }
        }
    }
}

@Composable
private fun RewardCard(reward: UiContentCard, onClick: () -> Unit) {
    // The card only takes clicks when the reward has a deep link, so cards without one are not
    // clickable.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = reward.hasDeepLink, onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = AlratoThemeAccess.colors.cardBackground)
    ) {
        // The image loads asynchronously by URL and is cropped to fill a full-width 16:9 frame; it
        // has no content description, leaving the heading and subtitle to describe the card.
        Image(
            painter = rememberAsyncImagePainter(reward.imageUrl),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = reward.heading,
                style = AlratoThemeAccess.typography.titleMedium,
                color = AlratoThemeAccess.colors.textPrimary
            )
            Text(
                text = reward.subtitle,
                style = AlratoThemeAccess.typography.body,
                color = AlratoThemeAccess.colors.textPrimary
            )
        }
    }
}
