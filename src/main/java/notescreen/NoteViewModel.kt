/*
 * Backs a screen for one trolley item's note. It reads the item's line number and existing note
 * from saved state, observes that product, and exposes mapped LiveData for the view: a price
 * label, the display price, thumbnail, name and favourite flag. Saving a note records an analytics
 * event and sends the update to the trolley repository tagged with a token. A coroutine started at
 * construction listens for trolley updates carrying that token and turns them into a save status.
 * Two more actions fetch or remove a favourite by line number, and RxJava subscriptions are
 * cleared with the view model.
 */
package notescreen

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.choice.Choice
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.trolley.model.UpdateResponse
import app.dispatch.DispatcherProvider
import favourites.usecase.GetFavouriteByLineNumber
import favourites.usecase.RemoveFavouriteByLineNumber
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.linenumber.LineNumber2
import logging.Logger
import notes.NoteViewModelContract
import app.notes.SaveStatus
import product.values.CategoryName
import product.values.ProductName
import rxdisposable.addTo
import ixradex.subscribeOnIO
import app.service.TrolleyRepository
import trolley.note.SaveTrolleyNoteEvent
import trolley.note.SaveTrolleyNoteEvent.SaveTrolleyNoteParams
import trolleynote.labelFor
import analytics.events.view.AddToWishlistEvent
import analytics.events.view.AddToWishlistEvent.ProductItem
import analytics.events.view.AddToWishlistEvent.WishlistItem

/**
 * ViewModel for editing the note to shopper of a trolley item.
 */
class NoteViewModel(
    private val resources: Resources,
    private val addFavourite: GetFavouriteByLineNumber,
    private val removeFavourite: RemoveFavouriteByLineNumber,
    private val trolleyRepository: TrolleyRepository,
    private val saveTrolleyNoteEventTracker: SaveTrolleyNoteEvent,
    private val addToFavouritesEventTracker: AddToWishlistEvent,
    private val logger: Logger,
    searchRepository: SearchRepository,
    savedStateHandle: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
) : ViewModel(), NoteViewModelContract {
    // Token sent with note updates so that only this view model's trolley updates are handled
    private val tag: String = (-1318782370).toString()

    /**
     * The "line_number" entry must be present, because the !! throws during construction
     * otherwise.
     */
    private val lineNumber = LineNumber.of(savedStateHandle.get<String>("line_number")!!)
    /**
     * A missing note is treated as empty, and saveNote compares against this original value to
     * choose the analytics option.
     */
    private val noteToShopper: String = savedStateHandle.get<String>("note_to_shopper") ?: ""

    /**
     * Every mapped LiveData below derives from this source, so its value is null until the product
     * first arrives.
     */
    private val trolleyItemDetails = searchRepository.observeProduct(lineNumber).asLiveData()
    private val disposables = CompositeDisposable()
    private val updateStatus = MutableLiveData<SaveStatus>()
    /**
     * When the details are null, the label is an empty string.
     */
    private val priceLabel = trolleyItemDetails.map { it?.run { formatPriceLabel(resources, this) } ?: "" }

    init {
        // The filter keeps only responses whose tokens include tag, so updates started elsewhere
        // never change saveStatus. The collection runs on the io dispatcher until viewModelScope
        // is cancelled.
        viewModelScope.launch(dispatcherProvider.io) {
            trolleyRepository.observeTrolleyUpdates()
                .filter { (_, updateResponse) -> updateResponse.tokens.contains(tag) }
                .collect { (_, updateResponse) -> setUpdateStatus(updateResponse) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending note updates here stops their logging callbacks from running after the
        // view model is gone.
        disposables.clear()
    }

    override fun trackNoteAction(lineNumber: String, screenName: FirebaseScreen) {
        viewModelScope.launch {
            addFavourite
                .fetch(LineNumber.of(lineNumber))
                .onSuccess {
                    // trackAddToFavourites reads the current details, so no event is sent if the
                    // product has not loaded yet.
                    trackAddToFavourites(screenName)
                }
                .onFailure { logger.logError("NoteFragmentViewModel", it, "Could not add favourite $lineNumber!") }
        }
    }

    override val saveStatus get() = updateStatus

    override val noteText get() = priceLabel

    override fun startNoteAction(lineNumber: String) {
        viewModelScope.launch {
            removeFavourite
                .remove(LineNumber.of(lineNumber))
                .onSuccess {
                    logger.logDebug("NoteFragmentViewModel", message = "Favourite successfully removed")
                }
                .onFailure { logger.logError("NoteFragmentViewModel", it, "Could not remove favourite $lineNumber!") }
        }
    }

    override val noteError = trolleyItemDetails.map { it?.displayPrice ?: "" }

    override val noteHint = trolleyItemDetails.map { it?.thumbnail ?: "" }

    override val name = trolleyItemDetails.map { it?.productDetail?.name ?: "" }

    override val saveEnabled = trolleyItemDetails.map { it?.isFavourite ?: false }

    private fun formatPriceLabel(resources: Resources, details: CachedTrolleyItemDetails): String {
        // A price that is not estimated shows its qualifier unchanged, or an empty string if the
        // qualifier is null.
        if (!details.displayPriceEstimated) return details.displayPriceQualifier ?: ""

        // The size is compared to the per-kg string ignoring case, so "Per KG" matches "per kg"
        // and gets the estimate-plus-per-kg text formatted with the qualifier. Any other size gets
        // the default estimate text.
        return if (details.size.equals(resources.getString(R.string.product_size_per_kg), true)) {
            resources.getString(
                R.string.product_estimate_display_price_plus_per_kg,
                details.displayPriceQualifier
            )
        } else {
            resources.getString(R.string.product_estimate_display_price_default)
        }
    }

    private fun setUpdateStatus(response: UpdateResponse) {
        // postValue is needed because this runs from the io-dispatcher collector rather than the
        // main thread.
        when (response) {
            is UpdateResponse.Success -> updateStatus.postValue(SaveStatus.SUCCESS)
            is UpdateResponse.Error -> updateStatus.postValue(SaveStatus.FAIL)
        }
    }

    override fun saveNote(note: String, internalId: Long, lineNumber: String) {
        // The new note is compared with the note held at start. Going from "" to "no onions" gives
        // FirstChoice, clearing an existing note gives SecondChoice, and editing a note or saving
        // empty over empty gives ThirdChoice.
        val choice = when {
            note.isNotEmpty() && noteToShopper.isEmpty() -> Choice.FirstChoice
            note.isEmpty() && noteToShopper.isNotEmpty() -> Choice.SecondChoice
            else -> Choice.ThirdChoice
        }

        // The event is tracked before the update is sent, so it is recorded even if the update
        // later fails.
        saveTrolleyNoteEventTracker.track(
            SaveTrolleyNoteParams(
                lineNumber = LineNumber2.of(lineNumber),
                optionSelected = labelFor(choice),
                screen = FirebaseScreen.Note
            )
        )
        // Passing tag lets the init collector recognise this update's response. The subscribe
        // callbacks only log, and the status reaches the view through observeTrolleyUpdates.
        trolleyRepository
            .updateNoteToShopper(internalId, note, tag)
            .subscribeOnIO()
            .subscribe(
                { logNoteUpdated() },
                { throwable -> logger.logError("NoteFragmentViewModel", throwable, "error on trolley item note update") },
            ).addTo(disposables)
    }

    private fun logNoteUpdated() {
        logger.logDebug("NoteFragmentViewModel", message = "trolley item note successfully updated")
    }

    private fun trackAddToFavourites(screenName: FirebaseScreen) {
        // Returns without tracking when no product details have been loaded.
        val details = trolleyItemDetails.value ?: return
        addToFavouritesEventTracker.track(
            WishlistItem(
                productItem = ProductItem(
                    lineNumber = LineNumber2.of(details.lineNumber),
                    displayPrice = details.displayPrice,
                    dataVersion = 0,
                    name = ProductName.of(details.name),
                    category = CategoryName.of(details.category)
                ),
                findingMethod = FindingMethod.fromScreen(screenName),
            )
        )
    }

    companion object
}
