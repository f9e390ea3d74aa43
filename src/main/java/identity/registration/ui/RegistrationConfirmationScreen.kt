/*
 * Builds the confirmation screen shown once an account has been created, using Jetpack Compose.
 * RegistrationConfirmationRoute gets a RegistrationViewModel from Hilt, collects its state with
 * lifecycle awareness and passes it to the private RegistrationConfirmationScreen along with the
 * navigation and analytics callbacks. That screen reports a page hit on each resume and shows a
 * toolbar whose close icon calls closeWithSuccess. Below the toolbar is a scrolling column with
 * two cards and a shopping button. The join and link-card actions hand the addressee and address
 * from state to their callbacks, so both values must be non-null before either is tapped.
 */
package identity.registration.ui

import account.registration.RegistrationConfirmationViewState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.address.Addressee
import designsystem.R.dimen as DimensionResources
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.typography.AlratoThemeAccess
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.identity.registration.domain.model.Address
import com.alrato.ui.buttons.PrimaryButton as PrimaryButtonRes
import com.alrato.ui.buttons.SecondaryButton as SecondaryButtonRes
import com.alrato.ui.utils.StringContent
import androidx.compose.foundation.clickable
import ui.shared.CheckedListItem
import ui.shared.Toolbar
import app.ui.buttons.IconSize

/**
 * Navigation entry point. The view model defaults to the Hilt-provided instance, and a caller can
 * pass its own in place of it.
 */
@Composable
fun RegistrationConfirmationRoute(
    closeWithSuccess: () -> Unit,
    navigateToHomeScreen: () -> Unit,
    navigateToJoinRalteZoScreen: (Addressee, Address) -> Unit,
    navigateToLinkRalteZoCardScreen: (Addressee, Address) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: RegistrationViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Each new
    // state value recomposes the screen, so the click lambdas below read the latest addressee and
    // address.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Arguments are positional and follow the screen's parameter order, where navigateToHomeScreen
    // is fifth rather than second as in the route. The two (Addressee, Address) lambdas share a
    // type, so swapping them here would still compile but would send each button to the wrong
    // screen.
    RegistrationConfirmationScreen(
        state,
        closeWithSuccess,
        navigateToJoinRalteZoScreen,
        navigateToLinkRalteZoCardScreen,
        navigateToHomeScreen,
        trackPageHit,
    )
}

/**
 * Keeps no state of its own beyond the scroll position. Everything it shows or triggers comes from
 * its parameters.
 */
@Composable
private fun RegistrationConfirmationScreen(
    state: RegistrationConfirmationViewState,
    closeWithSuccess: () -> Unit,
    navigateToJoinRalteZoScreen: (Addressee, Address) -> Unit,
    navigateToLinkRalteZoCardScreen: (Addressee, Address) -> Unit,
    navigateToHomeScreen: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // Reports the page hit every time the screen is resumed
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // The effect is tied to ON_RESUME, not to first composition, so coming back to this screen
        // from a pushed destination reports CreatedAccount again.
        trackPageHit(FirebaseScreen.CreatedAccount)
    }

    // The toolbar takes only the top and horizontal system-bar insets. The content padding the
    // Scaffold passes in then keeps the column below the toolbar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Toolbar(
                content = StringContent.Resources(StringResources.confirmation_toolbar_title),
                navigationIconRes = DrawableResources.ic_close,
                navigationIconDescriptionRes = StringResources.acc_navigate_up,
                navigationAction = closeWithSuccess,
                padding = WindowInsets.systemBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = DimensionResources.default_toolbar_elevation,
            )
        },
        containerColor = AlratoThemeAccess.alratoColors.background,
    ) { insetPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(insetPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // The 28dp top padding applies only to this first card and sets it apart from the
            // toolbar. The column's 24dp spacing then separates this card, the second card and the
            // shopping button from each other.
            ElevatedCard(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(top = 28.dp),
                shape = RectangleShape,
                colors = CardDefaults.elevatedCardColors(
                    containerColor = AlratoThemeAccess.alratoColors.surface,
                ),
            ) {
                // Shows the same string resource used as the toolbar title, centred inside the
                // card.
                CustomerSection()
            }
            ElevatedCard(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                shape = RectangleShape,
                colors = CardDefaults.elevatedCardColors(
                    containerColor = AlratoThemeAccess.alratoColors.surface,
                ),
            ) {
                // The test tag lets UI tests locate the whole join/link block as one node.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 20.dp)
                        .testTag("registrationConfirmationRalteZoContainer"),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Heading of the join card, centred by the column's horizontal alignment.
                    Text(
                        stringResource(StringResources.join_ralteZo_title),
                        style = AlratoThemeAccess.alratoTypography.title,
                        color = AlratoThemeAccess.alratoColors.onSurface,
                    )
                    // The outer column has no arrangement spacing, so these spacers alone set the
                    // gaps around the card image.
                    Spacer(modifier = Modifier.height(16.dp))
                    // A null content description marks the card image as decorative, so
                    // accessibility services skip it.
                    Image(
                        painter = painterResource(id = DrawableResources.raltezo_card_front),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The 4dp spacing also applies around the 12dp spacer below. The header
                    // therefore sits 4 + 12 + 4 = 20dp above the first tick item, while the ticks
                    // are 4dp apart.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(
                            stringResource(StringResources.join_ralteZo_header),
                            style = AlratoThemeAccess.alratoTypography.body,
                            color = AlratoThemeAccess.alratoColors.onSurface,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Four fixed benefit lines, each from its own string resource. Adding a
                        // line means adding a resource and another item here.
                        CheckedListItem(
                            text = stringResource(StringResources.join_ralteZo_tick_1),
                            style = AlratoThemeAccess.alratoTypography.body,
                        )
                        CheckedListItem(
                            text = stringResource(id = StringResources.join_ralteZo_tick_2),
                            style = AlratoThemeAccess.alratoTypography.body,
                        )
                        CheckedListItem(
                            text = stringResource(id = StringResources.join_ralteZo_tick_3),
                            style = AlratoThemeAccess.alratoTypography.body,
                        )
                        CheckedListItem(
                            text = stringResource(id = StringResources.join_ralteZo_tick_4),
                            style = AlratoThemeAccess.alratoTypography.body,
                        )
                    }
                    // The click reads addressee and address from the current state and requires
                    // both to be non-null. Top and bottom padding set this button apart from the
                    // text around it, because it sits in the outer column, which has no spacing.
                    PrimaryButtonRes(
                        text = StringResources.confirmation_join_ralteZo_button_label,
                        heightConstraint = IconSize.Large(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp, bottom = 16.dp)
                            .testTag("confirmationJoinRalteZoButton"),
                        onClick = {
                            navigateToJoinRalteZoScreen(state.addressee!!, state.address!!)
                        },
                    )
                    // Footer text placed directly above the link-card call to action, with only a
                    // 2dp spacer between them.
                    Text(
                        stringResource(StringResources.confirmation_footer),
                        style = AlratoThemeAccess.alratoTypography.body,
                        color = AlratoThemeAccess.alratoColors.onSurface,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // This is plain text made clickable, so the Button role is set in its
                    // semantics for accessibility services to announce it as a button. Like the
                    // join button, it passes the non-null addressee and address from state to its
                    // callback.
                    Text(
                        stringResource(StringResources.confirmation_link_card_cta_label),
                        modifier = Modifier
                            .clickable {
                                navigateToLinkRalteZoCardScreen(
                                    state.addressee!!,
                                    state.address!!
                                )
                            }
                            .testTag("confirmationLinkCardCta")
                            .semantics { role = Role.Button },
                        style = AlratoThemeAccess.alratoTypography.link,
                        color = AlratoThemeAccess.alratoColors.onSurface,
                    )
                }
            }
            // Padding comes before fillMaxWidth, so the button fills the width minus 16dp on each
            // side. The 24dp bottom padding keeps it clear of the scroll end.
            SecondaryButtonRes(
                text = StringResources.confirmation_start_shopping_button_label,
                heightConstraint = IconSize.Large(),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .fillMaxWidth()
                    .testTag("confirmationStartShoppingButton"),
                onClick = navigateToHomeScreen,
            )
        }
    }
}

/**
 * Takes no parameters, so its content depends only on string resources and theme values.
 */
@Composable
private fun CustomerSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uses the title typography and onSurface colour, matching the join card heading.
        Text(
            stringResource(StringResources.confirmation_toolbar_title),
            style = AlratoThemeAccess.alratoTypography.title,
            color = AlratoThemeAccess.alratoColors.onSurface,
        )
    }
}
