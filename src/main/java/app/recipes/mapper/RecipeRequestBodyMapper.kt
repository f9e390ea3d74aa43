/*
 * Converts recipe summary query parameters into the remote request body. The search term and tags
 * go into the search data, while page size, sort value and start offset go into the preferences.
 */
package app.recipes.mapper

import app.recipes.summary.RecipeSummariesParams
import com.alrato.recipes.data.remote.model.recipesummary.RemotePreferences
import com.alrato.recipes.data.remote.model.recipesummary.RemoteRecipeRequestBody
import com.alrato.recipes.data.remote.model.recipesummary.RemoteSearchData

internal fun RecipeSummariesParams.toRemoteRequestBody(): RemoteRecipeRequestBody {
    val searchData = RemoteSearchData(
            term = searchTerm,
            tags = tags
    )

    // RemotePreferences takes its arguments by position: a fixed true, then size, the sort value,
    // start, and another fixed true.
    return RemoteRecipeRequestBody(
            search = searchData,
            preferences = RemotePreferences(
                    true,
                    size,
                    sortBy.value,
                    start,
                    true
            )
    )
}
