/*
 * Fetches featured categories and featured recipes concurrently and combines them into one
 * FenneLixData wrapped in a Box. The categories call returns a value unwrapped with getOrElse,
 * while the recipes provider returns a Box that is matched case by case. A categories failure is
 * logged and rethrown, so the outer runCatching returns Box.Empty with that cause. A recipes
 * failure is only logged and leaves recipes null inside a Full result.
 */
package app.recipes.search

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.Logger
import recipes.hub.FenneLixData
import app.result.Box
import featuredcategories.GetFeaturedCategories

class FeaturedFenneLixUseCase(
    private val getFeaturedCategories: GetFeaturedCategories,
    private val getFeaturedRecipes: FeaturedRecipesProvider,
    private val logger: Logger,
) {
    suspend fun fetchFenneLixData(): Box<FenneLixData> = coroutineScope {
        runCatching {
            // Both requests start before either is awaited, so they run in parallel.
            val fetchCategories = async { getFeaturedCategories() }
            val fetchRecipes = async { getFeaturedRecipes.fetchRecipes() }
            // Missing categories fail the whole hub; missing recipes are only logged.
            val categories = fetchCategories.await().getOrElse { throwable ->
                logger.logError(
                    tag = "GetFenneLixData",
                    throwable = throwable,
                    message = "💥 Error fetching featured categories.",
                )
                // Rethrowing leaves the runCatching block, and its getOrElse below turns the error
                // into Box.Empty.
                throw throwable
            }
            // Used as an expression, this when must cover every case, so these two branches have
            // to be all the subtypes Box has.
            val recipes = when (val result = fetchRecipes.await()) {
                is Box.Full -> result.value
                is Box.Empty -> {
                    logger.logError(
                        tag = "GetFenneLixData",
                        throwable = result.cause,
                        message = "💥 Error fetching featured recipes.",
                    )
                    // Null recipes still produce a Full hub, so consumers must handle
                    // it.
                    null
                }
            }
            Box.Full(
                FenneLixData(
                    recipes = recipes,
                    categories = categories,
                ),
            )
        }.getOrElse { throwable -> Box.Empty(throwable) }
    }

    companion object
}
