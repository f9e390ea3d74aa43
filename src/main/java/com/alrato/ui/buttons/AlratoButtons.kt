/*
 * Renders the app's buttons in Compose in finalising, primary, secondary and underline styles,
 * plus deprecated variants that take their colours from AlratoButtonColors instead of the theme
 * palette. Each style composable chooses a background colour, content colours, disabled colours
 * and a text style. It then passes these, with a content lambda, to the private AlratoButton,
 * which draws a Surface with a clickable modifier around a centred Row. The state type drives
 * everything else: Disabled switches to the disabled colours, Loading keeps the enabled colours
 * but blocks clicks and shows a spinner, and Enabled alone accepts clicks. The @StringRes
 * overloads resolve the text and delegate to the String overloads.
 */
package com.alrato.ui.buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alrato.ui.utils.StringContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import app.ui.buttons.IconSize
import app.typography.AlratoTheme

/**
 * Finalising style. Unlike PrimaryButton, it resolves the string itself with stringResource inside
 * the content lambda. It also sets no maxLines or overflow on the Text, so a long label wraps onto
 * more lines instead of being cut with an ellipsis.
 */
@Composable
fun FinalisingButton(
    @StringRes text: Int,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    buttonState: AlratoButtonState = AlratoButtonState.Enabled(),
    iconValues: Int? = null,
    keepIconColours: Boolean = false,
    onClick: () -> Unit
) {
    // The same interactionSource feeds click handling and the pressed check. If AlratoButton got
    // a different instance, the background would never switch to its pressed colour.
    val interactionSource = remember { MutableInteractionSource() }
    // isPressed is Compose state collected from the press interactions, so each press and release
    // recomposes the button and switches the background colour.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The pressed colour is shown while a press is in progress and for the whole Loading state.
    // For example, a Loading button that nobody is touching still shows primaryButtonTextPressed.
    val backgroundColor = if (!isPressed && buttonState !is AlratoButtonState.Loading) {
        AlratoTheme.colors.primaryButtonText
    } else {
        AlratoTheme.colors.primaryButtonTextPressed
    }
    // Only IconSize.Large selects the large typography; every other IconSize value falls back to
    // the default style.
    val textStyle = if (heightConstraint is IconSize.Large) {
        AlratoTheme.typography.large
    } else {
        AlratoTheme.typography.default
    }
    // backgroundColor already carries the pressed and loading choice made above. The two disabled
    // colours show only when AlratoButton receives enabled = false, which happens only for the
    // Disabled state.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = AlratoTheme.colors.finalisingContent,
        disabledBackgroundColor = AlratoTheme.colors.finalisingDisabled,
        disabledContentColor = AlratoTheme.colors.finalisingDisabledContent
    )
    // enabled and clickEnabled are split on purpose. Loading gives enabled = true and clickEnabled
    // = false, so it keeps its normal colours but ignores taps. onClickLabel is read only from
    // Enabled, and disabledDescription only from Disabled; any other state passes null for both.
    AlratoButton(
        colors = buttonColors,
        enabled = buttonState !is AlratoButtonState.Disabled,
        modifier = modifier.heightIn(min = heightConstraint.height),
        clickEnabled = buttonState is AlratoButtonState.Enabled,
        textStyle = textStyle,
        interactionSource = interactionSource,
        onClick = onClick,
        onClickLabel = (buttonState as? AlratoButtonState.Enabled)?.onClickLabel,
        disabledDescription = (buttonState as? AlratoButtonState.Disabled)?.contentDescription
    ) {
        // In Loading the spinner replaces the icon and the text completely, so the button keeps
        // only its minimum size. The text width does not hold the button open.
        if (buttonState is AlratoButtonState.Loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AlratoTheme.colors.finalisingContent,
                strokeWidth = 2.dp
            )
        } else {
            if (iconValues != null) {
                // keepIconColours draws the resource with an Image in its own colours and at its
                // own size. The other branch tints the icon and forces it to 16dp.
                if (keepIconColours) {
                    Image(
                        painter = painterResource(iconValues),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                } else {
                    Icon(
                        painter = painterResource(iconValues),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = if (buttonState is AlratoButtonState.Enabled) {
                            AlratoTheme.colors.finalisingContent
                        } else {
                            AlratoTheme.colors.finalisingDisabledContent
                        }
                    )
                }
                // The 8dp gap between icon and text exists only when there is an icon; without
                // one, the text starts at the padding edge.
                Spacer(Modifier.size(8.dp))
            }
            Text(
                text = stringResource(id = text),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Resource overload. It reads the string through the context's Resources and delegates to the
 * String overload, so both paths share the same layout and colours.
 */
@Composable
fun PrimaryButton(
    @StringRes text: Int,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    buttonState: AlratoButtonState = AlratoButtonState.Enabled(),
    iconValues: Int? = null,
    keepIconColours: Boolean = false,
    onClick: () -> Unit
) {
    val string = LocalContext.current.resources.getString(text)
    PrimaryButton(
        text = string,
        heightConstraint = heightConstraint,
        modifier = modifier,
        buttonState = buttonState,
        iconValues = iconValues,
        keepIconColours = keepIconColours,
        onClick = onClick
    )
}

/**
 * Primary style taking a ready-made string. It is the target of the resource overload,
 * PrimaryButtonRes and the deprecated replacement hint.
 */
@Composable
fun PrimaryButton(
    text: String,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    buttonState: AlratoButtonState = AlratoButtonState.Enabled(),
    iconValues: Int? = null,
    keepIconColours: Boolean = false,
    onClick: () -> Unit
) {
    // The same remembered source is read here for the pressed colour and given to AlratoButton for
    // clicks. That sharing is what lets a press change the background.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The Loading state also shows primaryPressed, so a loading primary button looks held down
    // even when no one touches it.
    val backgroundColor = if (!isPressed && buttonState !is AlratoButtonState.Loading) {
        AlratoTheme.colors.primary
    } else {
        AlratoTheme.colors.primaryPressed
    }
    val textStyle = if (heightConstraint is IconSize.Large) {
        AlratoTheme.typography.large
    } else {
        AlratoTheme.typography.default
    }
    // The disabled palette is used only for the Disabled state, because AlratoButton's enabled
    // flag is false only then.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = AlratoTheme.colors.primaryText,
        disabledBackgroundColor = AlratoTheme.colors.primaryDisabled,
        disabledContentColor = AlratoTheme.colors.primaryDisabledText
    )
    // Clicks are accepted only for Enabled. Loading therefore keeps the enabled look but cannot
    // fire onClick twice while work is in progress.
    AlratoButton(
        colors = buttonColors,
        enabled = buttonState !is AlratoButtonState.Disabled,
        modifier = modifier.heightIn(min = heightConstraint.height),
        clickEnabled = buttonState is AlratoButtonState.Enabled,
        textStyle = textStyle,
        interactionSource = interactionSource,
        onClick = onClick,
        onClickLabel = (buttonState as? AlratoButtonState.Enabled)?.onClickLabel,
        disabledDescription = (buttonState as? AlratoButtonState.Disabled)?.contentDescription
    ) {
        // The spinner uses primaryText so it matches the label colour it replaces.
        if (buttonState is AlratoButtonState.Loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AlratoTheme.colors.primaryText,
                strokeWidth = 2.dp
            )
        } else {
            if (iconValues != null) {
                if (keepIconColours) {
                    Image(
                        painter = painterResource(iconValues),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                } else {
                    // A tinted icon is always drawn at 16dp, whatever the height constraint, so it
                    // does not grow with the large typography.
                    Icon(
                        painter = painterResource(iconValues),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = if (buttonState is AlratoButtonState.Enabled) {
                            AlratoTheme.colors.primaryText
                        } else {
                            AlratoTheme.colors.primaryDisabledText
                        }
                    )
                }
                Spacer(Modifier.size(8.dp))
            }
            // The primary label is limited to one line. Text longer than the width is cut with an
            // ellipsis instead of making the button taller.
            Text(
                text = text,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Resource overload for SecondaryButton. It resolves the text once and forwards every argument
 * unchanged, including minWidth and maxLines.
 */
@Composable
fun SecondaryButton(
    @StringRes text: Int,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    buttonState: AlratoButtonState = AlratoButtonState.Enabled(),
    minWidth: Dp = 0.dp,
    maxLines: Int = 2,
    iconValues: Int? = null,
    keepIconColours: Boolean = false,
    onClick: () -> Unit
) {
    val string = LocalContext.current.resources.getString(text)
    SecondaryButton(
        text = string,
        heightConstraint = heightConstraint,
        modifier = modifier,
        buttonState = buttonState,
        minWidth = minWidth,
        maxLines = maxLines,
        iconValues = iconValues,
        keepIconColours = keepIconColours,
        onClick = onClick
    )
}

/**
 * Secondary style. It differs from the primary style by a 1dp border, an optional minimum width
 * and a configurable line limit that defaults to 2.
 */
@Composable
fun SecondaryButton(
    text: String,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    buttonState: AlratoButtonState = AlratoButtonState.Enabled(),
    minWidth: Dp = 0.dp,
    maxLines: Int = 2,
    iconValues: Int? = null,
    keepIconColours: Boolean = false,
    onClick: () -> Unit
) {
    // The interaction source is remembered per call site. The pressed colour therefore belongs to
    // this button instance and resets if the button leaves the composition.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Pressing, or being in Loading, switches to secondaryPressed; otherwise secondary is used.
    val backgroundColor = if (!isPressed && buttonState !is AlratoButtonState.Loading) {
        AlratoTheme.colors.secondary
    } else {
        AlratoTheme.colors.secondaryPressed
    }
    val textStyle = if (heightConstraint is IconSize.Large) {
        AlratoTheme.typography.large
    } else {
        AlratoTheme.typography.default
    }
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = AlratoTheme.colors.secondaryText,
        disabledBackgroundColor = AlratoTheme.colors.secondaryDisabled,
        disabledContentColor = AlratoTheme.colors.secondaryDisabledText
    )
    // isDisabled is computed once because the border colour and AlratoButton's enabled flag both
    // depend on it.
    val isDisabled = buttonState is AlratoButtonState.Disabled
    // The border follows only the Disabled state. Loading and Enabled both draw secondaryBorder at
    // 1dp.
    val border = BorderStroke(
        width = 1.dp,
        color = if (isDisabled) {
            AlratoTheme.colors.secondaryDisabledBorder
        } else {
            AlratoTheme.colors.secondaryBorder
        }
    )
    // widthIn(min = minWidth) sits on the outer modifier. With the default 0.dp, the Row's
    // ButtonDefaults.MinWidth inside AlratoButton is still the effective floor.
    AlratoButton(
        colors = buttonColors,
        enabled = !isDisabled,
        modifier = modifier
            .widthIn(min = minWidth)
            .heightIn(min = heightConstraint.height),
        clickEnabled = buttonState is AlratoButtonState.Enabled,
        textStyle = textStyle,
        border = border,
        interactionSource = interactionSource,
        onClick = onClick,
        onClickLabel = (buttonState as? AlratoButtonState.Enabled)?.onClickLabel,
        disabledDescription = (buttonState as? AlratoButtonState.Disabled)?.contentDescription
    ) {
        // Loading shows a 24dp spinner in secondaryText in place of the icon and the label.
        if (buttonState is AlratoButtonState.Loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AlratoTheme.colors.secondaryText,
                strokeWidth = 2.dp
            )
        } else {
            if (iconValues != null) {
                if (keepIconColours) {
                    Image(
                        painter = painterResource(iconValues),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                } else {
                    // The tint depends on the state: secondaryText for Enabled, and the disabled
                    // text colour for any other state that reaches this branch.
                    Icon(
                        painter = painterResource(iconValues),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = if (buttonState is AlratoButtonState.Enabled) {
                            AlratoTheme.colors.secondaryText
                        } else {
                            AlratoTheme.colors.secondaryDisabledText
                        }
                    )
                }
                Spacer(Modifier.size(8.dp))
            }
            // maxLines comes from the caller. With the default of 2, a label wraps once and then
            // ends with an ellipsis.
            Text(
                text = text,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines
            )
        }
    }
}

/**
 * Resource overload for UnderlineButton. It forwards the padding and arrangement so callers can
 * align the text, for example to the start.
 */
@Composable
fun UnderlineButton(
    @StringRes text: Int,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    iconValues: Int? = null,
    keepIconColours: Boolean = false,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    onClick: () -> Unit
) {
    val string = LocalContext.current.resources.getString(text)
    UnderlineButton(
        text = string,
        heightConstraint = heightConstraint,
        modifier = modifier,
        iconValues = iconValues,
        keepIconColours = keepIconColours,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        onClick = onClick
    )
}

/**
 * Underline style. It has no state parameter: it is always enabled and always clickable, so its
 * disabled colours are never shown. It passes no interactionSource, so AlratoButton remembers its
 * own and the background never changes on press.
 */
@Composable
fun UnderlineButton(
    text: String,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    iconValues: Int? = null,
    keepIconColours: Boolean = false,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    onClick: () -> Unit
) {
    // Underline buttons use the underline typographies; IconSize.Large picks underlineLarge and
    // every other size picks underlineDefault.
    val textStyle = if (heightConstraint is IconSize.Large) {
        AlratoTheme.typography.underlineLarge
    } else {
        AlratoTheme.typography.underlineDefault
    }
    // underline supplies the fixed background. The disabled entries are filled in only because
    // buttonColors requires them.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = AlratoTheme.colors.underline,
        contentColor = AlratoTheme.colors.underlineText,
        disabledBackgroundColor = AlratoTheme.colors.underlineDisabled,
        disabledContentColor = AlratoTheme.colors.underlineDisabledText
    )
    // contentPadding and horizontalArrangement pass straight through to the Row. This is the only
    // style in the file that lets callers change either one.
    AlratoButton(
        colors = buttonColors,
        enabled = true,
        modifier = modifier.heightIn(min = heightConstraint.height),
        clickEnabled = true,
        textStyle = textStyle,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        onClick = onClick
    ) {
        if (iconValues != null) {
            if (keepIconColours) {
                Image(
                    painter = painterResource(iconValues),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
            } else {
                // The tint is fixed to underlineText because this style has no disabled or loading
                // state.
                Icon(
                    painter = painterResource(iconValues),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AlratoTheme.colors.underlineText
                )
            }
            Spacer(Modifier.size(8.dp))
        }
        // The label has no line limit or overflow, so long underline text wraps.
        Text(
            text = text,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shared button implementation: [enabled] drives the colours, while [clickEnabled] drives click handling and
 * elevation.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AlratoButton(
    colors: ButtonColors,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    clickEnabled: Boolean,
    textStyle: TextStyle,
    border: BorderStroke? = null,
    elevation: ButtonElevation? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    @StringRes onClickLabel: Int? = null,
    @StringRes disabledDescription: Int? = null,
    content: @Composable RowScope.() -> Unit
) {
    // The content colour is read as state for the current enabled flag. It is split below into an
    // opaque colour for the Surface and a separate alpha.
    val contentColor by colors.contentColor(enabled)
    // The click label is resolved only when the state supplied one; otherwise clickable gets null.
    val clickLabel = onClickLabel?.let { stringResource(it) }
    // Turning off Material's minimum interactive size enforcement for this subtree stops Material
    // children from padding themselves to a larger touch target. Size then comes from heightIn and
    // the Row's defaults.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // clickable is applied before testTag. Every button in this file carries the same
        // "alratoButton" tag, so a test that expects a single match must narrow its search to one
        // button.
        Surface(
            modifier = modifier
                .clickable(
                    enabled = clickEnabled,
                    onClickLabel = clickLabel,
                    role = Role.Button,
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onClick = onClick
                )
                .testTag("alratoButton"),
            color = colors.backgroundColor(enabled).value,
            contentColor = contentColor.copy(alpha = 1f),
            border = border,
            elevation = elevation?.elevation(clickEnabled, interactionSource)?.value ?: 0.dp
        ) {
            // The description is resolved inside the Surface so that it can be used in the Row's
            // semantics block below.
            val disabledLabel = disabledDescription?.let { stringResource(it) }
            CompositionLocalProvider(LocalContentAlpha provides contentColor.alpha) {
                ProvideTextStyle(value = textStyle) {
                    // defaultMinSize comes before padding, so ButtonDefaults.MinWidth and
                    // MinHeight include the padding. The caller's heightIn on the outer modifier
                    // can raise the height further.
                    Row(
                        modifier = Modifier
                            .defaultMinSize(
                                minWidth = ButtonDefaults.MinWidth,
                                minHeight = ButtonDefaults.MinHeight
                            )
                            .padding(contentPadding)
                            .semantics(mergeDescendants = true) {
                                // mergeDescendants folds the Text's semantics into this node. The
                                // disabled description replaces the announced content only when
                                // clicks are off and a description exists. Loading also turns
                                // clicks off but never supplies one, so loading buttons keep their
                                // label.
                                if (!clickEnabled && disabledLabel != null) {
                                    contentDescription = disabledLabel
                                }
                            },
                        horizontalArrangement = horizontalArrangement,
                        verticalAlignment = Alignment.CenterVertically,
                        content = content
                    )
                }
            }
        }
    }
}

/**
 * The IDE applies ReplaceWith to rewrite calls into PrimaryButton. It wraps icon with
 * IconDefaults.iconValues, which is imported from the package named as the second argument.
 */
@Deprecated(
    message = "This is being replaced by the PrimaryButton, which relies on theme colour palette set the proper colours accordingly to the app theme mode.",
    replaceWith = ReplaceWith(
        "PrimaryButton(text, heightConstraint, modifier, buttonState, iconValues = IconDefaults.iconValues(icon = icon), onClick)",
        "com.alrato.ui.graphics.IconDefaults"
    )
)
/**
 * Same layout as PrimaryButton, but colours come from AlratoButtonColors.DefaultButtonColors
 * instead of the theme palette. This overload has no keepIconColours option.
 */
@Composable
fun AlratoPrimaryButton(
    @StringRes text: Int,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    buttonState: AlratoButtonState = AlratoButtonState.Enabled(),
    onClick: () -> Unit
) {
    // A new DefaultButtonColors value is built on each composition and passed down; no colours are
    // taken from the theme palette.
    AlratoPrimaryButtonContent(
        text = text,
        heightConstraint = heightConstraint,
        modifier = modifier,
        colors = AlratoButtonColors.DefaultButtonColors(),
        icon = icon,
        buttonState = buttonState,
        onClick = onClick
    )
}

/**
 * Legacy primary layout. Its pressed and loading background is rippleColor from the given
 * AlratoButtonColors instead of a theme colour.
 */
@Composable
private fun AlratoPrimaryButtonContent(
    @StringRes text: Int,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    colors: AlratoButtonColors,
    icon: Int? = null,
    buttonState: AlratoButtonState,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The same rule as the theme styles: containerColor only when not pressed and not Loading,
    // otherwise rippleColor.
    val backgroundColor = if (!isPressed && buttonState !is AlratoButtonState.Loading) {
        colors.containerColor
    } else {
        colors.rippleColor
    }
    val textStyle = if (heightConstraint is IconSize.Large) {
        AlratoTheme.typography.large
    } else {
        AlratoTheme.typography.default
    }
    // Each field of AlratoButtonColors maps to a slot of Material's ButtonColors. The disabled
    // pair shows only when the state is Disabled.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = colors.contentColor,
        disabledBackgroundColor = colors.disabledContainerColor,
        disabledContentColor = colors.disabledContentColor
    )
    AlratoButton(
        colors = buttonColors,
        enabled = buttonState !is AlratoButtonState.Disabled,
        modifier = modifier.heightIn(min = heightConstraint.height),
        clickEnabled = buttonState is AlratoButtonState.Enabled,
        textStyle = textStyle,
        interactionSource = interactionSource,
        onClick = onClick,
        onClickLabel = (buttonState as? AlratoButtonState.Enabled)?.onClickLabel,
        disabledDescription = (buttonState as? AlratoButtonState.Disabled)?.contentDescription
    ) {
        if (buttonState is AlratoButtonState.Loading) {
            // The spinner uses colors.contentColor with no disabled variant. This is consistent
            // because Loading always uses the enabled colours.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = colors.contentColor,
                strokeWidth = 2.dp
            )
        } else {
            // The legacy icon gets no explicit size or tint. It takes Icon's default sizing and
            // the content colour and alpha provided by AlratoButton.
            if (icon != null) {
                Icon(painter = painterResource(icon), contentDescription = null)
                Spacer(Modifier.size(8.dp))
            }
            // The text is resolved with stringResource at this point and kept to one line with an
            // ellipsis, as in PrimaryButton.
            Text(
                text = stringResource(id = text),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Legacy secondary layout, used in this file only by AlratoSecondaryInvertedButton. It takes
 * StringContent instead of a resource id and resolves it against the current Resources.
 */
@Composable
private fun AlratoSecondaryButtonContent(
    content: StringContent,
    minWidth: Dp,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    colors: AlratoButtonColors,
    icon: Int? = null,
    buttonState: AlratoButtonState,
    maxLines: Int = 2,
    onClick: () -> Unit
) {
    // The text is resolved once per composition. It feeds both the visible Text and the
    // AnnotatedString used for the disabled semantics.
    val buttonText = content.resolve(LocalContext.current.resources)
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val backgroundColor = if (!isPressed && buttonState !is AlratoButtonState.Loading) {
        colors.containerColor
    } else {
        colors.rippleColor
    }
    val textStyle = if (heightConstraint is IconSize.Large) {
        AlratoTheme.typography.large
    } else {
        AlratoTheme.typography.default
    }
    // Wrapping the text as an AnnotatedString lets it be assigned to the semantics text property,
    // which takes that type.
    val annotatedString = AnnotatedString(buttonText)
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = colors.contentColor,
        disabledBackgroundColor = colors.disabledContainerColor,
        disabledContentColor = colors.disabledContentColor
    )
    // isDisabled drives both the enabled flag and the border colour. Loading therefore keeps the
    // normal border.
    val isDisabled = buttonState is AlratoButtonState.Disabled
    // This outer semantics block sets the text on the Surface's modifier chain. AlratoButton's Row
    // may still set a contentDescription from disabledDescription.
    AlratoButton(
        colors = buttonColors,
        enabled = !isDisabled,
        modifier = modifier
            .widthIn(min = minWidth)
            .heightIn(min = heightConstraint.height)
            .semantics {
                // Disabled buttons still expose their label to accessibility services
                if (buttonState is AlratoButtonState.Disabled) {
                    this.text = annotatedString
                }
            },
        clickEnabled = buttonState is AlratoButtonState.Enabled,
        textStyle = textStyle,
        border = BorderStroke(
            width = 1.dp,
            color = if (isDisabled) colors.disabledBorderColor else colors.borderColor
        ),
        interactionSource = interactionSource,
        onClick = onClick,
        onClickLabel = (buttonState as? AlratoButtonState.Enabled)?.onClickLabel,
        disabledDescription = (buttonState as? AlratoButtonState.Disabled)?.contentDescription
    ) {
        if (buttonState is AlratoButtonState.Loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = colors.contentColor,
                strokeWidth = 2.dp
            )
        } else {
            if (icon != null) {
                // The icon takes Icon's default size and the colour and alpha provided by
                // AlratoButton. No tint or size is set here.
                Icon(painter = painterResource(icon), contentDescription = null)
                Spacer(Modifier.size(8.dp))
            }
            // maxLines defaults to 2 through AlratoSecondaryInvertedButton, so a longer label is
            // cut with an ellipsis after its second line.
            Text(
                text = buttonText,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines
            )
        }
    }
}

/**
 * The replacement hint maps to SecondaryButton. That function takes a resource id or String, while
 * this one takes StringContent, so the rewritten call may need its text argument adjusted.
 */
@Deprecated(
    message = "This is being replaced by the SecondaryButton, which relies on theme colour palette set the proper colours accordingly to the app theme mode.",
    replaceWith = ReplaceWith(
        "SecondaryButton(text, heightConstraint, modifier, buttonState, minWidth, maxLines, iconValues = IconDefaults.iconValues(icon = icon), onClick)",
        "com.alrato.ui.graphics.IconDefaults"
    )
)
@Composable
fun AlratoSecondaryInvertedButton(
    text: StringContent,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    minWidth: Dp = 0.dp,
    icon: Int? = null,
    buttonState: AlratoButtonState = AlratoButtonState.Enabled(),
    maxLines: Int = 2,
    onClick: () -> Unit
) {
    // Pairs the secondary layout, with its border and line limit, with PrimaryButtonColors. The
    // border colour comes from that object's borderColor and disabledBorderColor.
    AlratoSecondaryButtonContent(
        content = text,
        minWidth = minWidth,
        heightConstraint = heightConstraint,
        modifier = modifier,
        colors = AlratoButtonColors.PrimaryButtonColors(),
        icon = icon,
        buttonState = buttonState,
        maxLines = maxLines,
        onClick = onClick
    )
}

@Deprecated(
    message = "This is being replaced by the UnderlineButton, which relies on theme colour palette set the proper colours accordingly to the app theme mode.",
    replaceWith = ReplaceWith("UnderlineButton(text, heightConstraint, modifier, iconValues, onClick)")
)
/**
 * Deprecated underline button that uses OutlineButtonColors instead of theme colours. Like
 * UnderlineButton, it has no state and is always clickable.
 */
@Composable
fun AlratoUnderlineButton(
    @StringRes text: Int,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    keepIconColours: Boolean = false,
    onClick: () -> Unit
) {
    AlratoUnderlineButtonContent(
        text = text,
        heightConstraint = heightConstraint,
        modifier = modifier,
        icon = icon,
        keepIconColours = keepIconColours,
        colors = AlratoButtonColors.OutlineButtonColors(),
        onClick = onClick
    )
}

/**
 * Shared body of the two deprecated underline buttons. It always passes enabled = true, so the
 * disabled colours are never drawn. It uses the default content padding, a centred arrangement and
 * the interaction source AlratoButton remembers on its own.
 */
@Composable
private fun AlratoUnderlineButtonContent(
    @StringRes text: Int,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    icon: Int?,
    keepIconColours: Boolean,
    colors: AlratoButtonColors,
    onClick: () -> Unit
) {
    // Any IconSize other than Large gets underlineDefault.
    val textStyle = if (heightConstraint is IconSize.Large) {
        AlratoTheme.typography.underlineLarge
    } else {
        AlratoTheme.typography.underlineDefault
    }
    AlratoButton(
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colors.containerColor,
            contentColor = colors.contentColor,
            disabledBackgroundColor = colors.disabledContainerColor,
            disabledContentColor = colors.disabledContentColor
        ),
        enabled = true,
        modifier = modifier.heightIn(min = heightConstraint.height),
        clickEnabled = true,
        textStyle = textStyle,
        onClick = onClick
    ) {
        if (icon != null) {
            if (keepIconColours) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
            } else {
                // A tinted icon takes the content colour of the chosen AlratoButtonColors and is
                // fixed at 16dp.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colors.contentColor
                )
            }
            Spacer(Modifier.size(8.dp))
        }
        Text(
            text = stringResource(id = text),
            textAlign = TextAlign.Center
        )
    }
}

@Deprecated(
    message = "This is being replaced by the UnderlineButton, which relies on theme colour palette set the proper colours accordingly to the app theme mode.",
    replaceWith = ReplaceWith("UnderlineButton(text, heightConstraint, modifier, iconValues, onClick)")
)
/**
 * Inverted deprecated underline button. It shares the whole layout through
 * AlratoUnderlineButtonContent, so a change there affects both underline variants.
 */
@Composable
fun AlratoUnderlineInvertedButton(
    @StringRes text: Int,
    heightConstraint: IconSize,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    keepIconColours: Boolean = false,
    onClick: () -> Unit
) {
    // Identical to AlratoUnderlineButton apart from InvertedOutlineButtonColors.
    AlratoUnderlineButtonContent(
        text = text,
        heightConstraint = heightConstraint,
        modifier = modifier,
        icon = icon,
        keepIconColours = keepIconColours,
        colors = AlratoButtonColors.InvertedOutlineButtonColors(),
        onClick = onClick
    )
}

/**
 * [PrimaryButton] for a string resource, sized by [iconSize] (large by default).
 */
@Composable
fun PrimaryButtonRes(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    iconSize: IconSize = IconSize.Large(),
    state: AlratoButtonState = AlratoButtonState.Enabled(),
    onClick: () -> Unit,
) = PrimaryButton(
    text = text,
    heightConstraint = iconSize,
    modifier = modifier,
    buttonState = state,
    onClick = onClick,
)

/**
 * [SecondaryButton] for a string resource, sized by [iconSize] (large by default).
 */
@Composable
fun SecondaryButtonRes(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    iconSize: IconSize = IconSize.Large(),
    state: AlratoButtonState = AlratoButtonState.Enabled(),
    onClick: () -> Unit,
) = SecondaryButton(
    text = text,
    heightConstraint = iconSize,
    modifier = modifier,
    buttonState = state,
    onClick = onClick,
)
