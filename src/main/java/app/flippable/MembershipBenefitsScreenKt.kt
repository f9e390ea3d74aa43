/*
 * Shows a membership benefits page with a cropped background picture under a gradient, and a
 * heading, subtitle, five bullet points and two full-width buttons grouped at the bottom. The
 * address state is collected from CustomerAddressViewModel, and its current value goes to
 * whichever button callback is clicked, so the caller decides what happens next. Button labels and
 * whether a toolbar appears come in as parameters. A private helper turns string resource ids into
 * bullet rows.
 */
package app.flippable

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.loyalty.presentation.PreselectedMembershipAddress
import designsystem.R.dimen as DimensionResources
import app.resources3.DrawableResources
import app.resources3.StringIds
import theme.AppTheme
import app.typography.ColorTokens
import app.ui.buttons.IconSize
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.SecondaryButtonRes
import com.alrato.ui.utils.StringContent
import membership.CustomerAddressViewModel
import ui.shared.BulletText
import ui.shared.Toolbar

/**
 * The view model defaults to the Hilt instance scoped to the nearest ViewModelStoreOwner, and
 * callers can pass their own. Each callback receives the address value as it is at the moment of
 * the click, not at composition.
 */
@Composable
fun MembershipBenefitsScreen(
    showToolbar: Boolean,
    @StringRes primaryButtonText: Int,
    @StringRes secondaryButtonText: Int,
    onPrimaryButtonClick: (PreselectedMembershipAddress) -> Unit,
    onSecondaryButtonClick: (PreselectedMembershipAddress) -> Unit,
    viewModel: CustomerAddressViewModel = hiltViewModel()
) {
    // The value is read only inside the click lambdas and never during composition, so address
    // changes do not recompose this screen. Collection pauses while the lifecycle is below
    // STARTED.
    val addresses = viewModel.addresses.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            if (showToolbar) {
                // Insets for the top and horizontal system bars keep the toolbar clear of the
                // status bar. When showToolbar is false, the topBar slot is empty and the Scaffold
                // adds no top padding.
                Toolbar(
                    content = StringContent.Resources(StringIds.no_membership_toolbar_title),
                    navigationIconRes = DrawableResources.ic_arrow_back_white,
                    navigationIconDescriptionRes = StringIds.acc_navigate_up,
                    navigationAction = {},
                    padding = WindowInsets.systemBars
                        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                        .asPaddingValues(),
                    elevationRes = DimensionResources.default_toolbar_elevation
                )
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Box children draw in order, so this image is the bottom layer, the gradient sits
            // above it and the content column is on top. A null contentDescription marks the
            // picture as decorative for accessibility. Crop fills the whole area and trims any
            // overflow instead of leaving empty bands.
            Image(
                painter = painterResource(id = DrawableResources.benefits_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Drawn after the image so it sits on top; transparent at the top fades to colorSLower at
            // 70% of the height and stays that colour below.
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colorStops = arrayOf(
                                0.0f to Color.Transparent,
                                0.7f to ColorTokens.colorSLower
                            )
                        )
                    )
            )

            // fillMaxSize followed by wrapContentHeight(Alignment.Bottom) makes the column only as
            // tall as its content and places it at the bottom of the full area, toward the darker
            // end of the gradient. Arrangement.Top only orders items within that wrapped height.
            Column(
                modifier = Modifier.fillMaxSize().wrapContentHeight(Alignment.Bottom).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(StringIds.no_membership_description_title),
                    style = AppTheme.typography.heading,
                    color = ColorTokens.colorBLower
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(StringIds.no_membership_description_subtitle),
                    style = AppTheme.typography.body,
                    color = ColorTokens.colorLLower
                )
                Spacer(modifier = Modifier.height(16.dp))
                BulletList(
                    StringIds.membership_benefits_bullet_1,
                    StringIds.membership_benefits_bullet_2,
                    StringIds.membership_benefits_bullet_3,
                    StringIds.membership_benefits_bullet_4,
                    StringIds.membership_benefits_bullet_5
                )
                Spacer(modifier = Modifier.height(28.dp))
                // The test tags let UI tests find each button, and fillMaxWidth stretches both
                // buttons across the column inside its 16dp side padding.
                PrimaryButtonRes(
                    text = primaryButtonText,
                    iconSize = IconSize.Medium(),
                    modifier = Modifier.testTag("membershipBenefitsPrimaryButton").fillMaxWidth(),
                    onClick = { onPrimaryButtonClick(addresses.value) }
                )
                Spacer(modifier = Modifier.height(12.dp))
                SecondaryButtonRes(
                    text = secondaryButtonText,
                    iconSize = IconSize.Medium(),
                    modifier = Modifier.testTag("membershipBenefitsSecondaryButton").fillMaxWidth(),
                    onClick = { onSecondaryButtonClick(addresses.value) }
                )
                // This spacer matches the 28dp gap above the primary button and keeps the buttons
                // off the bottom edge.
                Spacer(modifier = Modifier.height(28.dp))
            }
        }
    }
}

/**
 * Emits one BulletText per resource id directly into the caller's layout, with no container of its
 * own, so inside the Column the bullets stack vertically in argument order. An empty call emits
 * nothing.
 */
@Composable
private fun BulletList(vararg bulletList: Int) {
    bulletList.forEach {
        BulletText(
            text = stringResource(it),
            style = AppTheme.typography.body,
            color = ColorTokens.colorBLower,
            indent = 10.dp
        )
    }
}
