/*
 * Two public composables draw pill-shaped floating buttons, and both hand their result to the
 * private AlratoFloatingActionButton, which wraps a clickable Surface around a centred Row. Each
 * public button creates one MutableInteractionSource and shares it three ways: it drives the
 * pressed container colour, the click ripple and the pressed elevation. The button state decides
 * the rest. Disabled gives disabled colours and no clicks, and Loading keeps the enabled colours
 * but swaps the label for a spinner and also ignores clicks. Only Enabled accepts taps.
 */
package com.alrato.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalIndication
import app.resources7.DrawableIds
import app.resources7.StringIds
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess

@Composable
fun RalteZoCardFloatingButton(
		modifier: Modifier = Modifier,
		state: AlratoButtonState = AlratoButtonState.Enabled(),
		onClick: () -> Unit
) {
	val interactionSource = remember { MutableInteractionSource() }
	// Reading the collected State's value during composition subscribes this composable, so each
	// press and release recomposes it with the new container colour.
	val pressed = readBooleanState(interactionSource.collectIsPressedAsState())

	// The pressed colour only shows while enabled, because backgroundColor(false) below returns
	// the disabled colour whatever containerColor is.
	val containerColor = if (pressed) ColorTokens.ralteZoHighlight else ColorTokens.ralteZoContainer
	val colors = ButtonDefaults.buttonColors(
			backgroundColor = containerColor,
			contentColor = ColorTokens.fabContent,
			disabledBackgroundColor = ColorTokens.disabledContainer,
			disabledContentColor = ColorTokens.disabledContent
	)
	// This flag is true for Loading as well as Enabled, so a loading button keeps its normal
	// colours and highlight border while `enabled` (below) still blocks clicks.
	val buttonEnabled = state !is AlratoButtonState.Disabled
	val contentColorState = colors.contentColor(buttonEnabled)
	val borderColor: Color = if (buttonEnabled) ColorTokens.ralteZoHighlight else ColorTokens.disabledContainer

	val content = stringResource(id = StringIds.acc_scan_raltezo_card)

	val backgroundColor = colors.backgroundColor(buttonEnabled).value
	// Content is always drawn fully opaque
	val contentColor = readColorState(contentColorState).copy(alpha = 1f)
	val enabled = state is AlratoButtonState.Enabled
	val border = BorderStroke(1.dp, borderColor)


	// The description is attached to the caller's modifier, and the visible Text clears its own
	// semantics. A screen reader therefore announces only this accessibility string, not the
	// label.
	val enabledSemantics = modifier.semantics(mergeDescendants = false) { contentDescription = content }


	AlratoFloatingActionButton(
			onClick = onClick,
			backgroundColor = backgroundColor,
			contentColor = contentColor,
			interactionSource = interactionSource,
			enabled = enabled,
			border = border,
			modifier = enabledSemantics,
			content = {
				Box(
						modifier = Modifier.size(width = 202.dp, height = 40.dp)
				) {

					// The graphic is decorative, so it has no description. It is pinned to the end
					// of the fixed 40dp-high box and scaled to fill that height.
					Image(
							painter = painterResource(id = DrawableIds.ic_myw_graphic),
							contentDescription = null,
							modifier = Modifier.align(Alignment.CenterEnd),
							contentScale = ContentScale.FillHeight
					)


					// The box has a fixed size, so replacing the label with a 16dp spinner does
					// not change the button's width or height.
					if (state is AlratoButtonState.Loading) {
						CircularProgressIndicator(
								modifier = Modifier
										.size(16.dp)
										.align(Alignment.Center),
								color = ColorTokens.fabContent,
								strokeWidth = 2.dp)
					} else {
						Text(
								text = stringResource(id = StringIds.loyalty_hub_raltezo_card_cta),
								modifier = Modifier.align(Alignment.Center)
										.padding(horizontal = 44.dp)
										.testTag("ralteZoFloatingButton")
										.clearAndSetSemantics { }
						)
					}
				}
			}
	)
}

/**
 * These helpers only unwrap State values. Calling them in composition is what registers the read.
 */
private fun readBooleanState(state: State<Boolean>): Boolean = state.value
private fun readColorState(state: State<Color>): Color = state.value

@Composable
fun CaldeTiaFloatingActionButton(
		onClick: () -> Unit,
		buttonState: AlratoButtonState,
		modifier: Modifier = Modifier) {

	val interactionSource = remember { MutableInteractionSource() }
	val pressed = readEnabledState(interactionSource.collectIsPressedAsState())

	val containerColor = if (pressed) ColorTokens.caldeTiaPressed else ColorTokens.caldeTiaContainer
	val colors = ButtonDefaults.buttonColors(
			backgroundColor = containerColor,
			contentColor = ColorTokens.fabContent,
			disabledBackgroundColor = ColorTokens.disabledContainer,
			disabledContentColor = ColorTokens.disabledContent
	)

	// As in the other button, Loading counts as enabled for colours, while clicks need the Enabled
	// state itself.
	val buttonEnabled = buttonState !is AlratoButtonState.Disabled

	val contentColorState = colors.contentColor(buttonEnabled)
	val borderColor: Color = if (buttonEnabled) ColorTokens.caldeTiaBorder else ColorTokens.disabledContainer
	val content = stringResource(id = StringIds.acc_scan_pay_go_button)

	val backgroundColor = colors.backgroundColor(buttonEnabled).value
	// Content is always drawn fully opaque
	val contentColor = readContentColor(contentColorState).copy(alpha = 1f)
	val enabled = buttonState is AlratoButtonState.Enabled
	val border = BorderStroke(1.dp, borderColor)

	// Here the test tag sits on the whole button's semantics, whereas the other button tags its
	// inner Text.
	val enabledSemantics = modifier.semantics(mergeDescendants = false){
			contentDescription = content
			testTag = "spgFab"
	}

	AlratoFloatingActionButton(
			onClick = onClick,
			backgroundColor = backgroundColor,
			contentColor = contentColor,
			interactionSource = interactionSource,
			enabled = enabled,
			border = border,
			modifier = enabledSemantics,
			content = {
				Box(
					modifier = Modifier.size(width = 170.dp, height = 40.dp)
					) {
					// The Loading branch mirrors the other button: a 16dp spinner inside a fixed
					// 170x40dp box, so the size stays the same.
					if (buttonState is AlratoButtonState.Loading) {
						CircularProgressIndicator(
							modifier = Modifier
								.size(16.dp)
								.align(Alignment.Center),
							color = ColorTokens.fabContent,
							strokeWidth = 2.dp)
					} else {
						// The logo's art is a placeholder, so the button's word shows instead.
						Text(
								text = content,
								modifier = Modifier
										.padding(horizontal = 18.dp)
										.align(Alignment.Center)
										.clearAndSetSemantics { })
					}
				}
			}
	)
}

private fun readEnabledState(state: State<Boolean>): Boolean = state.value
private fun readContentColor(state: State<Color>): Color = state.value

@Composable
private fun AlratoFloatingActionButton(
		onClick: () -> Unit,
		backgroundColor: Color,
		contentColor: Color,
		interactionSource: MutableInteractionSource,
		enabled: Boolean,
		border: BorderStroke?,
		modifier: Modifier = Modifier,
		shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(percent = 50)),
		elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
		content: @Composable RowScope.() -> Unit) {
	// Callers force contentColor.alpha to 1f, so providing it here makes descendant Text and
	// spinner draw fully opaque instead of at the theme's default content alpha.
	CompositionLocalProvider(
			LocalContentAlpha provides contentColor.alpha
	) {
		// Click handling goes through the modifier with the caller's interactionSource, so the
		// ripple, the pressed colour in the caller and the elevation all react to the same press.
		// When enabled is false, taps are ignored.
		Surface(
				modifier = modifier
						.clickable(
								enabled = enabled,
								role = Role.Button,
								interactionSource = interactionSource,
								indication = LocalIndication.current,
								onClick = onClick
						),
				shape = shape,
				color = backgroundColor,
				contentColor = contentColor,
				border = border,
				elevation = elevation.elevation(interactionSource).value
		) {
			// The label Text inherits this button typography because the callers set no style on
			// it.
			ProvideTextStyle(
					value =
					AlratoThemeAccess.alratoTypography.button) {
				// The Row centres its content on both axes, so each caller's fixed-size Box sits
				// in the middle of the Surface.
				Row(
						horizontalArrangement = Arrangement.Center,
						verticalAlignment = Alignment.CenterVertically,
						content = content
				)
			}
		}
	}
}
