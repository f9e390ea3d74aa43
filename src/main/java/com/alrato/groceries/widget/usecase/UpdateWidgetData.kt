/*
 * Refreshes a favourites home-screen widget as a background coroutine worker. doWork picks one
 * outcome in a fixed order: a signed-out widget when the user is logged out, an error widget when
 * the holding-screen config is enabled, and otherwise the result of a favourites search.
 * fetchFavourites searches favourites on offer, sorted by purchase frequency, and runs a second
 * search without the offer filter only to choose between the empty states. Every widget state is
 * pushed through FavouritesWidgetUpdater, and the worker returns success on every path that
 * returns, so WorkManager does not retry it.
 */
package com.alrato.groceries.widget.usecase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.extensions.intOrZero
import app.filters.SearchParam
import app.mapping.toWidgetProduct
import app.navigation3.FavouritesWidgetUpdater
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.widget.models.WidgetResponse
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.services.search.client.model.response.FilterTag
import com.alrato.sdk.services.search.client.model.response.Group
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.sdk.services.search.model.SearchParams
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.withTimeoutOrNull
import logging.GroceriesLogger
import logging.Logger
import messages.MessageState
import state.FeatureState

class UpdateWidgetData(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    private val application = HiltGroceriesApplication.Companion.instance
    private val favouritesRepository = application.servicesProvider.favouritesRepository
    private val authenticationManager = application.clientFactoryController
    /**
     * A getter, so the state is read again on each access instead of once at construction.
     */
    private val authenticationState get() = authenticationManager.getAuthenticationState()
    private val logger: Logger = GroceriesLogger(CLASS_NAME)

    /**
     * The page size comes from a resource and caps the request. hasMorePages compares the total
     * against it: with page size 20 and 35 total matches, the widget gets the returned products
     * and hasMorePages is true.
     */
    private suspend fun fetchFavourites(): WidgetResponse = coroutineScope {
        val pageSize = context.resources.getInteger(R.integer.default_content_request_page_size)

        SearchParams.TextSearchParams(
            null,
            null,
            pageSize = pageSize,
            sortBy = SortBy.PURCHASE_FREQUENCY,
            tags = listOf(
                FilterTag(
                    value = "1",
                    id = SearchParam.PROMOTION_FLAG.paramName,
                    group = Group.OFFER_TYPE
                )
            ),
        ).let { params ->
            searchFavourites(params = params).let { result ->
                if (result != null && result.products.isNullOrEmpty().not()) {
                    WidgetResponse.WithContent(
                        hasMorePages = result.totalMatches > pageSize,
                        products = result.products.map { it.toWidgetProduct() }
                    )
                } else {
                    // An empty or failed first search repeats the search without the offer filter
                    // to pick between the two empty states; a failure there counts as no favourites.
                    WidgetResponse.Empty(hasFavourites = hasFavourites(params.copy(tags = null)))
                }
            }
        }
    }

    /**
     * Any exception from the repository becomes null, so callers treat a failed search the same as
     * no result.
     */
    private suspend fun searchFavourites(params: SearchParams.TextSearchParams) = runCatching {
        favouritesRepository.searchProducts(
            searchParams = params,
            withPromotions = isFeatureEnabled(),
        )
    }.getOrNull()

    /**
     * True only when the search returns a positive totalMatches; a null result goes through
     * intOrZero before the comparison.
     */
    private suspend fun hasFavourites(params: SearchParams.TextSearchParams) =
        searchFavourites(params)?.totalMatches.intOrZero() > 0

    // Waits up to 1.5 s for the first present holding screen config; null on timeout.
    private suspend fun loadTalveRaConfig(): TalveRaConfig? =
        withTimeoutOrNull(timeMillis = 1500) {
            // The Rx source becomes a flow, and empty optionals are skipped. The first present
            // value ends collection, so the timeout only covers the wait for that value.
            MessageState.talveRaConfig.asFlow()
                .filter { it.isPresent }
                .first()
                .get()
        }
    private fun isFeatureEnabled() = application.featureToggleHelper.isInStoreFavouritesEnabled

    override suspend fun doWork(): Result {
        // Checked first, so a logged-out user causes no config wait and no search.
        if (authenticationState.isLoggedOut()) {
            logger.logDebug(
                CLASS_NAME,
                message = "\uD83D\uDCDD User is not logged in. Updating widget \uD83D\uDCDD"
            )
            FavouritesWidgetUpdater(context = context, response = WidgetResponse.SignedOut).updateWidget()
            return Result.success()
        }

        loadTalveRaConfig().let {
            // A timeout falls back to a default-constructed config, and its enabled flag then
            // decides as usual.
            val talveRaConfig = it ?: TalveRaConfig()
            if (talveRaConfig.enabled) {
                logger.logDebug(
                    CLASS_NAME,
                    message = "\uD83D\uDCDD Holding screen is up. Updating widget \uD83D\uDCDD"
                )
                FavouritesWidgetUpdater(context = context, response = WidgetResponse.Error).updateWidget()
                return Result.success()
            }
        }

        // Reached only after both early exits have been passed.
        authenticationManager.updateState(FeatureState.Disabled)
        // Wraps both the search and the widget update, so a throw from either one leads to the
        // Error widget below.
        runCatching {
            val response = fetchFavourites()

            FavouritesWidgetUpdater(context = context, response = response).updateWidget()
            logger.logDebug(
                CLASS_NAME,
                message = "☀️ Success fetching favourites for widget ☀️"
            )
        }.onFailure { throwable ->
            logger.logError(
                CLASS_NAME,
                throwable = throwable,
                message = "\uD83D\uDCA5 Error fetching favourites for widget \uD83D\uDCA5"
            )
            FavouritesWidgetUpdater(context = context, response = WidgetResponse.Error).updateWidget()
        }
        // Success is returned even after a failure, because the widget already shows the Error
        // state.
        return Result.success()
    }

    companion object {
        /**
         * Used as the logger's tag and passed with each log call.
         */
        private const val CLASS_NAME = "UpdateWidgetData"
    }
}
