/*
 * Draws the home screen's signed-out prompt: a heading with bold-marked parts, a sub-heading, and
 * a row of two equal-width buttons for signing in and creating an account. The sub-heading text
 * and the gap above the buttons shrink when the current configuration counts as a small screen.
 * Taps go only to the two callbacks the caller supplies, and the view keeps no state.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bindingadapters.formatBoldTags
import app.snackbar.helpers.isSmallScreen
import app.typography.FontStyleProvider
import app.typography.AlratoThemeAccess
import app.typography.primaryTextColor
import app.ui.buttons.IconSize
import androidx.compose.material.Text
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.SecondaryButtonRes

@Composable
fun signedOutView(
    onSignInClick: () -> Unit,
    onCreateAccountClick: () -> Unit
) {
    // The configuration is read from the composition local, so a configuration change recomposes
    // this view and works out the small-screen flag again.
    val configuration = LocalConfiguration.current
    val isSmallDevice = configuration.isSmallScreen()

    // Only the start, top and end edges are padded, so whatever follows this view sits directly
    // under the buttons.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val header = stringResource(R.string.home_signed_out_header)
        // Both span styles come from the heading typography. The bold one is a copy with only the
        // weight changed to Black, so marked and unmarked runs differ in weight alone.
        Text(
            text =
                formatBoldTags(
                    header,
                    boldSpanStyle =
                        AlratoThemeAccess
                            .alratoTypography
                            .heading
                            .toSpanStyle()
                            .copy(
                                fontWeight =
                                    FontWeight.Black
                            ),
                    defaultSpanStyle =
                        AlratoThemeAccess
                            .alratoTypography
                            .heading
                            .toSpanStyle()
                ),
            color = primaryTextColor()
        )

        Spacer(
            modifier =
                Modifier.height(
                    dimensionResource(
                        R.dimen
                            .home_signed_out_text_distance
                    )
                )
        )

        // On small screens the sub-heading drops from 16 sp text on 24 sp lines to 14 sp on 22 sp
        // lines. Both cases keep 8 sp between text size and line height.
        Text(
            text =
                stringResource(
                    R.string.home_signed_out_sub_header
                ),
            color = primaryTextColor(),
            fontFamily = FontStyleProvider.fontFamily(),
            fontWeight = FontWeight.Medium,
            fontSize =
                if (isSmallDevice) 14.sp
                else 16.sp,
            lineHeight =
                if (isSmallDevice) 22.sp
                else 24.sp
        )

        // The gap above the buttons is 16 dp on small screens and 18 dp otherwise.
        Spacer(
            modifier =
                Modifier.height(
                    if (isSmallDevice) 16.dp
                    else 18.dp
                )
        )

        // Each button has weight 1f, so the width left after the fixed 16 dp spacer is split
        // evenly. For example, a 360 dp screen minus 32 dp of column padding gives a 328 dp row,
        // and each button gets (328 − 16) / 2 = 156 dp.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The test tags give UI tests stable handles for finding each button.
            SecondaryButtonRes(
                text = R.string.home_sign_in,
                iconSize = IconSize.Medium(),
                modifier =
                    Modifier
                        .weight(1f)
                        .testTag("signInButton"),
                onClick = onSignInClick
            )

            Spacer(modifier = Modifier.width(16.dp))

            PrimaryButtonRes(
                text =
                    R.string
                        .home_create_account_button,
                iconSize = IconSize.Medium(),
                modifier =
                    Modifier
                        .weight(1f)
                        .testTag("createAccountButton"),
                onClick = onCreateAccountClick
            )
        }
    }
}
