/*
 * Draws an empty-state card on the theme's surface colour. The top part sits inside 16dp padding
 * and holds an optional 96dp image, a 16dp gap, then a centred title read from a string resource.
 * Caller content is drawn below that block, outside the padding. Test tags mark the screen, image
 * and title so UI tests can find them.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.Image
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import theme.AppTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign

/**
 * The modifier applies only to the outer Surface; the inner padded column always fills the
 * available width.
 */
@Composable
fun VouchersVerticalEmptyState(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @DrawableRes imageRes: Int?,
    content: @Composable () -> Unit = {},
) {
    Surface(shape = RectangleShape, color = AppTheme.colors.surface, modifier = modifier) {
        Column {
            // Centre vertical arrangement shows only when this column is given more height than
            // its children need.
            Column(
                modifier = Modifier
                    .padding(Dp(16f))
                    .fillMaxWidth()
                    .testTag("vouchersEmptyStateScreen"),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With a null imageRes, both the image and its spacer are skipped, so the title
                // sits at the top of the padded area.
                imageRes?.let {
                    // A null content description marks the image as decorative for accessibility
                    // services.
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier
                            .testTag("emptyStateImage")
                            .size(Dp(96f))
                            .align(Alignment.CenterHorizontally),
                    )
                    Spacer(modifier = Modifier.height(Dp(16f)))
                }
                // The text is centred both by alignment in the column and by TextAlign, so wrapped
                // lines stay centred too.
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier
                        .testTag("emptyStateTitle")
                        .align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title,
                )
            }
            // Defaults to nothing, and is placed below the padded block rather than inside it.
            content()
        }
    }
}
