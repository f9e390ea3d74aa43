/*
 * Fetches recipe categories, and the tags of one category, through the injected client. Each
 * method first passes a RequestPolicy to addRequestPermissions under a key equal to the
 * correlationId it then sends. It then calls the client and returns the result of awaitBody. Both
 * requests share one body type and differ only in contentUrl.
 */
package app.recipes.remote

import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import app.recipes.api.RecipeCategoriesApi
import app.retry.NoRetryHandler
import com.alrato.recipes.data.remote.model.content.categories.RemoteCategories
import com.alrato.recipes.data.remote.model.content.categories.RemoteCategoriesRequestBody
import com.alrato.recipes.data.remote.model.content.categories.RemoteCategoryWithTags

class ContentApi(
    private val client: RecipeCategoriesApi,
    private val environmentShortName: String,
    private val customerId: () -> Int,
) : RequestPermissions {

    suspend fun getAllCategories(): RemoteCategories {
        // No token is required, the token type is ACCESS_IF_AVAILABLE, and 400 and 404 responses
        // are mapped to NoRetryHandler.
        addRequestPermissions(
            "ContentService-getAllCategories",
            RequestPolicy.Builder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .handlers(mapOf(400 to NoRetryHandler(), 404 to NoRetryHandler()))
                .build()
        )
        // The customerId supplier is invoked on every request, so the body carries the value
        // current at call time as a decimal string.
        return client.fetchCategories(
            correlationId = "ContentService-getAllCategories",
            environment = environmentShortName,
            body = RemoteCategoriesRequestBody(
                customerId = customerId().toString(),
                contentUrl = "/recipes/all-categories"
            )
        ).awaitBody()
    }

    suspend fun getCategoryTags(categoryId: String): RemoteCategoryWithTags {
        addRequestPermissions(
            "ContentService-getCategoryTags",
            RequestPolicy.Builder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .handlers(mapOf(400 to NoRetryHandler(), 404 to NoRetryHandler()))
                .build()
        )
        // The categoryId is inserted into contentUrl as given, so "desserts" gives
        // "/recipes/desserts".
        return client.fetchCategoriesWithTags(
            correlationId = "ContentService-getCategoryTags",
            environment = environmentShortName,
            body = RemoteCategoriesRequestBody(
                customerId = customerId().toString(),
                contentUrl = "/recipes/$categoryId"
            )
        ).awaitBody()
    }
}
