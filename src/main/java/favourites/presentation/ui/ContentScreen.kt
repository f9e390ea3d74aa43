/*
 * Renders the body of the favourites screen from a FavouritesScreenState, choosing one view by
 * checking flags in a fixed order: loading, signed out, error, then hidden category tabs. The two
 * private composables only lay out string and drawable resources and pass the caller's callbacks
 * through unchanged. When the user is logged in, there is no error and tabs are visible, this code
 * draws nothing and leaves the content to other UI.
 */
package favourites.presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.snackbar.helpers.clickableWithoutRipple
import app.typography.AlratoThemeAccess as AppThemeAccess
import app.typography.ColorTokens
import app.ui.buttons.IconSize
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButtonRes
import favourites.state.FavouritesScreenState
import ui.shared.ErrorScreen

/**
 * The when takes the first true branch, so precedence follows the order of the checks. For
 * example, a state that is both loading and signed out shows nothing, and a state with an error
 * and hidden tabs shows the error screen.
 */
@Composable
fun ContentScreen(
    state: FavouritesScreenState,
    refreshData: () -> Unit,
    onSignInClick: () -> Unit,
    onCreateAccountClick: () -> Unit,
) {
    when {
        state.isLoading -> {
            // Nothing is shown while loading
        }

        // Placed before the error check so that a signed-out user always gets the sign-in prompt,
        // even when hasError is also set.
        !state.isLoggedIn -> {
            SignedOutView(
                onSignInClick = onSignInClick,
                onCreateAccountClick = onCreateAccountClick
            )
        }

        // The retry button calls refreshData, so the caller decides how a reload updates the
        // state.
        state.hasError -> ErrorScreen(
            modifier = Modifier.fillMaxSize(),
            isNetworkError = state.isNetworkError,
            onRetryClick = refreshData
        )

        // The empty view is reached only when the user is logged in, nothing is loading and there
        // is no error.
        !state.categoryTabsVisible -> EmptyScreenView()
    }
}

/**
 * The layout is built from the bottom up: the footer sits 16dp above the parent bottom, the
 * divider 16dp above the footer, the message between the parent top and the divider, and the icon
 * 24dp above the message.
 */
@Composable
private fun EmptyScreenView(modifier: Modifier = Modifier) {
    ConstraintLayout(modifier = modifier) {
        // Each of the four refs is bound to exactly one child through constrainAs, so adding a
        // child means adding a ref here.
        val (icon, message, divider, footer) = createRefs()
        Text(
            text = stringResource(R.string.favourites_empty_tip),
            modifier = Modifier
                .testTag("emptyFavouritesMessage")
                .padding(horizontal = 16.dp)
                .constrainAs(message) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // With both top and bottom linked, the message is centred vertically in the
                    // space between the parent top and the divider.
                    bottom.linkTo(divider.top)
                    width = Dimension.fillToConstraints
                },
            color = ColorTokens.colorCLower,
            style = AppThemeAccess.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        Image(
            painter = painterResource(R.drawable.ic_favourite_product_empty_thin_border),
            contentDescription = null,
            modifier = Modifier
                .defaultMinSize(minWidth = 64.dp)
                .testTag("emptyFavouritesIcon")
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The icon has no top link, so its vertical position follows the message and
                    // moves whenever the message moves.
                    bottom.linkTo(message.top, margin = 24.dp)
                    // The width stretches between the parent edges, and defaultMinSize keeps the
                    // icon at least 64dp wide.
                    width = Dimension.fillToConstraints
                }
        )
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(footer.top, margin = 16.dp)
                    width = Dimension.fillToConstraints
                },
            thickness = 1.dp,
            color = ColorTokens.colorZLower
        )
        Text(
            text = stringResource(R.string.favourites_footer),
            modifier =
                Modifier
                    .testTag("emptyFavouritesFooter")
                    .padding(horizontal = 16.dp)
                    .constrainAs(footer) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        width = Dimension.fillToConstraints
                    },
            color = ColorTokens.colorCLower,
            style = AppThemeAccess.typography.bodySmall,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The column fills the available space and centres its children. The fixed spacers set the gaps:
 * 8, 18, 28 and 22dp.
 */
@Composable
private fun SignedOutView(
    modifier: Modifier = Modifier,
    onSignInClick: () -> Unit,
    onCreateAccountClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxSize()
            .background(ColorTokens.colorBUpper)
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Image(
            modifier = Modifier
                .size(64.dp)
                .testTag("signedOutFavouritesIcon"),
            painter = painterResource(R.drawable.ic_favourite_product_empty_thin_border),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(18.dp))
        Text(
            text = stringResource(R.string.favourites_signin_tip),
            modifier = Modifier
                .testTag("signedOutMessage")
                .padding(horizontal = 16.dp),
            color = ColorTokens.colorCLower,
            style = AppThemeAccess.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(28.dp))
        // Padding is applied after fillMaxWidth, so the button spans the full width minus the
        // resource margin on each side.
        PrimaryButtonRes(
            modifier = Modifier
                .testTag("signInButton")
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.favourite_screen_margin)),
            onClick = onSignInClick, text = R.string.favourites_signin,
            iconSize = IconSize.Small()
        )
        Spacer(modifier = Modifier.height(22.dp))
        // Because clickableWithoutRipple comes before padding, the 16dp side padding is also part
        // of the tappable area.
        Text(
            text = stringResource(R.string.favourites_register),
            modifier = Modifier
                .testTag("createAccountCta")
                .clickableWithoutRipple(onClick = onCreateAccountClick)
                .padding(horizontal = 16.dp),
            color = ColorTokens.colorCLower,
            style = AppThemeAccess.typography.labelLarge,
            textAlign = TextAlign.Center
        )
    }
}
