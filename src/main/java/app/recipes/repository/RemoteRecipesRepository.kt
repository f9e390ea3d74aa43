/*
 * Implements RecipesRepository by calling ContentApi inside withContext on the dispatcher from
 * dispatcherProvider.io(), then mapping each response into the recipe models.
 */
package app.recipes.repository

import app.dispatch.DispatcherProvider
import app.recipes.remote.ContentApi
import app.recipes2.RecipeCategory
import app.recipes2.RecipeCategoryWithTags
import app.recipes2.RecipeSubCategories
import kotlinx.coroutines.withContext
import recipes.mapping.toCategoryContent
import recipes.mapping.toCategoryTags
import recipes.mapping.toNavigationLinksFromCategories

internal class RemoteRecipesRepository(
    private val service: ContentApi,
    private val dispatcherProvider: DispatcherProvider
) : RecipesRepository {

    override suspend fun getCategories(): List<RecipeCategory> =
        withContext(dispatcherProvider.io()) {
            service.getAllCategories().toNavigationLinksFromCategories()
        }

    /**
     * Both this method and getCategoryTags fetch through service.getCategoryTags(id). They differ
     * only in the mapper applied: toCategoryTags here and toCategoryContent below.
     */
    override suspend fun getCategoryById(id: String): RecipeCategoryWithTags =
        withContext(dispatcherProvider.io()) { service.getCategoryTags(id).toCategoryTags() }

    override suspend fun getCategoryTags(id: String): RecipeSubCategories =
        withContext(dispatcherProvider.io()) { service.getCategoryTags(id).toCategoryContent() }
}
