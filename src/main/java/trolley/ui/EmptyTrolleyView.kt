/*
 * Shows a screen that fades in over a full-size background, with a header at the top, a column of
 * tappable rows in the middle and a curved footer pinned to the bottom. ConstraintLayout places
 * the three parts so that the rows take exactly the height left between the header and the footer.
 * Each row is built by Item and turns a tap into a TrolleyEvent, which is passed up through the
 * caller's onClick. The footer's curved shape is painted by drawNotch behind the footer's text.
 */
package trolley.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.alrato.ui.utils.StringContent
import icons.IconDefaults
import icons.IconParams
import modifiers.throttledClickable
import res.R
import app.bindingadapters.TestSemanticsProperties
import theme.AppTheme
import app.typography.ColorTokens
import app.caldetia.sheet.TrolleyEvent2 as TrolleyEvent

/**
 * visible drives the fade; isFreeWifiConnected changes the wifi row's text and whether it reacts
 * to taps; showHotDrink decides whether a third row exists at all.
 */
@Composable
fun EmptyTrolleyView(
    visible: Boolean,
    isFreeWifiConnected: Boolean,
    showHotDrink: Boolean,
    onClick: (TrolleyEvent) -> Unit
) {
    // With ExitTransition.None, setting visible to false removes the content at once, while
    // setting it to true fades it in.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = ExitTransition.None,
    ) {
        // The test tag and test colour on the root let UI tests find this screen and check its
        // background against the same token used to draw it.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ColorTokens.colorULower)
                .semantics {
                    testTag = "spgEmptyTrolley"
                    TestSemanticsProperties.setTestColor(this, ColorTokens.colorULower)
                }
        ) {
            // Each ref gives a child a handle that other children's constraints can point to, so
            // the rows can sit between the header and the footer.
            val (before, items, footer) = createRefs()
            Text(
                text = stringResource(id = R.string.spg_before_you_start),
                modifier = Modifier
                    .constrainAs(before) {
                        // Linking both start and end to the parent centres the header
                        // horizontally.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(
                        top = dimensionResource(id = R.dimen.spg_before_you_start_padding_top),
                    )
                    .semantics {
                        testTag = "spgEmptyTrolleyHeader"
                        TestSemanticsProperties.setTestBackgroundColor(this, ColorTokens.colorBLower)
                    },
                color = ColorTokens.colorBLower,
                style = AppTheme.typography.bodyLarge,
            )
            // Fills the space between the header and the footer, aligned to the top
            Column(
                modifier = Modifier
                    .constrainAs(items) {
                        // A verticalBias of 0 keeps the rows against the header rather than
                        // centring them in the gap.
                        linkTo(
                            start = parent.start,
                            top = before.bottom,
                            end = parent.end,
                            bottom = footer.top,
                            verticalBias = 0f
                        )
                        // fillToConstraints makes the column exactly as wide as the parent and as
                        // tall as the space from the header's bottom to the footer's top.
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp)
            ) {
                // The vouchers row always shows its action text and sends RetryEvent on every tap.
                Item(
                    icon = IconDefaults.iconValues(
                        icon = R.drawable.ic_voucher,
                        tint = ColorTokens.colorBLower
                    ),
                    title = StringContent.Resources(R.string.spg_cell_vouchers_text),
                    action = StringContent.Resources(R.string.spg_cell_vouchers_action),
                    onClick = {
                        onClick.invoke(TrolleyEvent.RetryEvent)
                    },
                )
                // When wifi is connected, the row shows the connected title with no action text,
                // and its tap handler does nothing.
                Item(
                    icon = IconDefaults.iconValues(
                        icon = R.drawable.ic_online,
                        tint = ColorTokens.colorBLower
                    ),
                    title = StringContent.Resources(if (isFreeWifiConnected) R.string.spg_cell_free_wifi_connected_text else R.string.spg_cell_free_wifi_text),
                    action = if (!isFreeWifiConnected) StringContent.Resources(R.string.spg_cell_free_wifi_action) else null,
                    onClick = {
                        if (!isFreeWifiConnected) {
                            // This guard repeats the action-text check, so a tap sends an event
                            // only while the action text is shown.
                            onClick.invoke(TrolleyEvent.AddItemEvent)
                        }
                    },
                )
                // The third row is left out of composition entirely when showHotDrink is false,
                // rather than being hidden.
                if (showHotDrink) {
                    Item(
                        icon = IconDefaults.iconValues(
                            icon = R.drawable.spg_ic_drink,
                            tint = ColorTokens.colorBLower
                        ),
                        title = StringContent.Resources(R.string.spg_cell_free_hot_drink_text),
                        action = StringContent.Resources(R.string.spg_cell_free_hot_drink_scan_wrcard_action),
                        onClick = {
                            onClick.invoke(TrolleyEvent.DismissEvent)
                        },
                    )
                }
            }
            // The footer's height comes from a dimension resource, and its width fills the parent,
            // so drawNotch gets those sizes as its width and height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.spg_footer_height))
                    .background(color = Color.White)
                    .constrainAs(footer) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .drawBehind {
                        // drawBehind paints after the white background and before the text, so
                        // white shows only above the curve and the text sits on the filled shape.
                        drawNotch(size.width, size.height)
                    }
            ) {
                // The label is pinned to the bottom centre of the footer, below the curve, with
                // padding from a dimension resource.
                Text(
                    text = stringResource(id = R.string.spg_scan_an_item),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            bottom = dimensionResource(id = R.dimen.spg_footer_text_padding_bottom),
                        )
                        .semantics {
                            testTag = "spgEmptyTrolleyFooter"
                            TestSemanticsProperties.setTestBackgroundColor(this, ColorTokens.colorBLower)
                        },
                    color = ColorTokens.colorBLower,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.labelLarge
                )
            }
        }
    }
}

/**
 * Builds one tappable row with an icon, an uppercased title, an optional uppercased action, and a
 * divider underneath; a null action simply leaves the action text out.
 */
@Composable
private fun Item(
    icon: IconParams,
    title: StringContent,
    action: StringContent?,
    onClick: () -> Unit,
) {
    // Padding comes before throttledClickable, so the outer 16dp on each side is not part of the
    // tap area, while the divider inside the column is.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .throttledClickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.spg_item_horizontal_padding),
                vertical = dimensionResource(id = R.dimen.spg_item_vertical_padding),
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null content description the icon is treated as decorative, so the title
            // carries the row's meaning.
            Icon(
                painter = painterResource(id = icon.icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = icon.tint
            )
            // weight(1f) lets the title take all the width the icon and action leave, which pushes
            // the action text to the row's end.
            Text(
                text = title.resolve(LocalContext.current.resources).uppercase(),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 8.dp)
                    .semantics {
                        TestSemanticsProperties.setTestBackgroundColor(this, ColorTokens.colorBLower)
                        // Tagging the title with the icon's drawable id lets tests match each
                        // row's text to its icon.
                        TestSemanticsProperties.setTestDrawableResId(this, icon.icon)
                    },
                color = ColorTokens.colorBLower,
                style = AppTheme.typography.bodyMedium
            )
            // The action text uses a different colour token from the title so it stands apart from
            // it.
            action?.let {
                Text(
                    text = it.resolve(LocalContext.current.resources).uppercase(),
                    modifier = Modifier.semantics {
                        TestSemanticsProperties.setTestBackgroundColor(this, ColorTokens.colorRUpper)
                    },
                    color = ColorTokens.colorRUpper,
                    style = AppTheme.typography.bodyMedium
                )
            }
        }
        // The divider spans the column's width inside its horizontal padding and closes off each
        // row.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorTokens.colorCLower
        )
    }
}

// Fills the area below a curved top edge that peaks at the horizontal centre
private fun DrawScope.drawNotch(width: Float, height: Float) {
    // The curve starts and ends at 15% of the height and uses the top centre as its control point;
    // a quadratic curve only reaches halfway to its control point, so for height 100 the edges sit
    // at y=15 and the centre at y=7.5.
    drawPath(
        path = Path().apply {
            moveTo(x = 0f, y = height * 0.15f)
            quadraticBezierTo(
                x1 = width * 0.5f,
                y1 = 0f,
                x2 = width,
                y2 = height * 0.15f
            )
            // These lines run down the right edge, across the bottom and back up the left edge, so
            // everything under the curve is filled.
            lineTo(x = width, y = height)
            lineTo(x = 0f, y = height)
            lineTo(x = 0f, y = height * 0.15f)
            close()
        },
        color = ColorTokens.colorCLower
    )
}
