/*
 * Draws a bottom navigation bar whose items show an icon, an optional animated badge and an
 * upper-case label that shrinks to fit. Each AutoSizeLabel lowers its own font size step by step
 * until its text no longer overflows, then reports the style it settled on to BottomNavigationBar.
 * Once every item has reported, the bar takes the smallest reported style and hands it back to all
 * labels, which then stop adjusting, so every label shares one size. Until then the bar is drawn
 * fully transparent. Badged icons wrap the plain icon and pulse when the badge content changes.
 */
package bottomnavigationbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.persistent.PersistentList
import app.ui.navigation.Badge as BadgeData
import app.ui.navigation.BottomNavItem
import app.typography.ColorTokens
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.ui.unit.isSpecified
import app.typography.ThemeAccess

/**
 * An item counts as selected when its id equals selectedItemId, so a value that matches no id
 * leaves every item unselected.
 */
@Composable
fun BottomNavigationBar(
    items: PersistentList<BottomNavItem>,
    darkTheme: Boolean,
    selectedItemId: Int,
    modifier: Modifier = Modifier,
    onItemClick: (BottomNavItem) -> Unit,
) {
    // Label styles reported by every item once its text fits; a new item count starts them afresh
    val labelStyles = remember(items.size) { mutableStateOf<List<TextStyle>>(emptyList()) }
    val smallestStyle by remember(items.size) {
        derivedStateOf {
            // Example: three labels that settle at 12sp, 10sp and 11sp all get 10sp. While fewer
            // styles than items have arrived, this stays null and each label keeps sizing itself.
            if (labelStyles.value.size == items.size) labelStyles.value.minByOrNull { it.fontSize.value } else null
        }
    }
    val allItemsLoaded by remember(items.size) {
        derivedStateOf {
            labelStyles.value.size == items.size
        }
    }
    // Alpha zero keeps the bar laid out and measuring while the labels shrink, so the size steps
    // are not seen. The bar turns opaque once every item has reported.
    BottomNavigation(
        modifier = modifier.alpha(if (allItemsLoaded) 1f else 0f),
        backgroundColor = if (darkTheme) ColorTokens.colorCLower else ColorTokens.colorBLower
    ) {
        items.forEach { item ->
            val selected = selectedItemId == item.id
            // The click lambda is remembered per handler and item, so the item keeps the same
            // instance across recompositions.
            BottomNavigationBarItem(
                selected = selected,
                onClick = remember(onItemClick, item) { { onItemClick(item) } },
                icon = {
                    if (item.hasBadge) {
                        // The non-null assertion on badge throws if hasBadge is true while badge
                        // is null.
                        BottomNavigationBadgedIcon(
                            item = item,
                            badge = item.badge!!,
                            selected = selected,
                        )
                    } else {
                        BottomNavigationIcon(
                            item = item,
                            selected = selected,
                        )
                    }
                },
                modifier = Modifier.testTag(tag = item.label.resolve(LocalContext.current.resources)),
                label = {
                    val itemLabel = item
                        .label
                        .resolve(LocalContext.current.resources)
                        .uppercase()
                    AutoSizeLabel(
                        text = itemLabel,
                        textStyle = ThemeAccess.typography.navigationLabel,
                        color = if (selected) item.labelColorSelected else item.labelColor,
                        modifier = Modifier.testTag(tag = itemLabel),
                        style = smallestStyle,
                        onTextLayout = remember(labelStyles) { { style: TextStyle -> labelStyles.value += style } },
                    )
                },
            )
        }
    }
}

@Composable
private fun BottomNavigationIcon(
    item: BottomNavItem,
    selected: Boolean,
) {
    // With a selected drawable, the drawable for the current state is shown untinted. Otherwise a
    // single drawable is tinted with the selected or unselected colour.
    if (item.hasIconSelected) {
        Icon(
            painter = painterResource(id = if (selected) item.iconSelected!! else item.icon),
            contentDescription = item.contentDescription?.let { stringResource(id = it) },
            tint = Color.Unspecified
        )
    } else if (item.hasTint) {
        Icon(
            painter = painterResource(id = item.icon),
            contentDescription = item.contentDescription?.let { stringResource(id = it) },
            tint = (if (selected) item.tintColorSelected else item.tintColor)!!
        )
    } else {
        // An item with neither a selected drawable nor a tint fails composition with this
        // exception.
        throw IllegalArgumentException("Not enough information provided to draw the icon.")
    }
}

@Composable
private fun BottomNavigationBadgedIcon(
    item: BottomNavItem,
    badge: BadgeData,
    selected: Boolean,
) {
    var badgeVisible by remember { mutableStateOf(false) }
    val animatable = remember { Animatable(1f) }
    // displayBadge holds what is actually drawn, so the old content stays visible during the grow
    // half of the pulse.
    var displayBadge by remember { mutableStateOf(badge) }
    // Only a change of content restarts the effect. If content changes mid-pulse, the running
    // effect is cancelled and a new pulse starts from the current scale.
    LaunchedEffect(key1 = badge.content) {
        // On the first run the badge is only revealed, scaling in. Each later run pulses the badge
        // to 1.2 and back over 150 ms each way and swaps in the new badge at the largest scale.
        if (!badgeVisible) {
            badgeVisible = true
        } else {
            // Pulse the badge while swapping in the new content
            animatable.animateTo(1.2f, tween(durationMillis = 150, easing = FastOutSlowInEasing))
            displayBadge = badge
            animatable.animateTo(1f, tween(durationMillis = 150, easing = FastOutSlowInEasing))
        }
    }
    IconWithBadge(
        icon = {
            BottomNavigationIcon(
                item = item,
                selected = selected
            )
        },
        badge = {
            AnimatedVisibility(
                visible = badgeVisible,
                enter = scaleIn()
            ) {
                // The badge is scaled by the animatable, and its text is given a square size taken
                // from the value that badgeContent receives.
                Badge(
                    containerColor = displayBadge.color,
                    scale = animatable,
                    contentColor = ColorTokens.colorBLower,
                    badgeContent = {
                        val modifier = Modifier.size(it, it).testTag("trolleyIconBadge")
                        Text(
                            text = displayBadge
                                .content
                                .resolve(LocalContext.current.resources),
                            modifier = modifier,
                            color = ColorTokens.colorBLower,
                            textAlign = TextAlign.Center,
                            style = ThemeAccess.typography.countStyle
                        )
                    },
                )
            }
        }
    )
}

@Composable
private fun AutoSizeLabel(
    text: String,
    textStyle: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    minFontSize: TextUnit = 6.sp,
    letterSpacing: TextUnit = 0.12.em,
    style: TextStyle? = null,
    onTextLayout: (TextStyle) -> Unit,
) {
    // labelStyle is remembered without keys, so it keeps its shrunk size across recompositions
    // even if textStyle changes.
    val labelStyle = remember { mutableStateOf(textStyle) }
    // Once the bar's shared style exists, it replaces the locally shrunk one.
    val localStyle = style ?: labelStyle.value
    // The callback is rebuilt whenever one of these keys changes, so the style it checks is always
    // the current parameter.
    val localOnTextLayout = remember(
        style,
        textStyle,
        minFontSize,
        letterSpacing,
        onTextLayout
    ) {
        // Once a shared style exists the callback does nothing, so no further styles are reported
        // to the bar.
        onTextLayout@ { result: TextLayoutResult ->
            if (style != null) return@onTextLayout
            val layoutStyle = labelStyle.value
            // A stored style with an unspecified font size falls back to the size from textStyle.
            val fontSize = layoutStyle.fontSize.takeIf { it.isSpecified } ?: textStyle.fontSize
            var overflow = false

            // Shrink the font one step at a time until the label fits or the minimum is reached
            if (result.hasVisualOverflow && fontSize > minFontSize) {
                // Writing this state recomposes the Text, and its next layout calls this callback
                // again. Example: a 14sp label that overflows at 14sp and 13sp but fits at 12sp
                // shrinks twice and then reports 12sp. Letter spacing is applied from the first
                // shrink on.
                labelStyle.value = layoutStyle.copy(
                    fontSize = TextUnit(maxOf(fontSize.value - 1, minFontSize.value), fontSize.type),
                    letterSpacing = letterSpacing
                )
                overflow = true
            }
            // A style is reported only once the text fits or already sits at minFontSize. At the
            // minimum, an overflowing label is reported anyway and its text is clipped.
            if (!overflow) {
                onTextLayout(labelStyle.value)
            }
        }
    }

    // With soft wrap off the label stays on one line, so text that is too long shows up as visual
    // overflow instead of wrapping.
    Text(
        text = text,
        color = color,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Clip,
        softWrap = false,
        style = localStyle,
        onTextLayout = localOnTextLayout,
        modifier = modifier
    )
}
