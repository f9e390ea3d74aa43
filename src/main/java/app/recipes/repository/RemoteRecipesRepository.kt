package app.recipes.repository

import app.dispatch.DispatcherProvider
import app.recipes.remote.ContentApi
import app.recipes2.RecipeCategory
import app.recipes2.RecipeCategoryWithTags
import app.recipes2.RecipeSubCategories
import kotlinx.coroutines.withContext
import recipes.mapping.RecipeMapper

internal class RemoteRecipesRepository(
    private val service: ContentApi,
    private val dispatcherProvider: DispatcherProvider
) : RecipesRepository {

    /**
     * The network call and the mapping both run on the IO dispatcher, so callers may suspend from
     * the main thread.
     */
    override suspend fun getCategories(): List<RecipeCategory> =
        withContext(dispatcherProvider.io()) {
            RecipeMapper.toNavigationLinksFromCategories(service.getAllCategories())
        }

    /**
     * Makes the same service call as getCategoryTags; only the mapper differs.
     */
    override suspend fun getCategoryById(id: String): RecipeCategoryWithTags =
        withContext(dispatcherProvider.io()) { RecipeMapper.toCategoryTags(service.getCategoryTags(id)) }

    override suspend fun getCategoryTags(id: String): RecipeSubCategories =
        withContext(dispatcherProvider.io()) { RecipeMapper.toCategoryContent(service.getCategoryTags(id)) }
}
