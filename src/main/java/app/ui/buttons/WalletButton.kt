/*
 * Draws a fixed-size badge button: a 200 by 48 dp rounded box with a 1 dp grey border on a dark
 * fill, showing a drawable image at its natural size. Clicks go through the standard clickable
 * modifier with the current LocalIndication, and a caller may pass its own interaction source to
 * observe presses. The walletButton test tag lets UI tests locate it.
 */
package app.ui.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.resources7.DrawableIds

@Composable
fun WalletButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // One shape is shared by clip and border so the outline follows the clipped corners; 24 dp is
    // half the 48 dp height, giving fully rounded ends.
    val roundedCornerShape = RoundedCornerShape(24.dp)
    val borderColour = Color(0xFF747775)
    val backgroundColour = Color(0xFF1F1F1F)

    // Modifier order matters: padding comes first so its 8 dp sits outside the 200 by 48 area,
    // making the total footprint 216 by 64 dp, and clip comes before background and clickable so
    // both the fill and the press indication stay inside the rounded bounds.
    Box(
        modifier = modifier
            .padding(8.dp)
            .width(200.dp)
            .height(48.dp)
            .clip(roundedCornerShape)
            .border(width = 1.dp, color = borderColour, shape = roundedCornerShape)
            .background(color = backgroundColour)
            .clickable(
                enabled = true,
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                role = Role.Button,
                onClick = onClick,
            )
            .testTag("walletButton"),
    ) {
        // ContentScale.None draws the image at its intrinsic size, centred, without scaling it to
        // the box; fillMaxSize only sets the bounds it is centred in. With a null
        // contentDescription the image gives accessibility services no label.
        Image(
            painter = painterResource(
                id = DrawableIds.content_badge_add_to_wallet_button,
            ),
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.None,
        )
    }
}
