/*
 * Renders a full-screen prompt that offers either location use or QR code scanning. It is driven
 * entirely by an AlteNoScreenState and reports each choice through a single callback. The
 * composable holds no state of its own: the flag isSpgLocationServicesEnabled picks both the
 * description text and which buttons appear, and the use-my-location button's state comes from the
 * same object. Every interactive element calls onAlteNoScreenAction with an AlteNoStep value,
 * leaving navigation to the caller. Semantics blocks attach test tags and mirror colors and
 * drawables into TestSemanticsProperties so tests can check them without reading pixels.
 */
package alteno.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bindingadapters.TestSemanticsProperties
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.caldetia.composables.CaldeTiaToolbar
import app.typography.ColorTokens
import app.typography.ThemeAccess
import app.ui.buttons.IconSize
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.SecondaryButtonRes
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.utils.StringContent
import inform.location.AlteNoScreenState
import inform.location.AlteNoStep

/**
 * This composable only reads its inputs, so changing the layout or the button state means passing
 * a new screenState, which triggers recomposition.
 */
@Composable
fun AlteNoScreen(
    screenState: AlteNoScreenState,
    onAlteNoScreenAction: (AlteNoStep) -> Unit
) {

    // The toolbar's close icon sends AlteNoStep.Requesting, a step that nothing in the body sends.
    // The Scaffold background and the Box background use the same token, so the area outside the
    // Box's padding matches the content.
    Scaffold(
        topBar = {
            CaldeTiaToolbar(
                title = StringContent.Resources(StringResources.empty_string),
                modifier = Modifier.semantics {
                    // Test tags here are plain string literals, so a test locating nodes by tag
                    // must use exactly the same text.
                    testTag = "spgAlteNoToolbar"
                    with(TestSemanticsProperties) {
                        // This drawable must match navigationIconRes below. Tests read this property
                        // instead of the rendered icon, so change the two together.
                        testDrawableResId = DrawableIds.ic_close
                    }
                },
                navigationIconRes = DrawableIds.ic_close,
                navigationIconLabelRes = StringResources.empty_string,
                onNavigationClick = { onAlteNoScreenAction(AlteNoStep.Requesting) },
                backgroundColor = Color.White
            )
        },
        backgroundColor = ColorTokens.colorOLower
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(ColorTokens.colorOLower)
                .semantics {
                    testTag = "spgAlteNoScreen"
                    with(TestSemanticsProperties) {
                        // testBackgroundColor repeats the token passed to background above; change
                        // both together or a test reading this property will disagree with what is
                        // drawn.
                        testBackgroundColor = ColorTokens.colorOLower
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The image fills the width and scales with Fit from the top, so its height follows
            // its aspect ratio. The Column below is drawn later in the same Box, so it overlays
            // the lower part of the image. A null contentDescription leaves the image without a
            // spoken label.
            Image(
                painter = painterResource(DrawableIds.spg_scan_qr_code),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .semantics {
                        testTag = "spgAlteNoImage"
                        with(TestSemanticsProperties) {
                            testDrawableResId = DrawableIds.spg_scan_qr_code
                        }
                    },
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Fit,
            )

            // Bottom panel whose background fades in from white over the image
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Brush.verticalGradient(listOf(Color.White, ColorTokens.colorGradientEnd)))
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title and description both expose colorBLower through testColor, matching their
                // color argument, so each pair must be kept in step.
                Text(
                    text = stringResource(StringResources.spg_inform_location_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp)
                        .semantics {
                            testTag = "spgAlteNoTitle"
                            with(TestSemanticsProperties) {
                                testColor = ColorTokens.colorBLower
                            }
                        },
                    color = ColorTokens.colorBLower,
                    textAlign = TextAlign.Center,
                    style = ThemeAccess.typography.titleTextStyle,
                )

                // With isSpgLocationServicesEnabled true, the text comes from
                // spg_inform_location_description_with_location_services; with false, it comes
                // from spg_inform_location_description. The same flag selects the buttons below,
                // so the text and the buttons shown always come from one value.
                Text(
                    text = stringResource(
                        if (screenState.isSpgLocationServicesEnabled) StringResources.spg_inform_location_description_with_location_services
                        else StringResources.spg_inform_location_description
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp)
                        .semantics {
                            testTag = "spgAlteNoDescription"
                            with(TestSemanticsProperties) {
                                testColor = ColorTokens.colorBLower
                            }
                        },
                    color = ColorTokens.colorBLower,
                    textAlign = TextAlign.Center,
                    style = ThemeAccess.typography.bodyTextStyle,
                )

                // Enabled shows use-my-location as the primary button and QR as the secondary one;
                // disabled shows only the QR button, as primary. The QR button carries the tag
                // spgAlteNoScanQrCodeButton in both branches, so a test finds it by that tag
                // whatever the flag.
                if (screenState.isSpgLocationServicesEnabled) {
                    // Only this button takes a state, read from
                    // screenState.useMyLocationButtonState, and its click sends AlteNoStep.Denied.
                    // Its 20 dp bottom padding separates it from the secondary button below.
                    PrimaryButtonRes(
                        text = StringResources.spg_inform_location_use_my_location_button,
                        iconSize = IconSize.Large(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 20.dp)
                            .semantics { testTag = "spgAlteNoUseMyLocationButton" },
                        state = screenState.useMyLocationButtonState,
                        onClick = {
                            onAlteNoScreenAction(AlteNoStep.Denied)
                        }
                    )

                    // Sends AlteNoStep.Granted, the same step as the primary QR button in the
                    // other branch, so choosing QR reports identically either way. No state
                    // argument is passed here.
                    SecondaryButtonRes(
                        text = StringResources.spg_inform_location_qr_code_button,
                        iconSize = IconSize.Large(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics { testTag = "spgAlteNoScanQrCodeButton" },
                        onClick = {
                            onAlteNoScreenAction(AlteNoStep.Granted)
                        }
                    )
                } else {
                    // This is the column's only button in this branch, so it has no bottom
                    // padding; the column's own 40 dp bottom padding sets the gap above the screen
                    // edge.
                    PrimaryButtonRes(
                        text = StringResources.spg_inform_location_qr_code_button,
                        iconSize = IconSize.Large(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics { testTag = "spgAlteNoScanQrCodeButton" },
                        onClick = {
                            onAlteNoScreenAction(AlteNoStep.Granted)
                        }
                    )
                }
            }
        }
    }
}
