/*
 * Builds a Material 3 center-aligned top app bar with a shadow, an optional navigation icon button
 * and an optional single-line uppercase title. CenterAlignedToolbar resolves the title text from
 * Android resources and hands the icon to the private CenterAlignedToolbarNavigationIcon. That
 * helper attaches a test tag and the drawable id as semantics, so UI tests can find the icon and
 * check which one it is. Colors, height and elevation default to theme and dimension resource
 * values.
 */
package ui.shared

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.alrato.ui.utils.StringContent
import resources.R
import app.bindingadapters.TestSemanticsProperties
import theme.AppTheme
import theme.NavigationIconTint

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CenterAlignedToolbar(
    title: StringContent?,
    @DrawableRes navigationIconRes: Int?,
    navigationIconContentDescription: Int,
    navigationAction: () -> Unit,
    modifier: Modifier = Modifier,
    toolbarHeight: Dp = dimensionResource(R.dimen.toolbar_height),
    elevation: Dp = dimensionResource(R.dimen.default_toolbar_elevation),
    containerColor: Color = AppTheme.colors.toolbarBackground,
    titleColor: Color = AppTheme.colors.toolbarTitle
) {
    // The shadow comes from the modifier, not from the bar's own elevation. Scrolled and
    // unscrolled states share one container color, so the bar keeps its color when content scrolls
    // under it.
    CenterAlignedTopAppBar(
        modifier = modifier.shadow(elevation),
        navigationIcon = {
            navigationIconRes?.let {
                // With a null navigationIconRes the slot stays empty, and
                // navigationIconContentDescription is not used.
                CenterAlignedToolbarNavigationIcon(
                    iconRes = navigationIconRes,
                    contentDescRes = navigationIconContentDescription,
                    tint = titleColor,
                    onClick = navigationAction
                )
            }
        },
        title = { title?.let {
            val resources = LocalContext.current.resources
            // The title is resolved against the current context's resources on each recomposition,
            // then uppercased with Kotlin's locale-invariant uppercase().
            val label = title.resolve(resources).uppercase()
            Column {
                // The tag centerToolbarText lets UI tests locate the title. A long title is cut to
                // one line and ends in an ellipsis.
                Text(modifier = Modifier.testTag("centerToolbarText"),
                    text = label,
                    color = titleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.toolbarTitle
                )
            } }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = containerColor,
            scrolledContainerColor = containerColor
        ),
        expandedHeight = toolbarHeight
    )
}

@Composable
private fun CenterAlignedToolbarNavigationIcon(
    @DrawableRes iconRes: Int,
    @StringRes contentDescRes: Int,
    modifier: Modifier = Modifier,
    tint: Color = NavigationIconTint,
    onClick: () -> Unit
) {
    // The semantics record the tag navigationUp and the drawable id through
    // TestSemanticsProperties, so tests can assert which icon is shown.
    val navigationIconModifier = modifier.semantics {
        testTag = "navigationUp"
        with(TestSemanticsProperties) {
            testDrawableResId = iconRes
        }
    }
    return IconButton(
        onClick = onClick,
        modifier = navigationIconModifier
    ) {
        // contentDescRes is resolved here as a string resource for accessibility, so callers must
        // pass a valid string resource id.
        Icon(painter = painterResource(id = iconRes),
            contentDescription = stringResource(id = contentDescRes),
            tint = tint
        )
    }
}
