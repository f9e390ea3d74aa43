/*
 * Draws a Compose top app bar. Toolbar passes three things to TopAppBar: an optional uppercased
 * single-line title, an optional navigation button built by ToolbarNavigationIcon, and a row of
 * action buttons rendered by ToolbarActions. Each action variant maps to an icon, a label, both
 * stacked, or a trolley button. Disabled actions are dimmed by alpha, and the title, actions and
 * navigation button carry test tags.
 */
package ui.shared

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.ui.TopAppBar
import com.alrato.ui.utils.StringContent
import designsystem.R
import app.bindingadapters.TestSemanticsProperties
import app.typography.ThemeAccess
import toolbar.ToolbarAction
import app.trolley6.TrolleyToolbarButton
import androidx.compose.ui.semantics.testTag
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun Toolbar(
	content: StringContent?,
	@DrawableRes navigationIconRes: Int?,
	@StringRes navigationIconDescriptionRes: Int,
	navigationAction: () -> Unit,
	modifier: Modifier = Modifier,
	padding: PaddingValues = PaddingValues(0.dp),
	@DimenRes elevationRes: Int = R.dimen.default_toolbar_elevation,
	backgroundColor: Color = ThemeAccess.colors.toolbarBackground,
	actions: ImmutableList<ToolbarAction> = persistentListOf(),
	actionsPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
	contentColor: Color = ThemeAccess.colors.toolbarTitle,
) {
	val elevation: Dp = dimensionResource(elevationRes)
	// A null icon resource gives TopAppBar a null navigation slot, so no button space is reserved;
	// the description resource is still required but goes unused then.
	val navigationIcon: (@Composable () -> Unit)? = when (navigationIconRes) {
		null -> null
		else -> {
			{ ToolbarNavigationIcon(navigationIconRes, navigationIconDescriptionRes, navigationAction = navigationAction) }
		}
	}
	TopAppBar(
		title = {
			if (content != null) {
				Column(
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					val context = LocalContext.current
					// The text is resolved through the current context's resources and then
					// uppercased, so callers pass normal-case strings.
					val title = content.resolve(context.resources).uppercase()
					// The title is capped at one line, and an ellipsis marks anything cut off so
					// it never pushes the actions out of the bar.
					Text(
						text = title,
						color = contentColor,
						overflow = TextOverflow.Ellipsis,
						maxLines = 1,
						style = ThemeAccess.typography.toolbarTitle,
						modifier = Modifier.testTag("toolbarText")
					)
				}
			}
		},
		modifier = modifier,
		navigationIcon = navigationIcon,
		actions = { ToolbarActions(actionsPadding, actions) },
		contentPadding = padding,
		backgroundColor = backgroundColor,
		contentColor = contentColor,
		elevation = elevation
	)
}

@Composable
fun ToolbarActionIcon(enabled: Boolean, @DrawableRes iconRes: Int, contentDescription: String?) {
	// Alpha is only visual; the enclosing IconButton is what actually blocks clicks when the
	// action is disabled.
	val alpha = if (enabled) 1f else ContentAlpha.disabled
	Icon(
		painter = painterResource(iconRes),
		contentDescription = contentDescription,
		modifier = Modifier.alpha(alpha)
	)
}

@Composable
fun ToolbarActionText(enabled: Boolean, @StringRes textRes: Int) {
	val alpha = if (enabled) 1f else ContentAlpha.disabled
	// Color.Unspecified lets the text take its color from the style or from the surrounding
	// content color, rather than fixing one here.
	Text(
		text = stringResource(textRes),
		color = Color.Unspecified,
		style = ThemeAccess.typography.actionLabelStyle,
		modifier = Modifier.alpha(alpha)
	)
}

@Composable
fun RowScope.ToolbarActions(actionsPadding: PaddingValues, actions: ImmutableList<ToolbarAction>) {
	// Buttons appear in list order, each tagged "toolbarAction", so tests locate them by index.
	actions.forEach { action: toolbar.ToolbarAction ->
		IconButton(
			onClick = action.onClick,
			enabled = action.isEnabled,
			modifier = Modifier.testTag("toolbarAction")
		) {
			Column(
				horizontalAlignment = Alignment.CenterHorizontally,
				verticalArrangement = Arrangement.Top,
				modifier = Modifier
					.align(Alignment.CenterVertically)
					.padding(actionsPadding)
			) {
				// For TextAndIcon, the Column stacks the icon above the label. TrolleyValue
				// delegates to TrolleyToolbarButton, which receives the same onClick that the
				// IconButton already has.
				when (action) {
					is ToolbarAction.Icon -> ToolbarActionIcon(action.isEnabled, action.iconRes, action.contentDescription)
					is ToolbarAction.Text -> ToolbarActionText(action.isEnabled, action.textRes)
					is ToolbarAction.TextAndIcon -> {
						ToolbarActionIcon(action.isEnabled, action.iconRes, action.contentDescription)
						ToolbarActionText(action.isEnabled, action.textRes)
					}
					is ToolbarAction.TrolleyValue -> TrolleyToolbarButton(action.state, onClickAction = action.onClick)
					else -> {}
				}
			}
		}
	}
}

@Composable
fun ToolbarNavigationIcon(
	@DrawableRes navigationIconRes: Int,
	@StringRes navigationIconDescriptionRes: Int,
	modifier: Modifier = Modifier,
	navigationAction: () -> Unit,
) {
	// Keying remember on the icon resource rebuilds the semantics lambda only when the icon
	// changes, so the captured id stays current without a new lambda on every recomposition.
	val semanticsBlock: SemanticsPropertyReceiver.() -> Unit = remember(navigationIconRes) {
		{
			testTag = "navigationUp"
			// The drawable id is exposed as a custom semantics property so tests can check which
			// icon is shown.
			with(TestSemanticsProperties) { testDrawableResId = navigationIconRes }
		}
	}

	IconButton(
		onClick = navigationAction,
		modifier = modifier.semantics(properties = semanticsBlock)
	) {
		Icon(
			painter = painterResource(navigationIconRes),
			contentDescription = stringResource(navigationIconDescriptionRes)
		)
	}
}
