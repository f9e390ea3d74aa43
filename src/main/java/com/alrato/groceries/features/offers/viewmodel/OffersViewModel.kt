/*
 * Backs the offers screen with the trolley's estimated price, the category built from the
 * taxonomy, the offer types and taxonomy errors. Price and category are flows turned into
 * LiveData, and category asks for a refresh when no taxonomy is present. Taxonomy refresh and
 * offer-type fetches run in viewModelScope with IO work. Failures that TaxonomyErrors.map
 * recognises are logged as errors and handed to errorMessage; the rest are only logged at debug
 * level.
 */
package com.alrato.groceries.features.offers.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.j0_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import categories.CategoryMapper
import com.alrato.groceries.features.offers.OffersViewModel2
import com.alrato.groceries.shared.models.category.UiCategory
import com.alrato.groceries.shared.models.product.Price
import com.alrato.sdk.services.search.client.model.OfferType
import dispatchers.DispatcherProvider
import errormapping.TaxonomyErrors
import errors.CategoryErrorType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogHelper
import offertypes.FetchOfferTypes
import results.Result
import shortcuts.AppShortcut
import shortcuts.AppShortcutTracker
import taxonomy.TaxonomyRepository
import taxonomyrefresh.RefreshTaxonomy
import trolley.GetTrolleyEstimatedItemTotals

class OffersViewModel(taxonomyRepository: TaxonomyRepository, getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals, private val refreshTaxonomy: RefreshTaxonomy, private val dispatcherProvider: DispatcherProvider, private val appShortcutTracker: AppShortcutTracker, private val fetchOfferTypes: FetchOfferTypes, private val logger: LogHelper) : ViewModel(), OffersViewModel2 {

    companion object

    /**
     * Collected in viewModelScope's coroutine context, so the flow's collection is tied to this
     * view model's scope.
     */
    override val price: LiveData<Price> = getTrolleyEstimatedItemTotals.execute().asLiveData(viewModelScope.coroutineContext)
    override val errorMessage: j0_2<CategoryErrorType> = j0_2()
    override val offerTypes: l0_2<List<OfferType>> = l0_2()

    // A missing taxonomy triggers a refresh and maps to no category
    override var category: LiveData<UiCategory?> = taxonomyRepository.taxonomy().asLiveData().map { node ->
        if (node == null) {
            // Resolves to the member function below, which launches the refresh and returns at
            // once, so this mapping still yields null straight away.
            this.refreshTaxonomy()
            null
        } else {
            CategoryMapper.map(node)
        }
    }
        private set

    /**
     * A null mapping means the failure is only logged at debug level and errorMessage is left
     * alone.
     */
    private fun reportTaxonomyError(throwable: Throwable) {
        val error = TaxonomyErrors.map(throwable);
        if (error != null) {
            val str = "Error refreshing taxonomy";
            this.logger.logError("OffersViewModel", throwable, str);
            this.errorMessage.m(error);
        } else {
            val str = "Error refreshing taxonomy";
            this.logger.logDebug("OffersViewModel", throwable, str);
        }
    }

    public override fun trackAppShortcut() {
        val shortcut = AppShortcut.Offers.id;
        val event = AppShortcutTracker.Event(shortcut, null);
        this.appShortcutTracker.track(event);
    }

    /**
     * Returns at once; a Failure goes to reportTaxonomyError, a Success is logged verbosely, and
     * any other Result case does nothing.
     */
    public override fun refreshTaxonomy() {
        viewModelScope.launch(this.dispatcherProvider.io()) {
            val result = refreshTaxonomy.execute()
            if (result is Result.Failure) {
                reportTaxonomyError(result.error)
            } else if (result is Result.Success) {
                logger.logVerbose("OffersViewModel", text = "Taxonomy refreshed successfully")
            }
        }
    }

    /**
     * Only the fetch itself runs on IO; the list update and error handling run in viewModelScope's
     * own context. A null list leaves offerTypes unchanged.
     */
    public override fun fetchOfferTypes() {
        viewModelScope.launch {
            try {
                val response = withContext(dispatcherProvider.io()) {
                    fetchOfferTypes.execute()
                }
                val list = response.offerTypes
                if (list != null) {
                    offerTypes.p(list)
                }
            } catch (e: Throwable) {
                val error = TaxonomyErrors.map(e)
                if (error != null) {
                    logger.logError("OffersViewModel", e, "Fetch offer types error")
                    errorMessage.p(error)
                } else {
                    logger.logDebug("OffersViewModel", e, "Fetch offer types error")
                }
            }
        }
    }
}
