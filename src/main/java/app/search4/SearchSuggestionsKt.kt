/*
 * Renders the search-suggestion screen from a SearchSuggestionsViewState. SearchSuggestionsScreen
 * puts a lazy list inside a full-size Surface. That list may start with a multi-search teaser row,
 * followed by one clickable row per suggestion, with the words matching the search term in bold. A
 * shopping-list call-to-action is added to the same Surface when the state's flag is set, and a
 * second flag picks its wording. Every click goes to the caller's lambdas; the only state kept
 * here is each row's press tracking.
 */
package app.search4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import app.typography.ThemeAccess
import productlist.SearchSuggestionsViewState
import com.alrato.groceries.R

@Composable
fun AutosuggestItem(
    suggestion: String,
    searchTerm: String,
    onItemClick: (String) -> Unit
) {
    // remember keeps one interaction source for the row across recompositions, so the pressed
    // state collected below tracks this row's clickable.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // With indication set to null on the clickable, this background swap is the only press
    // feedback: pressedBackground while held, surface after release.
    val buttonBackgroundColor = if (isPressed) {
        ColorTokens.pressedBackground
    } else {
        ColorTokens.surface
    }
    // The click hands back this row's own suggestion text, not the search term, so the caller
    // receives the chosen suggestion.
    Row(
        modifier = Modifier
            .testTag("AutoSuggestItem")
            .fillMaxSize()
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onItemClick(suggestion) })
            .background(buttonBackgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.padding(
                horizontal = 32.dp,
                vertical = 14.dp
            ),
            text = buildSuggestionText(suggestion, searchTerm),
            color = ColorTokens.suggestionText
        )
    }
}

@Composable
private fun AutosuggestList(
    viewState: SearchSuggestionsViewState,
    voucherScrollState: LazyListState,
    onItemClick: (String) -> Unit,
    onMultiSearchTeaserClick: () -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.listBackground),
        state = voucherScrollState) {
        // The teaser is one extra item ahead of the suggestions, so it scrolls away with them; the
        // index in items below still starts at 0 for the first suggestion.
        if (viewState.showMultiSearchTeaser) {
            item { MultiSearchTeaserView(onMultiSearchTeaserClick) }
        }
        // Rows are built by count and read by position. No keys are given, so items are identified
        // by index, and the contentType lambda returns null for every row.
        items(viewState.suggestions.size, contentType = { null }) { index ->
            AutosuggestItem(
                suggestion = viewState.suggestions.get(index),
                searchTerm = viewState.searchTerm,
                onItemClick = onItemClick
            )
        }
    }
}

@Composable
fun MultiSearchTeaserView(onMultiSearchTeaserClick: () -> Unit) {
    Row(
        modifier = Modifier
            .background(ColorTokens.surface),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_shopping_list_teaser),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, end = 8.dp),
            tint = ColorTokens.iconTint
        )
        // Only the text is clickable here; the icon beside it does not react to taps.
        ClickableText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 22.dp,
                    end = 16.dp,
                    bottom = 21.dp
                ),
            text = buildAnnotatedString {
            withStyle(ThemeAccess.typography.bodySpanStyle) {
                // The trailing space separates the plain teaser sentence from the link-styled call
                // to action that follows it in the same string.
                append(stringResource(id = R.string.multi_search_teaser) + " ")
            }
            withStyle(ThemeAccess.typography.linkSpanStyle) {
                append(stringResource(id = R.string.multi_search_teaser_cta))
            }
        },
            onClick = { onMultiSearchTeaserClick() }
        )
    }
    // The divider is emitted after the Row rather than inside it; in the list's item scope both
    // belong to the same item.
    Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp), color = ColorTokens.divider)
}

@Composable
fun SearchSuggestionsScreen(
    viewState: SearchSuggestionsViewState,
    voucherScrollState: LazyListState,
    onMultiSearchTeaserClick: () -> Unit,
    onItemClick: (String) -> Unit) {
    // The list and the optional CTA are both children of this Surface, so the CTA is laid out over
    // the list rather than pushing it down.
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        AutosuggestList(
            viewState = viewState,
            voucherScrollState = voucherScrollState,
            onItemClick = onItemClick,
            onMultiSearchTeaserClick = onMultiSearchTeaserClick
        )

        // showShoppingListCtaAlternative only has an effect when this flag is true.
        if (viewState.showShoppingListCta) {
            ShoppingListCta(
                onMultiSearchTeaserClick = onMultiSearchTeaserClick,
                isAlternative = viewState.showShoppingListCtaAlternative
            )
        }
    }
}

@Composable
fun ShoppingListCta(
    onMultiSearchTeaserClick: () -> Unit,
    isAlternative: Boolean
) {
    // The outer padding leaves a 16dp band of ctaBackground around the inner surface-colored row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.CenterStart)
            .background(ColorTokens.ctaBackground)
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The whole row is the tap target, and it reuses the teaser's callback, so both entry
        // points lead to the same action.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorTokens.surface)
                .clickable(onClick = { onMultiSearchTeaserClick() }),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_shopping_list_teaser),
                contentDescription = null,
                modifier = Modifier.padding(top = 12.dp, end = 8.dp, bottom = 12.dp),
                tint = ColorTokens.iconTint
            )

            val ctaText = if (isAlternative) {
                R.string.search_shopping_list_cta_alternative
            } else {
                R.string.search_shopping_list_cta
            }
            Text(
                modifier = Modifier.padding(vertical = 12.dp),
                text = stringResource(id = ctaText),
                style = ThemeAccess.typography.ctaLabel
            )
        }
    }
}

// Words of the suggestion that contain any word of the search term are shown bold.
@Composable
private fun buildSuggestionText(suggestion: String, searchTerm: String): AnnotatedString {
    return buildAnnotatedString {
        // A suggestion equal to the search term, or one with no space, is drawn plain with nothing
        // bold. For example, "milk" searched as "mi" stays regular.
        if (suggestion == searchTerm || !suggestion.contains(" ")) {
            withStyle(ThemeAccess.typography.bodySpanStyle) {
                append(suggestion)
            }
        } else {
            val wordsInSuggestion = suggestion.split(" ")
            // Blank pieces from repeated or trailing spaces are dropped, because an empty string
            // is contained in every word and would bold the whole suggestion.
            val wordsInSearch = searchTerm.split(" ").filter { it.isNotBlank() }

            wordsInSuggestion.forEach { s ->
                val style = if (wordsInSearch.any { word -> s.contains(word) }) {
                    ThemeAccess.typography.bodyBoldSpan
                } else {
                    ThemeAccess.typography.bodySpanStyle
                }
                withStyle(style = style) {
                    // Each word, including the last one, gets a trailing space, so the built text
                    // ends with one extra space.
                    append(s + " ")
                }
            }
        }
    }

}
