/*
 * Draws the splash screen as a full-size Box filled with the splash background colour, holding two
 * logos of equal width. One logo is centred and the other sits at the bottom. Each node gets its
 * semantics from a separate block object that sets a test tag and the colour or drawable it shows.
 * This lets UI tests check what is drawn without reading pixels.
 */
package app.splashscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import com.alrato.groceries.R.dimen as DimenResources
import app.resources6.DrawableIds

@Composable
fun SplashScreen() {
    // The background colour here is the same token that SplashSemanticsBlock reports, so change
    // both together or the test value will no longer match the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.splashBackground)
            .semantics {
                SplashSemanticsBlock.applySpgSplashScreenSemantics(this)
            }
    ) {

            // Both Images are direct children of the Box, so each is aligned on its own;
            // contentDescription is null, so accessibility services treat them as decorative.
            Image(
                painter = painterResource(DrawableIds.spg_ic_logo),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(
                        dimensionResource(
                            DimenResources.spg_splash_screen_logos_width
                        )
                    )
                    .semantics {
                        // The drawable recorded here must stay the same as the painter above for
                        // tests to stay accurate.
                        SpgLogoSemanticsBlock.applySpgLogoSemantics(this)
                    }
            )

            // Because padding comes after width, the 40dp lies inside the element; with
            // BottomCenter alignment, this lifts the logo 40dp above the screen's bottom edge.
            Image(
                painter = painterResource(
                    DrawableIds.ic_alrato_logo_new_white,
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .width(
                        dimensionResource(
                            DimenResources.spg_splash_screen_logos_width
                        )
                    )
                    .padding(bottom = 40.dp)
                    .semantics {
                        // Records the same drawable as this Image's painter.
                        BrandLogoSemanticsBlock.applyBrandLogoSemantics(this)
                    }
            )

    }
}
