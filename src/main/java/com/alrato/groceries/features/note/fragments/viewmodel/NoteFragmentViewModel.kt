/*
 * Backs the note screen for one trolley item. It reads the item's line number and its existing
 * shopper note from saved state, streams that item's details from the search service as LiveData,
 * and derives the name, price, thumbnail and favourite flag from them. Saving a note records an
 * analytics event and sends the update through the trolley repository with a token. A coroutine
 * started in init listens to the repository's update results, keeps only those carrying that
 * token, and posts SUCCESS or FAIL to status. Favourite add and remove calls run as Rx
 * subscriptions held in a CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.alrato.groceries.features.note.fragments.viewmodel

import analyticsids.AnalyticsLineNumber
import analyticsproduct.ProductCategory
import analyticsproduct.ProductName
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.analytics.models.FindingMethod
import com.alrato.sdk.services.trolley.model.TrolleyItemDetails
import com.alrato.sdk.services.trolley.model.UpdateResponse
import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput
import dispatchers.DispatcherProvider
import favourites.FavouritesService
import favouritetracking.AddToFavouritesEventTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger
import notechange.NoteChangeType
import notetracking.SaveTrolleyNoteEventTracker
import notetracking.toAnalyticsAction
import noteui.NoteFragmentContract
import noteui.NoteUpdateStatus
import productmapping.toProduct
import rxutils.applyCompletableSchedulers
import rxutils.applySchedulers
import search.SearchService
import trolleyrepo.TrolleyRepository

class NoteFragmentViewModel(
    private val resources: Resources,
    private val favouritesService: FavouritesService,
    private val trolleyRepository: TrolleyRepository,
    private val saveTrolleyNoteEventTracker: SaveTrolleyNoteEventTracker,
    private val addToFavouritesEventTracker: AddToFavouritesEventTracker,
    private val logger: Logger,
    searchService: SearchService,
    savedStateHandle: SavedStateHandle,
    dispatcherProvider: DispatcherProvider
) : ViewModel(), NoteFragmentContract {
    // Sent with note updates so that only this view model's update results are handled
    private val updateToken = (-1318782370).toString()
    /**
     * Missing saved-state values fall back to empty strings, so a missing line number is passed to
     * getTrolleyItem as "" and a missing note counts as no prior note in saveNote.
     */
    private val lineNumber: String = savedStateHandle.get<String>("line_number") ?: ""
    /**
     * Holds the note as it was when the screen opened; saveNote compares against it to classify
     * the change, and nothing here updates it after a save.
     */
    private val noteToShopper: String = savedStateHandle.get<String>("note_to_shopper") ?: ""
    /**
     * Every display field below maps from this one LiveData, and a null item yields empty strings
     * and false.
     */
    private val trolleyItemData = searchService.getTrolleyItem(lineNumber).asLiveData()

    private val disposables = CompositeDisposable()

    override val name = trolleyItemData.map { it?.name ?: "" }
    override val isFavourite = trolleyItemData.map { it?.isFavourite ?: false }
    override val displayPrice = trolleyItemData.map { it?.displayPrice ?: "" }
    override val thumbnail = trolleyItemData.map { it?.thumbnail ?: "" }
    override val status = MutableLiveData<NoteUpdateStatus>()
    /**
     * Estimated prices go through formatDisplayPrice; a null item shows an empty string.
     */
    override val priceText = trolleyItemData.map { details -> details?.let { formatDisplayPrice(resources, it) } ?: "" }

    init {
        // Collection runs on the IO dispatcher, so status is set with postValue rather than
        // setValue, and it stops when viewModelScope is cancelled.
        viewModelScope.launch(dispatcherProvider.io()) {
            trolleyRepository.updateResults()
                .filterToken()
                .collect { (_, response) ->
                    when (response) {
                        is UpdateResponse.Success -> status.postValue(NoteUpdateStatus.SUCCESS)
                        is UpdateResponse.Error -> status.postValue(NoteUpdateStatus.FAIL)
                    }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels favourite and note requests still in flight, so their logging and
        // favourite tracking do not run after the view model is cleared.
        disposables.dispose()
    }

    override fun addFavourite(lineNumber: String, screenName: FirebaseScreen) {
        favouritesService.addFavourite(lineNumber).applySchedulers()
            .subscribe({
                // Only additions are tracked for analytics; removals are just logged.
                onFavouriteAdded(screenName)
                logger.info(TAG, message = "Favourite successfully added Note Fragment")
            }, {
                logger.error(TAG, it, "Could not add favourite Note Fragment!")
            })
            .addTo(disposables)
    }

    override fun removeFavourite(lineNumber: String) {
        favouritesService.removeFavourite(lineNumber).applySchedulers()
            .subscribe({
                logger.debug(TAG, message = "Favourite successfully removed Note Fragment")
            }, {
                logger.error(TAG, it, "Could not remove favourite Note Fragment!")
            })
            .addTo(disposables)
    }

    override fun saveNote(note: String, internalId: Long, lineNumber: String) {
        // Opening with no note and saving "no onions" gives Added. Opening with "no onions" and
        // saving "" gives Removed. Any other pair, including both empty, gives Updated.
        val changeType = when {
            note.isNotEmpty() && noteToShopper.isEmpty() -> NoteChangeType.Added
            note.isEmpty() && noteToShopper.isNotEmpty() -> NoteChangeType.Removed
            else -> NoteChangeType.Updated
        }
        saveTrolleyNoteEventTracker.track(
            SaveTrolleyNoteEventTracker.Event(
                AnalyticsLineNumber.from(lineNumber),
                toAnalyticsAction(changeType),
                FirebaseScreen.Note,
                null
            )
        )

        // The outcome reaches status through the token-filtered collector started in init; this
        // subscription only logs.
        trolleyRepository.updateItemNote(internalId, note, updateToken).applyCompletableSchedulers()
            .subscribe(
                { logger.debug(TAG, message = "trolley item note successfully updated") },
                { logger.error(TAG, it, "error on trolley item note update") })
            .addTo(disposables)
    }

    private fun formatDisplayPrice(resources: Resources, details: TrolleyItemDetails): String {
        // There are three outcomes. An estimated price with a size equal to the per-kg string,
        // ignoring case, gives the per-kg estimate text with the qualifier filled in. Any other
        // estimated price gives the default estimate text. A price that is not estimated gives the
        // qualifier, or "" when it is null.
        return if (details.displayPriceEstimated) {
            if (details.size.equals(resources.getString(R.string.product_size_per_kg), true)) {
                resources.getString(R.string.product_estimate_display_price_plus_per_kg, details.displayPriceQualifier)
            } else {
                resources.getString(R.string.product_estimate_display_price_default)
            }
        } else {
            details.displayPriceQualifier ?: ""
        }
    }

    // Passes on only the update results that carry this view model's token
    private inner class FilteredUpdateFlow(private val upstream: Flow<Pair<TrolleyUpdateInput, UpdateResponse>>) : Flow<Pair<TrolleyUpdateInput, UpdateResponse>> {
        override suspend fun collect(collector: FlowCollector<Pair<TrolleyUpdateInput, UpdateResponse>>) {
            // Wrapping the downstream collector keeps the filter lazy, so nothing is read from
            // upstream until this flow is collected.
            upstream.collect(TokenFilterCollector(collector))
        }

        private inner class TokenFilterCollector(private val downstream: FlowCollector<Pair<TrolleyUpdateInput, UpdateResponse>>) : FlowCollector<Pair<TrolleyUpdateInput, UpdateResponse>> {
            override suspend fun emit(value: Pair<TrolleyUpdateInput, UpdateResponse>) {
                // Results whose tokens lack this view model's token are dropped without any
                // emission, so other update results never change status.
                if (value.second.tokens.contains(updateToken)) {
                    downstream.emit(value)
                }
            }
        }
    }

    private fun Flow<Pair<TrolleyUpdateInput, UpdateResponse>>.filterToken() = FilteredUpdateFlow(this)

    private fun onFavouriteAdded(screenName: FirebaseScreen) {
        // This uses the LiveData's current value. If the details have not loaded yet, or toProduct
        // returns null, no event is tracked even though the favourite was added.
        trolleyItemData.value?.let { trolleyItemDetails ->
            trolleyItemDetails.toProduct()?.let { product ->
                addToFavouritesEventTracker.track(
                    AddToFavouritesEventTracker.Event(
                        AddToFavouritesEventTracker.ProductInfo(
                            AnalyticsLineNumber.from(product.lineNumber),
                            product.analyticsPrice(),
                            0,
                            ProductName.from(product.name),
                            ProductCategory.from(product.categoryName())
                        ),
                        FindingMethod.fromScreen(screenName),
                        null
                    )
                )
            }
        }
    }

    companion object {
        private const val TAG = "NoteFragmentViewModel"
    }
}
