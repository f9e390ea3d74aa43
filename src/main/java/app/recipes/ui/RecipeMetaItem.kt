/*
 * Renders the recipe's text block as one lazy-list item. A start-aligned column stacks, from top
 * to bottom, the title with its rating, an optional serves line, a pill row with prep time, cook
 * time and weight, and an optional expandable description. A nullable field either drops its row
 * or is passed on as null.
 */
package app.recipes.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.recipes.R
import theme.AppTheme
import text.ExpandableText
import com.alrato.ui.utils.StringContent

internal class RecipeMetaItem(
    private val title: String,
    private val rating: Float?,
    private val content: StringContent,
    private val serves: Int?,
    private val prepTime: Int?,
    private val cookTime: Int?,
    private val weight: Double?,
    private val description: String?,
) {
    @Composable
    fun invoke(host: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            showTitleWithRatingRow(title, rating, content)
            // A null serves count leaves the line out. Otherwise the count is formatted into the
            // recipe_serves string resource.
            if (serves != null) {
                Text(
                    text = stringResource(
                        R.string.recipe_serves,
                        serves
                    ),
                    modifier = Modifier.padding(start = 16.dp, top = 14.dp),
                    style = AppTheme.typography.body
                )
            }
            // Weight is cut toward zero to an Int, so 2.9 becomes 2, and a null weight stays null.
            // Prep and cook times pass through unchanged.
            showPillRow(prepTime, cookTime, weight?.toInt())
            // The description is shown only when it is present.
            if (description != null) {
                ExpandableText(description)
            }
        }
    }
}
