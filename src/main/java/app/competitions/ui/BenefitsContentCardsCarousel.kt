/*
 * Shows a benefits section that, depending on the carousel view state, renders nothing, a
 * shimmering placeholder, or a content-card carousel with a tappable disclaimer under it. The
 * public entry point checks visibility first, then loading, then whether any cards exist. Only
 * when all three checks pass does it hand every callback to the private content composable. That
 * composable sends card, card-view and "view all" events to the shared carousel. It also adds
 * disclaimer text whose annotated middle segment triggers the terms and conditions callback.
 */
package app.competitions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.contentcards.ContentCardCarouselState
import app.resources3.R.dimen as Dimens
import app.resources3.StringIds
import theme.AppTheme
import app.typography.ColorTokens
import contentcards.ContentCardsCarousel
import ui.shared.ShimmerContainer
import ui.shared.SkeletonRow

@Composable
fun BenefitsContentCardsCarousel(
    viewState: ContentCardCarouselState,
    getImageUrl: (imageName: String, width: Int, height: Int) -> String,
    onContentCardClick: (id: String, url: String, index: Int) -> Unit,
    onContentCardCtaClick: (String) -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onCardViewed: (String, Int) -> Unit,
) {
    // Only the loading skeleton uses these two resource sizes, so its placeholder blocks are one
    // card wide and one minimum card height tall.
    val contentCardWidth = dimensionResource(id = Dimens.content_image_width)
    val contentCardHeight = dimensionResource(id = Dimens.min_content_card_height)

    // Visibility is checked before loading, so a hidden carousel shows nothing even while its
    // cards are still loading.
    if (!viewState.isVisible) {
        return
    }

    // While loading, placeholders replace the carousel even if the state already holds cards.
    if (viewState.isLoading) {
        ContentCardsSkeletonView(height = contentCardHeight, width = contentCardWidth)
        return
    }

    // A visible, loaded state with no cards renders nothing at all, not an empty carousel with a
    // disclaimer.
    if (!viewState.hasCards) {
        return
    }

    // The call-to-action callback becomes the carousel's "view all" handler inside the content
    // composable.
    ContentCardsCarouselContent(
        viewState = viewState,
        onContentCardClick = onContentCardClick,
        onContentCardCtaClick = onContentCardCtaClick,
        onTermsAndConditionsClick = onTermsAndConditionsClick,
        onCardViewed = onCardViewed,
        getImageUrl = getImageUrl,
    )
}

@Composable
private fun ContentCardsCarouselContent(
    viewState: ContentCardCarouselState,
    onContentCardClick: (id: String, url: String, index: Int) -> Unit,
    onContentCardCtaClick: (url: String) -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onCardViewed: (String, Int) -> Unit,
    getImageUrl: (imageName: String, width: Int, height: Int) -> String,
) {
    Column(
        modifier = Modifier.testTag("benefitsContainer"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ContentCardsCarousel(
            viewState = viewState,
            onContentCardClick = onContentCardClick,
            onContentCardView = onCardViewed,
            onViewAll = onContentCardCtaClick,
            getImageUrl = getImageUrl,
        )

        // The disclaimer depends on the card list itself being non-empty, separately from the
        // hasCards check above.
        if (viewState.cards.isNotEmpty()) {
            val disclaimerText = getDisclaimerText()
            ClickableText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = disclaimerText,
                onClick = { offset ->
                    // Only taps on the annotated link open the terms and conditions
                    disclaimerText
                        .getStringAnnotations(tag = "terms_and_conditions", start = offset, end = offset)
                        .firstOrNull()
                        ?.let { onTermsAndConditionsClick() }
                },
            )
        }
    }
}

@Composable
private fun ContentCardsSkeletonView(
    height: Dp,
    width: Dp,
) {
    // The placeholder is a title bar filling 48% of the width, followed by card-sized blocks in a
    // row the user cannot scroll.
    ShimmerContainer(color = ColorTokens.colorZLower) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            SkeletonRow(
                height = 24.dp,
                color = ColorTokens.colorYLower,
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.48f)
                    .padding(start = 16.dp),
            )
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                userScrollEnabled = false,
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                // Always exactly two placeholder cards, whatever number of cards eventually loads.
                items(2) {
                    SkeletonRow(
                        height = height,
                        color = ColorTokens.colorBLower,
                        modifier = Modifier.width(width),
                    )
                }
            }
        }
    }
}

@Composable
private fun getDisclaimerText(): AnnotatedString {
    // The text is built in three styled segments: body, link, body. Only the link segment is
    // tagged for the click lookup.
    return buildAnnotatedString {
        withStyle(style = AppTheme.typography.bodySpanStyle) {
            append(stringResource(StringIds.benefits_disclaimer_start))
            // The space is added inside the body style, so it is not part of the clickable link
            // range.
            append(" ")
        }
        // The annotation opened here and closed by pop() covers exactly the link text. Without the
        // pop, the closing sentence would also open the terms and conditions.
        pushStringAnnotation("terms_and_conditions", "terms_and_conditions")
        withStyle(style = AppTheme.typography.linkSpanStyle) {
            append(stringResource(StringIds.benefits_disclaimer_link))
        }
        pop()
        withStyle(style = AppTheme.typography.bodySpanStyle) {
            append(stringResource(StringIds.benefits_disclaimer_end))
        }
    }
}
