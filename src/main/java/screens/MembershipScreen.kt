/*
 * Draws the loyalty card from RalteZoCardViewState: a themed scaffold with a back toolbar, and
 * below it either the error screen or the card. Every action, from closing and retrying to copying
 * and adding to the wallet, goes up through the lambdas. The composables keep only the barcode
 * bitmap and the scroll position. The card content ties its side effects to its time in
 * composition, so the analytics event, the brightness switch and the barcode generation start when
 * it enters, and brightness is switched back off when it leaves.
 */
package screens

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R
import com.alrato.loyalty.membership.presentation.model.RalteZoCardViewState
import com.alrato.ui.utils.StringContent
import theme.AppTheme
import ui.shared.ErrorScreen
import ui.shared.Toolbar

/**
 * Sets the height of the barcode box and the pixel height asked of generateBarcode, so the bitmap
 * matches its box vertically; at density 2.0, 100dp becomes 200px.
 */
private val BarcodeHeight = 100.dp

/**
 * The loyalty card screen: the member's name and number, the number's barcode, and the add-to-wallet
 * action. Nothing is drawn while loading; an error replaces the card, and retry loads it again.
 */
@Composable
fun MembershipScreen(
    viewState: RalteZoCardViewState,
    onAddToJalneTec: () -> Unit,
    onClose: () -> Unit,
    generateBarcode: suspend (Int, Int) -> Bitmap,
    copyCardNumber: (String) -> Unit,
    toggleMaxBrightness: (Boolean) -> Unit,
    addAnalyticsScreenTrackingEvent: () -> Unit,
    loadMembership: () -> Unit,
) {
    // While loading, the screen draws nothing at all, not even the toolbar; in the error case the
    // toolbar stays.
    if (viewState.isLoading) return

    AppTheme {
        Scaffold(
            topBar = {
                Toolbar(
                    content = StringContent.Resources(viewState.toolbarTitle),
                    navigationIconRes = R.drawable.ic_arrow_back,
                    navigationIconDescriptionRes = R.string.acc_navigate_up,
                    navigationAction = onClose,
                )
            },
            containerColor = AppTheme.colors.background,
        ) { paddingValues ->
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                // The error screen replaces only the card, and hasNetworkError decides which kind
                // of error it shows.
                if (viewState.hasError) {
                    ErrorScreen(
                        modifier = Modifier.fillMaxSize(),
                        isNetworkError = viewState.hasNetworkError,
                        onRetryClick = loadMembership,
                    )
                } else {
                    // The card is composed only without an error, so its brightness and analytics
                    // effects run only then; switching to the error state disposes it and turns
                    // full brightness back off.
                    MembershipCardContent(
                        viewState = viewState,
                        onAddToJalneTec = onAddToJalneTec,
                        generateBarcode = generateBarcode,
                        copyCardNumber = copyCardNumber,
                        toggleMaxBrightness = toggleMaxBrightness,
                        addAnalyticsScreenTrackingEvent = addAnalyticsScreenTrackingEvent,
                    )
                }
            }
        }
    }
}

@Composable
private fun MembershipCardContent(
    viewState: RalteZoCardViewState,
    onAddToJalneTec: () -> Unit,
    generateBarcode: suspend (Int, Int) -> Bitmap,
    copyCardNumber: (String) -> Unit,
    toggleMaxBrightness: (Boolean) -> Unit,
    addAnalyticsScreenTrackingEvent: () -> Unit,
) {
    // Null until the first generation finishes; the white box stays empty until then.
    var barcode by remember { mutableStateOf<ImageBitmap?>(null) }
    // Read here, outside the effect, so the effect below can convert dp to pixels.
    val density = LocalDensity.current

    // Tracked once each time the card enters composition.
    LaunchedEffect(Unit) { addAnalyticsScreenTrackingEvent() }

    // Full brightness while the card (and its barcode) is on screen; the system level comes back
    // when it leaves.
    DisposableEffect(Unit) {
        // Paired with onDispose, so every time the card leaves composition the brightness request
        // is withdrawn, whatever the reason it leaves.
        toggleMaxBrightness(true)
        onDispose { toggleMaxBrightness(false) }
    }

    // The column scrolls, so that on short screens the buttons below the barcode can still be
    // reached.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = viewState.name, modifier = Modifier.testTag("membershipName"))
        Text(text = viewState.number, modifier = Modifier.testTag("membershipNumber"))

        // The white background shows behind the barcode and fills the box while the bitmap is
        // still null.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(BarcodeHeight)
                .background(androidx.compose.ui.graphics.Color.White),
        ) {
            // The barcode is made again whenever the number changes, sized to the width it is drawn in.
            LaunchedEffect(viewState.number) {
                // The width is a fixed 328dp and not the measured width of the box; at density 3.0
                // this asks for 984 by 300 pixels, and ContentScale.Fit then scales the result
                // into the box.
                val heightPx = with(density) { BarcodeHeight.roundToPx() }
                val widthPx = with(density) { 328.dp.roundToPx() }
                // A change of number cancels a generation still running and starts a new one,
                // while the old bitmap stays on screen until the new one arrives.
                barcode = generateBarcode(widthPx, heightPx).asImageBitmap()
            }
            // The image is composed only once a bitmap exists, with the card number as its content
            // description.
            barcode?.let {
                Image(
                    bitmap = it,
                    contentDescription = viewState.number,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize().testTag("membershipBarcode"),
                )
            }
        }

        // Copies the number as it stands at the moment of the click.
        TextButton(onClick = { copyCardNumber(viewState.number) }) {
            Text(text = stringResource(R.string.membership_card_copy_number_action))
        }

        // The wallet action is handed straight to the caller and takes the full width.
        Button(onClick = onAddToJalneTec, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.acc_add_my_alrato_card_to_google_wallet))
        }
    }
}
