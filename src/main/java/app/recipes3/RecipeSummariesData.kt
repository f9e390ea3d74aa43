/*
 * Pairs recipe summaries with a flag saying whether further pagination is available.
 */
package app.recipes3

import app.recipes.summary.RecipeSummaries

data class RecipeSummariesData(val recipeSummaries: RecipeSummaries, val isPaginationAvailable: Boolean)
