/*
 * Renders a titled list of FAQ entries as collapsible question rows, each followed by a divider.
 * Faqs walks the entries and wraps each FaqItem's callbacks with that entry's index, so the caller
 * learns which entry collapsed or expanded. Each FaqItem keeps its own expanded flag, animates a
 * chevron's rotation and the answer's height, and reports the answer's root y position and height
 * while expanded. Answers are rendered as HTML, and their link clicks are passed on to
 * onExternalLink.
 */
package valtavia.ui.marketingpage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R
import text.HtmlText
import app.persistent.PersistentList as ImmutableList
import app.valtavia.marketing.FaqEntry
import app.snackbar.helpers.clickableWithoutRipple
import theme.AppTheme
import app.typography.ColorTokens

@Composable
fun Faqs(
    faqs: ImmutableList<FaqEntry>,
    modifier: Modifier = Modifier,
    onExternalLink: (String) -> Unit,
    onFaqCollapsed: (Int) -> Unit,
    onFaqExpanded: (Int, Int, Int) -> Unit,
) {
    Column(
        modifier = modifier.testTag("faqsContainer"),
    ) {
        Text(
            text = stringResource(R.string.marketing_page_faqs),
            modifier =
                Modifier
                    .padding(bottom = 24.dp)
                    .testTag("faqsTitle"),
            style = AppTheme.typography.heading,
            color = AppTheme.colors.textPrimary,
        )

        // The index comes from forEachIndexed. For example, if the third entry expands with its
        // answer at y = 400 and a height of 120, the caller receives onFaqExpanded(2, 400, 120). A
        // divider follows every item, including the last one.
        faqs.forEachIndexed { index, faq ->
            FaqItem(
                faq = faq,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                onExternalLink = onExternalLink,
                onCollapsed = { onFaqCollapsed(index) },
                onExpanded = { position, size -> onFaqExpanded(index, position, size) },
            )

            Divider(
                modifier = Modifier.fillMaxWidth().testTag("faqDivider"),
                color = ColorTokens.divider,
            )
        }
    }
}

@Composable
private fun FaqItem(
    faq: FaqEntry,
    modifier: Modifier = Modifier,
    onExternalLink: (String) -> Unit,
    onCollapsed: () -> Unit,
    onExpanded: (Int, Int) -> Unit,
) {
    // rememberSaveable keeps each item's open or closed state across saved-state restoration.
    // Every item starts collapsed.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // The chevron turns between 0 and 180 degrees, so it points the other way while the answer is
    // shown.
    val rotation by
        animateFloatAsState(
            targetValue = if (isExpanded) 180f else 0f,
            label = "rotation",
        )

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clickableWithoutRipple {
                    // The flag is flipped first, so the check below reads the new state. Only
                    // collapsing is reported from the click. Expanding is reported from the
                    // answer's layout callback, because its position and size are known only once
                    // it has been placed.
                    isExpanded = !isExpanded
                    if (!isExpanded) {
                        onCollapsed()
                    }
                },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the question text beside it carries the
            // meaning.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(16.dp).rotate(rotation).testTag("faqArrowIcon"),
                tint = AppTheme.colors.textPrimary,
            )

            Text(
                text = faq.question,
                modifier = Modifier.weight(1f).testTag("faqQuestion"),
                style = AppTheme.typography.subheading,
                color = AppTheme.colors.textPrimary,
            )
        }

        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            val answerModifier =
                Modifier
                    .padding(start = 32.dp, top = 16.dp, bottom = 16.dp)
                    // Reports the answer's position and height while it is expanded
                    .onGloballyPositioned { layoutCoordinates ->
                        if (isExpanded) {
                            onExpanded(
                                layoutCoordinates.positionInRoot().y.toInt(),
                                layoutCoordinates.size.height,
                            )
                        }
                    }
                    .testTag("faqAnswer")

            // Link clicks inside the answer go straight to onExternalLink with the link's value.
            HtmlText(
                text = faq.answer,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
                modifier = answerModifier,
                onLinkClick = onExternalLink,
            )
        }
    }
}
