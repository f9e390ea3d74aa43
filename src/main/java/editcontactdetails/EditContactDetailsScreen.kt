/*
 * Renders the edit-contact-details screen from one view state, under a toolbar whose back icon
 * calls navigationAction. While the state reports loading, only a progress screen is shown.
 * Otherwise a scrolling column shows an optional warning banner above the contact address section.
 * That section shows an address card only when the address state is Loaded, and otherwise shows a
 * dashed, clickable prompt that calls the add-address callback. Address actions pass straight
 * through to the caller, and no state is kept here beyond scroll position.
 */
package editcontactdetails

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.information.InformationView
import com.alrato.ui.utils.StringContent
import app.address.action.AddressViewAction
import app.address6.AddressViewState
import app.address4.AddressCard
import app.banner2.MessageBanner
import app.theme.ActionColor
import app.theme.DashedBorderColor
import app.theme.HeaderTextColor
import app.theme.ScreenBackgroundColor
import app.theme.SectionBackgroundColor
import app.typography.AlratoTheme
import contact.addresses.EditContactDetailsViewState
import ui.shared.Toolbar
import ui.shared.ProgressBarLoadingScreen

@Composable
fun EditContactDetailsScreen(
    viewState: EditContactDetailsViewState,
    navigationAction: () -> Unit,
    changeContactAddress: () -> Unit,
    onAddressAction: (action: AddressViewAction, orderId: String) -> Unit
) = Scaffold(
    topBar = {
        Toolbar(
            content = StringContent.Resources(R.string.myaccount_signed_in_edit_contact_details),
            navigationIconRes = R.drawable.ic_arrow_back,
            navigationIconDescriptionRes = R.string.acc_navigate_up,
            navigationAction = navigationAction,
            padding = WindowInsets.statusBars
                .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                .asPaddingValues(),
            elevationRes = R.dimen.default_toolbar_elevation
        )
    }
) { scaffoldPadding ->
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(scaffoldPadding),
        color = AlratoTheme.colors.background
    ) {
        // Loading takes precedence, so the content and any warning are not composed at all while
        // isScreenLoading is true.
        if(viewState.isScreenLoading) {
            ProgressBarLoadingScreen()
        } else {
            // changeContactAddress is handed down as onAddAddress, and only the empty-address
            // prompt ever invokes it.
            EditContactDetailsContent(
                viewState = viewState,
                onAddAddress = changeContactAddress,
                onAddressAction = onAddressAction
            )
        }
    }
}

@Composable
private fun EditContactDetailsContent(
    viewState: EditContactDetailsViewState,
    onAddAddress: () -> Unit,
    onAddressAction: (action: AddressViewAction, orderId: String) -> Unit
) {
    // The remembered scroll state keeps the offset across recompositions. verticalScroll comes
    // before padding, so the padding scrolls with the content instead of staying fixed.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackgroundColor)
            .verticalScroll(scrollState)
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The warning and its 24dp gap appear only when informationViewState is non-null, and the
        // null check lets it be passed to WarningView.
        if (viewState.informationViewState != null) {
            WarningView(state = viewState.informationViewState)
            Spacer(Modifier.size(24.dp))
        }
        ContactAddressSection(
            viewState = viewState,
            onAddAddress = onAddAddress,
            onAddressAction = onAddressAction
        )
    }
}

@Composable
private fun ContactAddressSection(
    viewState: EditContactDetailsViewState,
    onAddAddress: () -> Unit,
    onAddressAction: (action: AddressViewAction, orderId: String) -> Unit
) = Card(
    shape = RectangleShape,
    backgroundColor = SectionBackgroundColor
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The address state is read once into a local so the is-check below can smart-cast it for
        // AddressCard.
        val addressViewState = viewState.addressViewState
        Text(
            text = stringResource(R.string.contact_address_header),
            color = HeaderTextColor,
            style = AlratoTheme.typography.title
        )
        Spacer(Modifier.height(16.dp))
        // Any address state other than Loaded falls through to the add-address prompt.
        if(addressViewState is AddressViewState.Loaded) {
            // AddressCard receives the (action, orderId) callback unchanged from the screen's
            // caller.
            AddressCard(addressViewState, onAddressAction)
        } else {
            NoContactDetails(onAddAddress)
        }
    }
}

@Composable
private fun NoContactDetails(
    onAddAddress: () -> Unit
) = Box(
    modifier = Modifier.wrapContentSize(),
    contentAlignment = Alignment.Center
) {
    // Dashed outline behind the add-address prompt
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(156.dp)
    ) {
        // The outline fills the whole 156dp-tall canvas with a 1px stroke and the default corner
        // radius. The dash pattern is 4px drawn and 4px skipped, starting at phase 0.
        drawRoundRect(
            color = DashedBorderColor,
            style = Stroke(
                width = 1f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f), 0f)
            )
        )
    }
    // The column is drawn over the canvas inside the Box, and the 46dp top padding pushes the icon
    // and text down into the dashed area. Because clickable follows padding, that top 46dp and the
    // rest of the dashed area outside the column do not respond to taps. A null indication shows
    // no ripple, and Role.Button exposes the column as a button to accessibility services.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 46.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Button,
                onClick = { onAddAddress() }
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description because the text below already states the action.
        Icon(
            painter = painterResource(R.drawable.ic_plus_circle),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = ActionColor
        )
        Spacer(Modifier.size(12.dp))
        Text(
            text = stringResource(R.string.edit_contact_details_add_address),
            color = ActionColor,
            style = AlratoTheme.typography.body
        )
    }
}

/**
 * InformationView is a classic Android View hosted in Compose. The factory creates it once. The
 * update block runs after creation and again on recompositions that read a changed state, pushing
 * the latest banner through setState.
 */
@Composable
private fun WarningView(state: MessageBanner) = AndroidView(
    factory = { context -> InformationView(context) },
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    update = { view ->
        view.setState(state)
    }
)
