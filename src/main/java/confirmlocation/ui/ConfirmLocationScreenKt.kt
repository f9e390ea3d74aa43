/*
 * Renders the confirm-location screen from a single ConfirmLocationScreenState and reports user
 * actions back as ConfirmLocationEvent values through one callback. The root Box always shows a
 * close toolbar. It then picks exactly one body: a shimmer placeholder, a full-screen error with
 * retry, the branch confirmation content, or, when only proceed is set, an immediate event. The
 * content body stacks an animated error overlay above its column. Test tags and
 * TestSemanticsProperties values are attached throughout so UI tests can find nodes and check
 * their colours and drawables.
 */
package confirmlocation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import app.caldetia.composables.ErrorOverlay
import app.caldetia.composables.CaldeTiaToolbar
import app.caldetia.composables.CaldeTiaErrorScreen
import app.error.ErrorButton
import app.error.ErrorState
import app.bindingadapters.TestSemanticsProperties
import app.typography.AlratoThemeAccess
import app.typography.primaryTextColor
import app.typography.screenBackgroundColor
import app.ui.buttons.IconSize
import ui.shared.ShimmerContainer
import ui.confirmlocation.ConfirmLocationEvent
import ui.confirmlocation.ConfirmLocationScreenState
import com.alrato.ui.buttons.FinalisingButton
import com.alrato.ui.buttons.UnderlineButtonRes
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.utils.StringContent
import resources.R

/**
 * Stateless entry point. Every interaction is turned into an event for the caller, and the screen
 * itself keeps no state between recompositions.
 */
@Composable
fun ConfirmLocationScreen(
    screenState: ConfirmLocationScreenState,
    onConfirmLocationScreenAction: (ConfirmLocationEvent) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = screenBackgroundColor)
    ) {
        // Declared before the body, so the Box draws later children above it. The title is the
        // empty-string resource, so only the close icon shows. Tapping it sends ProceedEvent.
        CaldeTiaToolbar(
            title = StringContent.Resources(R.string.empty_string),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .semantics(mergeDescendants = false) {
                    testTag = "spgConfirmLocationToolbar"
                    // Exposes the same drawable as navigationIconRes so tests can assert which
                    // icon the toolbar shows.
                    with(TestSemanticsProperties) { testDrawableResId = R.drawable.ic_close }
                },
            navigationIconRes = R.drawable.ic_close,
            onNavigationClick = {
                onConfirmLocationScreenAction.invoke(ConfirmLocationEvent.ProceedEvent)
            }
        )
        // Branches are checked in order, and the first match wins. For example, if
        // fullScreenLoading is true and errorState is also set, only the shimmer is shown. The
        // proceed branch is reached only when loading is false and both errorState and content are
        // null.
        when {
            screenState.fullScreenLoading -> {
                FullScreenLoading()
            }

            screenState.errorState != null -> {
                FullScreenError(screenState.errorState) {
                    onConfirmLocationScreenAction.invoke(ConfirmLocationEvent.RetryEvent)
                }
            }

            screenState.content != null -> {
                // Binds content to a local value; branchName, buttonState and showErrorOverlay are
                // then passed through unchanged.
                screenState.content.let { content ->
                    ContentScreen(
                        branchName = content.branchName,
                        buttonState = content.buttonState,
                        isLoading = content.showErrorOverlay,
                        onStartShoppingClick = {
                            onConfirmLocationScreenAction.invoke(ConfirmLocationEvent.DismissEvent)
                        },
                        onImAtDifferentStoreClick = {
                            onConfirmLocationScreenAction.invoke(ConfirmLocationEvent.BranchConfirmedEvent)
                        },
                        onErrorOverlayDismiss = {
                            onConfirmLocationScreenAction.invoke(ConfirmLocationEvent.BranchSelectedEvent)
                        }
                    )
                }
            }

            // Sent straight from composition once the screen state asks to move on.
            screenState.proceed -> {
                onConfirmLocationScreenAction.invoke(ConfirmLocationEvent.ErrorAcknowledgedEvent)
            }
        }
    }
}

/**
 * Declared on BoxScope so it can centre itself with align inside the screen's root Box. It can
 * only be called from a Box content block.
 */
@Composable
fun BoxScope.FullScreenLoading() {
    // Shimmer with an empty content block, tinted with the screen background colour.
    ShimmerContainer(
        modifier = Modifier.align(Alignment.Center)
            .semantics(mergeDescendants = false) {
                testTag = "confirmLocationFullScreenLoading"
                with(TestSemanticsProperties) { testBackgroundColor = screenBackgroundColor }
            },
        color = screenBackgroundColor
    ) { }
}

/**
 * Offers a single Retry button, whose action the caller maps to RetryEvent.
 */
@Composable
fun FullScreenError(errorState: ErrorState, retryAction: () -> Unit) {
    CaldeTiaErrorScreen(
        errorState = errorState,
        firstButton = ErrorButton.Retry(retryAction),
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Has no wrapping layout of its own, so the Column and the AnimatedVisibility are emitted straight
 * into the caller's Box. The overlay therefore draws on top of the column.
 */
@Composable
fun ContentScreen(
    branchName: String,
    buttonState: AlratoButtonState,
    isLoading: Boolean,
    onStartShoppingClick: () -> Unit,
    onImAtDifferentStoreClick: () -> Unit,
    onErrorOverlayDismiss: () -> Unit
) {
    // Read once so the text colour and the colour exposed to tests stay the same value.
    val primaryTextColor = primaryTextColor()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .testTag(
                "spgConfirmLocationContent"
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.spg_confirm_location_header),
            modifier = Modifier
                .padding(bottom = 12.dp)
                .semantics(mergeDescendants = false) {
                    testTag = "spgConfirmLocationHeader"
                    with(TestSemanticsProperties) { testColor = primaryTextColor }
                },
            style = AlratoThemeAccess.typography.bodyLarge,
            color = primaryTextColor,
        )

        Text(
            text = stringResource(R.string.spg_confirm_location_title, branchName),
            modifier = Modifier
                .padding(bottom = 20.dp)
                .semantics(mergeDescendants = false) {
                    testTag = "spgConfirmLocationTitle"
                    with(TestSemanticsProperties) { testColor = primaryTextColor }
                },
            style = AlratoThemeAccess.typography.titleLarge,
            color = primaryTextColor,
            textAlign = TextAlign.Center
        )

        // buttonState is passed in from the screen state, so the caller controls this button's
        // look. Tapping it sends DismissEvent.
        FinalisingButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .testTag("spgConfirmLocationStartShoppingButton"),
            text = R.string.spg_confirm_location_start_shopping_button,
            buttonState = buttonState,
            heightConstraint = IconSize.Large(),
            onClick = onStartShoppingClick,
        )

        UnderlineButtonRes(
            modifier = Modifier
                .testTag(
                    "spgConfirmLocationDifferentStoreButton"
                ),
            text = R.string.spg_confirm_location_different_store_button,
            iconSize = IconSize.Small(),
            onClick = onImAtDifferentStoreClick,
        )
    }
    val mediumAnimationTiming = R.integer.medium_animation_timing
    // The overlay is visible whenever isLoading is true, which the screen fills from
    // showErrorOverlay. Fade-in and fade-out both last for the duration stored in the
    // medium_animation_timing integer resource.
    AnimatedVisibility(
        visible = isLoading,
        enter = fadeIn(animationSpec = tween(durationMillis = integerResource(id = mediumAnimationTiming))),
        exit = fadeOut(animationSpec = tween(durationMillis = integerResource(id = mediumAnimationTiming)))
    ) {
        // Confirming the overlay sends BranchSelectedEvent. Whether the overlay then hides depends
        // on the caller updating showErrorOverlay.
        ErrorOverlay(
            title = R.string.spg_create_shop_error_title,
            description = R.string.spg_create_shop_error_message,
            confirmText = R.string.spg_dialog_try_again,
            onConfirm = onErrorOverlayDismiss
        )
    }
}
