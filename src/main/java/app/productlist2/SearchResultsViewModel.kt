/*
 * Builds the search request for the product results screen by combining the search term, selected
 * tags, sort order, filter data and product type into one ProductsParams value. The term is read
 * from saved state under "search_term" and pushed into its subject in init. Tag and product-type
 * changes feed their own subjects, and sort and filter arrive through the inherited states.
 * observeResults2 joins the five streams with combineLatest and publishes each result to a
 * StateFlow on the main scheduler. filterTerm is shared state: the combined stream writes it, and
 * applyFilter reads it to keep the chosen category.
 */
package app.productlist2

import schedulers.RxSchedulers
import melbelio.FilterSortViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.extensions2.getOrNull
import app.extensions2.stripDiacriticsAndSymbols
import app.search.filter.ProductType
import app.search.filter.ProductTypeViewState
import app.search.filter.toRemoteProductType
import app.utils.Optional
import category.TopCategory
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.FilterTag
import com.alrato.sdk.services.search.client.model.response.RemoteProductType
import com.alrato.sdk.services.search.client.model.response.SearchTag
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.sdk.services.search.model.SearchParams
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx3.asObservable
import logging.Logger
import productlist.SearchScreenView

internal class SearchResultsViewModel(
    savedStateHandle: SavedStateHandle,
    private val rxSchedulers: RxSchedulers,
    private val logger: Logger
) : FilterSortViewModel(), SearchScreenView {

    private var filterTerm: String? = null

    /**
     * Each step republishes its piece, so combineLatest can emit several times during one reset.
     * The new FilterData keeps only categoryFilters, and sort falls back to RELEVANCE.
     */
    private fun resetSearch() {
        searchTags.clear()
        searchTagsSubject.onNext(Optional.empty())
        productType = null
        productTypeSubject.onNext(Optional.empty())
        val filterData = FilterData(categoryFilters = filterData.categoryFilters)
        saveFilterData(filterData)
        applyFilter(filterData)
        val sortBy = SortBy.RELEVANCE
        updateSortBy(sortBy)
        applySort(sortBy)
    }

    override fun setProductType(productType: ProductType) {
        // filterTerm is cleared before resetSearch, so its applyFilter call does not carry the
        // previous filter category.
        filterTerm = null
        resetSearch()
        // Stores the type's ordinal in the suggestions state before the remote type is resolved.
        getSuggestionsState().update { it.copy(productType.ordinal) }
        // A null remote type is published as an empty Optional, which leaves the category null in
        // the combined stream.
        val remoteProductType = productType.toRemoteProductType()
        this.productType = remoteProductType
        filterTerm = null
        productTypeSubject.onNext(
            if (remoteProductType != null) Optional.of(remoteProductType) else Optional.empty()
        )
    }

    //region SearchTag Selection
    override val searchTags: MutableList<SelectableSearchTag> = mutableListOf()
    override var productType: RemoteProductType? = null

    /**
     * Replaces the whole list, then publishes it once.
     */
    override fun setSearchTags(searchTags: List<SelectableSearchTag>) {
        this.searchTags.clear()
        this.searchTags.addAll(searchTags)
        publishSelectedTags()
    }

    /**
     * Works as a toggle: a tag flagged as selected is removed, and any other tag is appended.
     * Removal matches by the tag's equals.
     */
    override fun addSearchTag(searchTag: SelectableSearchTag) {
        if (searchTag.isSelected) {
            searchTags.remove(searchTag)
        } else {
            searchTags.add(searchTag)
        }
        publishSelectedTags()
    }

    //endregion

    private val tagsLiveData = MutableLiveData<List<SearchTag>>()

    /**
     * Keeps the category chosen last time. For example, if filterTerm is "x" and the new data has
     * category "x", it is applied with selectedCategory = "x". If the data lacks "x", it is
     * applied unchanged.
     */
    override fun applyFilter(filterData: FilterData) {
        val category = filterTerm
        super.applyFilter(
            if (category != null && filterData.hasCategory(category))
                filterData.copy(selectedCategory = category)
            else filterData
        )
    }

    /**
     * All three subjects start with an empty Optional, so combineLatest can emit before any tags
     * or product type are chosen. The term stream is filtered on isPresent, so nothing is emitted
     * until a term arrives.
     */
    val searchTermSubject = BehaviorSubject.createDefault<Optional<String>>(Optional.empty())
    val searchTagsSubject = BehaviorSubject.createDefault<Optional<List<SearchTag>>>(Optional.empty())
    val productTypeSubject = BehaviorSubject.createDefault<Optional<RemoteProductType>>(Optional.empty())
    private val pagingStateFlow = MutableStateFlow(ProductTypeViewState())
    private val resultsStateFlow = MutableStateFlow(Optional.empty<SearchParams.ProductsParams>())

    override fun observeResults(): MutableStateFlow<Optional<SearchParams.ProductsParams>> = resultsStateFlow
    override fun getSuggestionsState() : MutableStateFlow<ProductTypeViewState> = pagingStateFlow

    override val searchTerm: String

    companion object

    private val disposables = CompositeDisposable()

    /**
     * The subscription is made before the term is pushed. A missing "search_term" entry becomes an
     * empty string, which still counts as present and so lets results flow.
     */
    init {

        observeResults2()

        searchTerm = savedStateHandle.get<String>("search_term") ?: ""

        searchTermSubject.onNext(Optional.of(searchTerm))
    }

    private fun observeResults2() {
        Observables.combineLatest(
            searchTermSubject.filter { it.isPresent },
            searchTagsSubject,
            sortState.asFlow().asObservable(),
            filterState.asFlow().asObservable(),
            productTypeSubject
        ) { term, tags, sortBy, filter, productType ->
            val selectedTags = tags.getOrNull()
            // A sort state with no value falls back to relevance.
            val selectedSort = sortBy.getOrNull() ?: SortBy.RELEVANCE
            val appliedTags = ArrayList<FilterTag>()
            // Maps the product type to a top category: E to entertainment, G to groceries,
            // anything else to none.
            var category = when (productType.getOrNull()) {
                RemoteProductType.E -> TopCategory.ENTERTAINMENT.id
                RemoteProductType.G -> TopCategory.GROCERIES.id
                else -> null
            }
            val filterData = filter.getOrNull()
            if (filterData != null) {
                appliedTags.addAll(filterData.collectAppliedTags())
                // Written on every emission, so applyFilter later sees the latest selected
                // category, or null.
                filterTerm = filterData.selectedCategory
                // A category chosen in the filter replaces the product type's category
                val selectedCategory = filterTerm
                if (selectedCategory != null) {
                    category = selectedCategory
                }
            }
            SearchParams.ProductsParams(
                filterTerm,
                term.get().stripDiacriticsAndSymbols(),
                category,
                selectedSort,
                0,
                searchTags = selectedTags,
                filterTags = appliedTags.map {
                    // Rebuilds each applied tag using only its value and id.
                    FilterTag(
                        value = it.value,
                        id = it.id
                    )
                }
            )
        }
            .observeOn(rxSchedulers.main())
            .subscribe({ params -> observeResults().update { Optional.of(params) } },
                { error: Throwable? ->
                    logger.logError(
                        "SearchResultsFragmentViewModel",
                        error,
                        "setup - combineLatest ..."
                    )
                })
            .addTo(disposables)

    }

    /**
     * Converts to SearchTag using name, value and group. The selection flag is not carried over.
     */
    private fun publishSelectedTags() {
        searchTagsSubject.onNext(Optional.of(searchTags.map { SearchTag(it.name, it.value, it.group) }))
    }


    override fun onCleared() {
        super.onCleared()
        // Disposes the combineLatest subscription, so no more params are pushed after the view
        // model is cleared.
        disposables.clear()
    }

}
