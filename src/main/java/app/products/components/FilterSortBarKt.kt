/*
 * Draws a fixed-height bar above a result list, with the result count in the left half and
 * filter-and-sort controls in the right half. JointFilterAndSortBar hands the FilterState to
 * FilterSortBar, which lays out two equal-width rows. It calls ResultCount for the left row and
 * the caller's content lambda for the right row. Here that lambda adds the applied-filter badge
 * and a labelled action that reports taps through onFilterAndSortClicked.
 */
package app.products.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.results.FilterState
import app.results.FilterState.Loading
import app.results.FilterState.PopulatedFilterState
import app.results.FilterState.PopulatedFilterState.Empty as NoResults
import app.results.FilterState.PopulatedFilterState.Results
import app.typography.ColorTokens
import app.typography.ThemeAccess
import com.alrato.groceries.R
import ui.shared.ShimmerContainer

@Composable
fun JointFilterAndSortBar(viewState: FilterState, onFilterAndSortClicked: () -> Unit) =
    FilterSortBar(viewState) {
        // The badge is emitted before the label, so the count sits to the left of "filter and
        // sort" in the right-aligned row.
        AppliedFiltersCount(viewState)

        TextWithIcon(
            text = stringResource(R.string.search_filter_and_sort),
            onClick = onFilterAndSortClicked,
            enabled = viewState.hasSortBy() || viewState.isFiltered(),
            icon = R.drawable.ic_filter
        )
    }

@Composable
private fun RowScope.AppliedFiltersCount(filterState: FilterState) {
    // Loading and any other non-populated state draw no badge, and no spacer either.
    if (filterState !is PopulatedFilterState) return
    // For example, three applied filters show "3" in a fully rounded badge; the 16dp minimum keeps
    // a single digit from shrinking the badge below that size.
    if (filterState.hasAppliedFilters()) {
        Text(
            text = "${filterState.appliedFilterCount()}",
            modifier = Modifier
                .background(color = ColorTokens.colorG0.copy(alpha = 0.2f), shape = RoundedCornerShape(100.dp))
                .align(Alignment.CenterVertically)
                .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp),
            color = ColorTokens.colorCLower,
            textAlign = TextAlign.Center,
            style = ThemeAccess.typography.countBadgeStyle
        )
        Spacer(modifier = Modifier.width(4.dp))
    }
}

@Composable
private fun FilterSortBar(state: FilterState, correspondingContent: @Composable RowScope.() -> Unit) =
    Surface {
        Row(
            modifier = Modifier
                .height(54.dp)
                .fillMaxWidth()
                .background(ColorTokens.colorBUpper)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both inner rows take weight 1f, so each gets half of the width left after the 16dp
            // padding.
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) {
                ResultCount(state)
            }

            // Arrangement.End pushes the caller's content against the right edge of its half.
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                correspondingContent()
            }
        }
    }

@Composable
private fun ResultCount(filterState: FilterState) {
    when (filterState) {
        is Loading -> {
            // The shimmer has no children and fills the left half as a placeholder until a
            // populated state arrives.
            ShimmerContainer(modifier = Modifier.fillMaxWidth(), color = ColorTokens.colorBUpper) {
            }
        }

        is Results -> {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument, so 1 uses the singular text and 12 the plural text.
            Text(
                text = pluralStringResource(R.plurals.search_results_count, filterState.resultCount(), filterState.resultCount()),
                modifier = Modifier.testTag("resultCount"),
                color = ColorTokens.colorCUpper,
                style = ThemeAccess.typography.resultCountStyle
            )
        }

        is NoResults -> {
            // An empty result set reuses the same plural resource with 0 for both arguments.
            Text(
                text = pluralStringResource(R.plurals.search_results_count, 0, 0),
                color = ColorTokens.colorCUpper,
                style = ThemeAccess.typography.resultCountStyle
            )
        }

        else -> {}
    }
}

@Composable
private fun TextWithIcon(text: String, onClick: () -> Unit, enabled: Boolean, @DrawableRes icon: Int, contentDescription: String? = null) {
    // The same dimmed colour is used for both the label and the icon tint, so they fade together.
    val color = if (enabled) ColorTokens.colorCLower else ColorTokens.colorCLower.copy(alpha = ContentAlpha.disabled)

    Row(modifier = Modifier.clickable(enabled = enabled, onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, style = ThemeAccess.typography.actionLabelStyle, color = color)
        Spacer(modifier = Modifier.width(8.dp))
        // With the default null contentDescription, accessibility services treat the icon as
        // decorative and rely on the text label.
        Icon(painter = painterResource(id = icon), contentDescription = contentDescription, tint = color)
    }
}
