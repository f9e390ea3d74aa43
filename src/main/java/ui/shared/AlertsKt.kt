/*
 * Renders color-coded alert banners in Jetpack Compose, each with a vertical accent bar, a tinted
 * icon, an optional title, an optional message and an optional call-to-action text. The type-based
 * Alert and the four per-type wrappers only choose colors, an icon and an accessibility label,
 * then call the color-based Alert. That function either draws the stacked multi-line content
 * directly or hands both a single-line and a multi-line builder to AdaptiveAlertLayout. Both
 * builders lay out the same five ConstraintLayout references. Every optional slot falls back to a
 * Spacer, so the references that siblings link to always exist.
 */
package ui.shared

import alerts.AlertType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import resources.R
import theme.AppTheme
import theme.ErrorAccent
import theme.ErrorBackground
import theme.InfoAccent
import theme.InfoBackground
import theme.SuccessAccent
import theme.SuccessBackground
import theme.TextPrimary
import theme.WarningAccent
import theme.WarningBackground

/**
 * Dispatches on AlertType to the matching wrapper. Arguments are passed by position, so labelText
 * lands in the title slot, ctaType in the message slot and text in the CTA text slot. Any
 * AlertType not listed falls to the empty branch and draws nothing.
 */
@Composable
fun Alert(
    type: AlertType,
    modifier: Modifier = Modifier,
    hasIcon: Boolean = false,
    icon: Int = 3,
    labelText: String? = null,
    ctaType: ProductAction? = null,
    text: String? = null,
    onCtaClick: (() -> Unit)? = null
) {
    when (type) {
        AlertType.INFORMATION -> {
            InformationAlert(modifier, labelText, ctaType, text, onCtaClick, hasIcon)
        }

        AlertType.WARNING -> {
            WarningAlert(modifier, labelText, ctaType, text, onCtaClick, hasIcon)
        }

        AlertType.ERROR -> {
            ErrorAlert(modifier, labelText, ctaType, text, onCtaClick, hasIcon, icon)
        }

        AlertType.SUCCESS -> {
            SuccessAlert(modifier, labelText, ctaType, text, onCtaClick, hasIcon)
        }

        else -> {}
    }
}

/**
 * Builds the alert from explicit colors, an icon resource and an accessibility label. With
 * allowSingleLine false it always renders the multi-line content at full width. Otherwise both
 * variants are supplied as lambdas, and the layout passes each one a tag prefix that ends up in
 * its children's test tags.
 */
@Composable
fun Alert(
    accentColor: Color,
    backgroundColor: Color,
    icon: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    allowSingleLine: Boolean = false,
    title: String? = null,
    message: ProductAction? = null,
    ctaText: String? = null,
    onCtaClick: (() -> Unit)? = null,
    maxLines: Int = 3,
    titleStyle: TextStyle = AppTheme.typography.headline
) {
    if (!allowSingleLine) {
        AlertMultiLineContent(
            accentColor,
            backgroundColor,
            icon,
            contentDescription,
            title,
            message,
            ctaText,
            onCtaClick,
            modifier.fillMaxWidth(),
            maxLines = maxLines,
            titleStyle = titleStyle
        )
        // Returning here keeps the adaptive layout from also being composed, which would draw the
        // alert a second time.
        return
    }
    // The layout picks the single-line variant when it fits, otherwise the multi-line one.
    AdaptiveAlertLayout(
        singleLineContent = { parentTag ->
            AlertSingleLineTextContent(
                accentColor,
                backgroundColor,
                icon,
                contentDescription,
                title,
                message,
                ctaText,
                onCtaClick,
                Modifier.fillMaxWidth(),
                parentTag
            )
        },
        multiLineContent = { parentTag ->
            AlertMultiLineContent(
                accentColor,
                backgroundColor,
                icon,
                contentDescription,
                title,
                message,
                ctaText,
                onCtaClick,
                Modifier.fillMaxWidth(),
                parentTag,
                maxLines,
                titleStyle
            )
        },
        modifier = modifier.fillMaxWidth()
    )
}

/**
 * Draws the call-to-action as a tappable TextLink when a click handler exists, and as plain bold
 * text when it does not. With null text it emits a Spacer that still carries the modifier, so the
 * constrained reference stays placed.
 */
@Composable
private fun AlertCta(
    text: String?,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    if (text != null) {
        if (onClick != null) {
            TextLink(modifier = modifier, text = text, onClick = onClick)
        } else {
            Text(
                text = text,
                modifier = modifier,
                color = TextPrimary,
                style = AppTheme.typography.bodyBold
            )
        }
    } else {
        Spacer(modifier)
    }
}

/**
 * Draws the message body, clipped to maxLines with an ellipsis. A TextValue renders as plain text,
 * and a ProductClick renders its annotated string as clickable text.
 */
@Composable
private fun AlertMessage(
    message: ProductAction?,
    modifier: Modifier = Modifier,
    maxLines: Int = 3
) {
    if (message != null) {
        when (message) {
            is ProductAction.TextValue -> {
                Text(
                    text = message.value,
                    modifier = modifier,
                    color = TextPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = AppTheme.typography.body
                )
            }

            is ProductAction.ProductClick -> {
                // On tap, looks up "url" annotations that span the tapped character offset and
                // forwards the first one's item to message.onClick; taps on unannotated text do
                // nothing.
                ClickableText(
                    text = message.value,
                    modifier = modifier,
                    style = AppTheme.typography.body.copy(color = TextPrimary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    onClick = { offset ->
                        message.value
                            .getStringAnnotations("url", offset, offset)
                            .firstOrNull()
                            ?.let { annotation -> message.onClick(annotation.item) }
                    }
                )
            }

            else -> {}
        }
    } else {
        // With no message, a Spacer holds the constrained slot, so views linked to messageRef
        // still have an anchor.
        Spacer(modifier)
    }
}

/**
 * Stacked layout: the icon sits at the top beside the accent bar, the title is to its right, the
 * message is under the title and the CTA is under the message, all starting at the icon's end
 * edge. tagPrefix is prepended to each test tag.
 */
@Composable
fun AlertMultiLineContent(
    accentColor: Color,
    backgroundColor: Color,
    icon: Int,
    contentDescription: String,
    title: String?,
    message: ProductAction?,
    ctaText: String?,
    onCtaClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    tagPrefix: String = "",
    maxLines: Int = 3,
    titleStyle: TextStyle = AppTheme.typography.headline
) {
    // The content description set on the container covers the whole alert; the icon passes null,
    // so it is not announced on its own.
    ConstraintLayout(
        modifier = modifier
            .background(backgroundColor)
            .semantics { this.contentDescription = contentDescription }
    ) {
        // Each of the five references is bound by one constrainAs below. Every slot emits a
        // composable even when empty, so the links between references resolve.
        val (accentRef, iconRef, titleRef, messageRef, ctaRef) = createRefs()

        Spacer(
            modifier = Modifier
                .constrainAs(accentRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // fillToConstraints stretches the 4dp bar from the parent top to the parent
                    // bottom, so it matches whatever height the text content reaches.
                    height = Dimension.fillToConstraints
                }
                .width(4.dp)
                .background(accentColor)
        )
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .semantics { this.testTag = tagPrefix + "alertIcon" }
                .constrainAs(iconRef) {
                    top.linkTo(parent.top)
                    start.linkTo(accentRef.end)
                },
            tint = accentColor
        )
        AlertTitle(
            title,
            Modifier
                .testTag(tagPrefix + "alertTitle")
                .constrainAs(titleRef) {
                    top.linkTo(iconRef.top)
                    start.linkTo(iconRef.end)
                    end.linkTo(parent.end)
                    // The title width fills the space between the icon's end and the parent's end,
                    // so long text wraps and ellipsizes within it instead of running past the
                    // edge.
                    width = Dimension.fillToConstraints
                },
            titleStyle
        )
        // Example: with a title, the message starts 4dp below it. With a null title, the title
        // slot is an empty Spacer, and the message starts level with the icon's top with no gap.
        val titleSpacing = if (title != null) 4.dp else 0.dp
        AlertMessage(
            message,
            Modifier
                .testTag(tagPrefix + "alertMessage")
                .constrainAs(messageRef) {
                    top.linkTo(titleRef.bottom, titleSpacing)
                    start.linkTo(iconRef.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            maxLines
        )
        // An empty CTA text is treated as absent.
        val cta = ctaText?.takeIf { it.isNotEmpty() }
        // The 7dp gap above the CTA applies only when CTA text remains after the empty check;
        // otherwise the empty Spacer sits directly under the message.
        val ctaSpacing = (if (cta != null) 7 else 0).dp
        AlertCta(
            cta,
            onCtaClick,
            Modifier
                .testTag(tagPrefix + "alertCta")
                .constrainAs(ctaRef) {
                    top.linkTo(messageRef.bottom, ctaSpacing)
                    start.linkTo(iconRef.end)
                }
        )
    }
}

/**
 * Single-row layout: the accent bar, icon, title, message and CTA are chained left to right, each
 * centered vertically in the parent. No widths are constrained here, so each piece takes its own
 * measured width, and the message keeps AlertMessage's default of three lines.
 */
@Composable
fun AlertSingleLineTextContent(
    accentColor: Color,
    backgroundColor: Color,
    icon: Int,
    contentDescription: String,
    title: String?,
    message: ProductAction?,
    ctaText: String?,
    onCtaClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    tagPrefix: String = ""
) {
    ConstraintLayout(
        modifier = modifier
            .background(backgroundColor)
            .semantics { this.contentDescription = contentDescription }
    ) {
        val (accentRef, iconRef, titleRef, messageRef, ctaRef) = createRefs()

        Spacer(
            modifier = Modifier
                .constrainAs(accentRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    height = Dimension.fillToConstraints
                }
                .width(4.dp)
                .background(accentColor)
        )
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .semantics { this.testTag = tagPrefix + "alertIcon" }
                .constrainAs(iconRef) {
                    // Centering rather than linking to the top keeps the 24dp icon level with the
                    // text in a one-row banner.
                    centerVerticallyTo(parent)
                    start.linkTo(accentRef.end)
                },
            tint = accentColor
        )
        AlertTitle(
            title,
            Modifier
                .testTag(tagPrefix + "alertTitle")
                .constrainAs(titleRef) {
                    centerVerticallyTo(parent)
                    start.linkTo(iconRef.end)
                }
        )
        // The 2dp gap separates title and message only when a title exists. With a null title, the
        // zero-width Spacer leaves the message starting right at the icon's end.
        val titleSpacing = (if (title != null) 2 else 0).dp
        AlertMessage(
            message,
            Modifier
                .testTag(tagPrefix + "alertMessage")
                .constrainAs(messageRef) {
                    centerVerticallyTo(parent)
                    start.linkTo(titleRef.end, titleSpacing)
                }
        )
        AlertCta(
            ctaText,
            onCtaClick,
            Modifier
                .testTag(tagPrefix + "alertCta")
                .constrainAs(ctaRef) {
                    centerVerticallyTo(parent)
                    // The CTA starts directly at the message's end, with no gap.
                    start.linkTo(messageRef.end)
                }
        )
    }
}

/**
 * Draws the title in TextPrimary, at most two lines with an ellipsis. A null title becomes a
 * Spacer, so the title reference keeps a position for the message to link to.
 */
@Composable
private fun AlertTitle(
    title: String?,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.headline
) {
    if (title != null) {
        Text(
            text = title,
            modifier = modifier,
            color = TextPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = style
        )
    } else {
        Spacer(modifier)
    }
}

/**
 * Error banner with fixed error colors and icon. Its accessibility label is the acc_alert string
 * formatted with "ERROR". Callers can cap the message lines, and the title keeps the headline
 * default.
 */
@Composable
fun ErrorAlert(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: ProductAction? = null,
    ctaText: String? = null,
    onCtaClick: (() -> Unit)? = null,
    allowSingleLine: Boolean = false,
    maxLines: Int = 3
) {
    Alert(
        ErrorAccent,
        ErrorBackground,
        R.drawable.ic_error_info,
        stringResource(R.string.acc_alert, "ERROR"),
        modifier,
        allowSingleLine,
        title,
        message,
        ctaText,
        onCtaClick,
        maxLines
    )
}

/**
 * Information banner whose icon and title style can be overridden. Its title defaults to bodyBold,
 * unlike the headline style used by the other banners.
 */
@Composable
fun InformationAlert(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: ProductAction? = null,
    ctaText: String? = null,
    onCtaClick: (() -> Unit)? = null,
    allowSingleLine: Boolean = false,
    icon: Int = R.drawable.ic_information_blue,
    maxLines: Int = 3,
    titleStyle: TextStyle = AppTheme.typography.bodyBold
) {
    Alert(
        InfoAccent,
        InfoBackground,
        icon,
        stringResource(R.string.acc_alert, "INFORMATION"),
        modifier,
        allowSingleLine,
        title,
        message,
        ctaText,
        onCtaClick,
        maxLines,
        titleStyle
    )
}

/**
 * Success banner with fixed colors and icon. The message lines and title style stay at the Alert
 * defaults: three lines and headline.
 */
@Composable
fun SuccessAlert(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: ProductAction? = null,
    ctaText: String? = null,
    onCtaClick: (() -> Unit)? = null,
    allowSingleLine: Boolean = false
) {
    Alert(
        SuccessAccent,
        SuccessBackground,
        R.drawable.ic_success,
        stringResource(R.string.acc_alert, "SUCCESS"),
        modifier,
        allowSingleLine,
        title,
        message,
        ctaText,
        onCtaClick
    )
}

/**
 * Warning banner built the same way as the success one, using warning colors, the warning icon and
 * a label formatted with "WARNING".
 */
@Composable
fun WarningAlert(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: ProductAction? = null,
    ctaText: String? = null,
    onCtaClick: (() -> Unit)? = null,
    allowSingleLine: Boolean = false
) {
    Alert(
        WarningAccent,
        WarningBackground,
        R.drawable.ic_warning,
        stringResource(R.string.acc_alert, "WARNING"),
        modifier,
        allowSingleLine,
        title,
        message,
        ctaText,
        onCtaClick
    )
}
