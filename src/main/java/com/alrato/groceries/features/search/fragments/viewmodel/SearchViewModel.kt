/*
 * Drives the search screen through a state flow of visibility flags and autocomplete suggestions,
 * plus a shared flow of one-off events. The flags come from login status and two feature toggles
 * and are recomputed whenever the state is rebuilt. Typing launches a coroutine that normalizes
 * the term, fetches suggestions and replaces the whole state. Failures are logged and, when the
 * error handler returns a value, sent out as an error event.
 */
package com.alrato.groceries.features.search.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import errorhandling.ErrorHandler
import featuretoggle.FeatureToggleHelper
import ju0.c
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import multisearch.MultiSearchEventTracker
import multisearch.MultiSearchEventType
import searchscreen.SearchContract
import searchscreen.SearchEvent
import searchscreen.SearchState
import searchservice.SearchService
import searchterm.toSearchTerm
import shoppinglist.ShoppingListRepository
import shoppinglistmodel.ShoppingListItem
import textutils.normalizeSearchTerm
import wt0.f

class SearchViewModel(
    private val searchService: SearchService,
    private val shoppingListRepository: ShoppingListRepository,
    private val multiSearchEventTracker: MultiSearchEventTracker,
    private val logger: Logger,
    private val errorHandler: ErrorHandler,
    authenticationState: () -> AuthenticationState,
    featureToggleHelper: FeatureToggleHelper
) : ViewModel(), SearchContract {

    companion object

    /**
     * Read once at construction, so a later login or logout isn't reflected in any show* result
     * for this instance.
     */
    private val loggedIn: Boolean = authenticationState().isLoggedIn
    private val wmlPlusFromShoppingOnly: Boolean =
        featureToggleHelper.WmlPlusFromShoppingOnlyAppTour2()
    private val multiSearchEnabled: Boolean = featureToggleHelper.MultiSearch()
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped rather than
     * queued.
     */
    private val events: MutableSharedFlow<SearchEvent> = MutableSharedFlow()
    /**
     * Kotlin initializes properties in declaration order, so this must stay below the fields the
     * show* functions read, or they would see default false values.
     */
    private val state: MutableStateFlow<SearchState> = MutableStateFlow(
        SearchState(
            showSignedOut = showSignedOut(),
            showSuggestions = showSuggestions(),
            showRecent = showRecent()
        )
    )

    /**
     * Example: logged out with the toggle on gives signed-out true and suggestions false. Logged
     * in with the toggle on and multi-search off gives suggestions true and recent false.
     */
    private fun showSignedOut(): Boolean = !loggedIn && wmlPlusFromShoppingOnly

    private fun showSuggestions(): Boolean = wmlPlusFromShoppingOnly && loggedIn

    private fun showRecent(): Boolean = showSuggestions() && multiSearchEnabled

    private fun exceptionHandler(): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, throwable ->
            logger.e(
                "SearchViewModel",
                throwable,
                "💥 Failure retrieving search suggestions 💥"
            )
            // A null result from the handler means no event. emit suspends, so it needs its own
            // coroutine inside this non-suspending callback.
            errorHandler.handleError(throwable)?.let {
                viewModelScope.launch {
                    events.emit(SearchEvent.Error(it))
                }
            }
        }
    }

    override fun loadShoppingListTerms() {
        viewModelScope.launch {
            // A missing list or missing items both fall back to an empty list and so to the Empty
            // event.
            val items = shoppingListRepository.getShoppingList()
                ?.items?.extractTerms() ?: listOf()

            if (items.isEmpty()) {
                events.emit(SearchEvent.Empty)
            } else {
                events.emit(SearchEvent.Results(items))
            }
        }
    }

    override fun trackTryMultiSearch(searchTermsCount: Int) {
        multiSearchEventTracker.track(
            MultiSearchEventTracker.Event(
                searchTermsCount,
                MultiSearchEventType.TRY_MULTI_SEARCH
            )
        )
    }

    override fun resetState() {
        state.value = SearchState(
            showSignedOut = showSignedOut(),
            showSuggestions = showSuggestions(),
            showRecent = showRecent()
        )
    }

    override fun onSearchTermChanged(searchTerm : String) {
        viewModelScope.launch(exceptionHandler()) {
            val query : String = normalizeSearchTerm(searchTerm)
            val result = searchService.getAutoSuggestions(query).c()
            val terms  = result.terms.f()
            // Builds a fresh state each time, so any field not passed here returns to its default.
            state.value = SearchState(query, showSignedOut(), showSuggestions(), showRecent(), terms)
        }
    }

    override fun observeEvents(): MutableSharedFlow<SearchEvent> = events

    override fun observeState(): MutableStateFlow<SearchState> = state

    // Distinct search terms of the items that pass the filter
    private fun List<ShoppingListItem>.extractTerms(): List<String> = this
        .filter(ShoppingListItem::isSelected).map { toSearchTerm(it.name) }.distinct()
}
