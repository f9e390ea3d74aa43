/*
 * Draws one row of a step list: an 80 dp image beside body-styled text that takes the remaining
 * width.
 */
package dratevel.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.typography.ThemeAccess

@Composable
fun HowItWorksStep(iconRes: Int, message: String) {
    // The 80 dp minimum height matches the image, so short text is centred against it while long
    // text can make the row taller.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 80.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription keeps the image out of accessibility announcements, leaving
        // the message to carry the meaning.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
        )

        // weight(1f) gives the text the width the fixed image leaves, and the 16 dp start padding
        // sits inside that share.
        Text(
            text = message,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            style = ThemeAccess.typography.body,
        )
    }
}
