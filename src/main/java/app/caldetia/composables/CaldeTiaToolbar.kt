/*
 * Builds a top app bar from a `StringContent` title, optional navigation icon, action slot,
 * background colour and elevation resource, and hands everything to the accompanist `TopAppBar`.
 * The public composable prepares the modifier, elevation, inset padding and icon slot up front.
 * The private helper turns the icon and label resources into an icon-button slot.
 */
package app.caldetia.composables

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import app.resources.R
import app.bindingadapters.TestSemanticsProperties
import theme.AppTheme
import theme.ToolbarCollapsedColor as ToolbarBackgroundColor
import theme.ToolbarContentColor
import com.google.accompanist.insets.ui.TopAppBar
import com.alrato.ui.utils.StringContent

@Composable
fun CaldeTiaToolbar(
    title: StringContent,
    modifier: Modifier = Modifier,
    @DrawableRes navigationIconRes: Int? = null,
    @StringRes navigationIconLabelRes: Int? = null,
    onNavigationClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = ToolbarBackgroundColor,
    @DimenRes elevationRes: Int = R.dimen.default_toolbar_no_elevation,
) {
    // The caller's modifier comes first. The semantics block adds the background and content
    // colours as test properties, so UI tests can check the colours the bar was given.
    val themedModifier = modifier.then(
        Modifier.semantics {
            with(TestSemanticsProperties) {
                testBackgroundColor = backgroundColor
                testColor = ToolbarContentColor
            }
        }
    )
    // Resolves the dimension resource to a Dp each time this runs. The default resource is the
    // toolbar's no-elevation value.
    val elevation = dimensionResource(elevationRes)
    // Only the top and horizontal system bar insets become padding. The bar clears the status bar
    // and side insets but reserves no space at the bottom.
    val contentPadding = WindowInsets.systemBars
        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
        .asPaddingValues()

    val navigationIconContent = navigationIcon(
        iconRes = navigationIconRes,
        labelRes = navigationIconLabelRes,
        onClick = onNavigationClick
    )

    TopAppBar(
        title = {
            val context = LocalContext.current
            val titleText = title.resolve(context.resources).uppercase()
            Text(
                text = titleText,
                color = ToolbarContentColor,
                style = AppTheme.typography.toolbarTitle,
            )
        },
        modifier = themedModifier,
        contentPadding = contentPadding,
        navigationIcon = navigationIconContent,
        actions = actions,
        backgroundColor = backgroundColor,
        elevation = elevation,
    )
}

// Returns null when no icon is given, so the toolbar shows no navigation icon.
@Composable
private fun navigationIcon(
    @DrawableRes iconRes: Int? = null,
    @StringRes labelRes: Int? = null,
    onClick: () -> Unit = {},
): (@Composable () -> Unit)? {
    if (iconRes == null) return null

    return {
        IconButton(
            onClick = { onClick() },
            modifier = Modifier.testTag("spgToolbarNavigationIconButton"),
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = labelRes?.let { stringResource(it) },
                tint = ToolbarContentColor,
            )
        }
    }
}
