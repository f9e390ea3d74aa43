/*
 * Keeps one reusable composable lambda for an animated-visibility block, showing the
 * claim_free_hot_drink string full width, centred, in the theme's primary text colour and button
 * style.
 */
package app.flippable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources3.StringIds
import theme.AppTheme

internal object ComposableSingletons {

    /**
     * The AnimatedVisibilityScope receiver lets this be passed as AnimatedVisibility content.
     * Padding is 28dp on the sides and top, with none below.
     */
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .padding(top = 28.dp),
            text = stringResource(id = StringIds.claim_free_hot_drink),
            color = AppTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.buttonStyle
        )
    }

}
