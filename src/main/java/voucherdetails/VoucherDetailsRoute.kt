/*
 * Shows the details of one voucher: the route reads state from the view model, handles system back
 * and page tracking, and passes plain values to a private screen composable. The screen draws a
 * toolbar with a back arrow over a column holding an optional image, a title and a description.
 * System back and the toolbar arrow both call the same onCloseScreen callback, and a page hit is
 * reported each time the screen resumes.
 */
package voucherdetails

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import designsystem.R.dimen as DimensionResources
import app.resources3.DrawableResources
import app.resources3.StringIds
import theme.AppTheme
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.alrato.analytics.firebase.models.FirebaseScreen
import ui.shared.Toolbar

/**
 * The view model defaults to one obtained through Hilt, and callers can pass their own.
 */
@Composable
fun VoucherDetailsRoute(
    onCloseScreen: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: VoucherDetailsViewModel = hiltViewModel(),
) {
    // Always enabled, so the system back gesture calls onCloseScreen instead of the default back
    // handling.
    BackHandler(enabled = true, onBack = onCloseScreen)
    // Collection pauses while the lifecycle is below STARTED, and it can first show the view
    // model's default empty state until the voucher loads.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // onResume reports the fixed VoucherDetails screen to trackPageHit, so the screen itself never
    // handles FirebaseScreen.
    VoucherDetailsScreen(
        onCloseScreen = onCloseScreen,
        state = state,
        onResume = {
            trackPageHit.invoke(
                FirebaseScreen.VoucherDetails,
            )
        },
    )
}

@Composable
private fun VoucherDetailsScreen(
    onCloseScreen: () -> Unit,
    state: VoucherDetailsViewState,
    onResume: () -> Unit,
) {

    // Runs on every ON_RESUME, not once per composition, so each return to this screen records
    // another page hit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        onResume()
    }

    // The toolbar pads itself by the top and horizontal system-bar insets so its arrow clears the
    // status bar, and it has no background or elevation.
    Scaffold(
        topBar = {
            Toolbar(
                content = null,
                navigationIconRes = DrawableResources.ic_arrow_back,
                navigationIconDescriptionRes = StringIds.acc_return_to_vouchers,
                navigationAction = onCloseScreen,
                padding = WindowInsets.systemBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = DimensionResources.default_toolbar_no_elevation,
                backgroundColor = Color.Transparent,
            )
        },
    ) { paddingValues ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            color = AppTheme.colors.background,
        ) {
            Column(
                modifier = Modifier
                    // Screen readers announce the whole voucher as a single summary
                    .clearAndSetSemantics {
                        // Example: the title "Gift" and the description "10% off" give the
                        // announcement "Gift 10% off".
                        contentDescription = state.summary
                    }
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Nothing is drawn when the state has no image string, as in the default state
                // before loading; while loading and on failure, the painter from state.version is
                // shown.
                state.image?.let { image ->
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(image)
                            .crossfade(true)
                            .build(),
                        placeholder = painterResource(state.version),
                        contentDescription = null,
                        error = painterResource(state.version),
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .size(104.dp)
                            .semantics {
                                testTag = "voucherImage"
                            },
                    )
                }

                Text(
                    text = state.title,
                    modifier = Modifier.testTag("voucherTitle"),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Start,
                )

                // The image above has its own 16 dp vertical padding, so only the title and
                // description need this gap.
                Spacer(modifier = Modifier.height(8.dp))

                // Stays empty if loading fails, because a failed load only logs and leaves the
                // default state.
                Text(
                    text = state.description,
                    modifier = Modifier.testTag("voucherDescription"),
                    color = AppTheme.colors.secondary,
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }

}
