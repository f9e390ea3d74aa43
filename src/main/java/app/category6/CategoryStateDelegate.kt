/*
 * Loads a category tree by id, picks the category to show from it, and keeps the screen's state in
 * flows that callers observe. loadCategory fetches the taxonomy and turns it into a UiCategory
 * tree. applyCategory then sets currentCategory and updates viewState. Every fetch failure goes
 * through emitError, which feeds both errorEvents and contentState. contentState becomes Content
 * only when setSubCategories runs after a category has been applied, and once content is shown,
 * showLoading and showRequestFailed leave it alone.
 */
package app.category6

import app.button.UiState
import app.categories4.CategoryHeaderMapper
import app.category4.CategoryInfo
import app.category4.CategoryLevel
import app.category4.UiCategory
import app.category5.CategoryByIdFetcher
import app.category7.CategoryStateData
import app.connectivity.ConnectivityHandler2
import app.formatting.findNodePathById
import app.mapping.toCategoryNode
import app.result.Box
import app.caldetia.errors.CaldeTiaError
import category.state.CategoryViewEffect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger

internal class CategoryStateDelegate(private val getTaxonomyOrDefaultToGroceries: CategoryByIdFetcher,
                                     private val viewStateProvider: CategoryHeaderMapper,
                                     private val logger: Logger,
                                     private val connectivityHandler: ConnectivityHandler2
) {

    /**
     * Filled at most once, by setSubCategories. While it is empty, findCategory can match only the
     * current category.
     */
    private var subCategories: List<UiCategory> = emptyList()

    /**
     * Set by applyCategory and null until a load succeeds. While it is null, setSubCategories
     * discards its input.
     */
    private var currentCategory: UiCategory? = null

    var categoryId: String? = null
        private set

    val currentCategoryId: String?
        get() = currentCategory?.id

    val viewState = MutableStateFlow(value = viewStateProvider.emptyState())

    val selectedTabId = MutableStateFlow<String?>(null)

    val contentState = MutableStateFlow<UiState<CategoryStateData>>(value = UiState.Loading())

    /**
     * A shared flow with no replay or buffer. emitError suspends until every current collector
     * takes the effect, and the effect is dropped when nobody is collecting.
     */
    val errorEvents = MutableSharedFlow<CategoryViewEffect>()

    /**
     * Returns currentCategory when the id matches it, otherwise the first stored sub-category with
     * that id, or null. For example, before setSubCategories has run, any other id gives null.
     */
    fun findCategory(categoryId: String): UiCategory? = if (categoryId != currentCategory?.id) {
        subCategories.firstOrNull { it.id == categoryId }
    } else {
        currentCategory
    }

    suspend fun loadCategory(dataParams: CategoryDataParams, onCategoryUpdate: (UiCategory) -> Unit) {
        val categoryId = dataParams.categoryId
        val isFromDeepLink = dataParams.isFromDeepLink

        // A Full result holding null and an Empty result both end in emitError, so the screen
        // shows an error either way.
        when (val result = getTaxonomyOrDefaultToGroceries.fetchCategory(categoryId)) {
            is Box.Full -> {
                val category = result.value
                if (category == null) {
                    logger.logError(tag = "CategoryStateDelegate",
                        message = "\uD83D\uDCA5 Unable to find category for $categoryId \uD83D\uDCA5")
                    emitError(isFromDeepLink)
                } else {
                    val rootCategory = category.toCategoryNode()
                    applyCategory(rootCategory, dataParams, onCategoryUpdate)
                }
            }
            is Box.Empty -> {
                logger.logError(tag = "CategoryStateDelegate",
                    throwable = result.cause,
                    message = "\uD83D\uDCA5 Unable to find category for $categoryId \uD83D\uDCA5")
                emitError(isFromDeepLink)
            }
        }
    }

    private fun applyCategory(rootCategory: UiCategory, dataParams: CategoryDataParams, updateCategory: (UiCategory) -> Unit) {
        val childCategories = rootCategory.childCategories
        val categoryId = dataParams.categoryId

        val isFromDeepLink = dataParams.isFromDeepLink
        val isCarousel = dataParams.isCarousel
        // Falls back to the root category when the id is not found among its children
        val categoryPathInfo = childCategories.findNodePathById(categoryId)
            ?: CategoryInfo(rootCategory, level = CategoryLevel.ROOT)
        // When resolveCategory returns null, the method stops here. currentCategory keeps its old
        // value, and neither the callback nor viewState is touched.
        val category = resolveCategory(rootCategory, categoryPathInfo, isFromDeepLink, isCarousel) ?: return

        currentCategory = category
        // The caller's callback sees the new category before viewState is updated.
        updateCategory(category)

        // View-all params pass the path info and all flags to the header mapper; offer params pass
        // only the resolved id and the offer title.
        if (dataParams is CategoryDataParams.ViewAllDataParams) {
            updateViewAllState(category, categoryPathInfo, dataParams)
        } else if (dataParams is CategoryDataParams.OfferDataParams) {
            updateOfferState(category.id, dataParams.offerTitle)
        }
    }

    private fun resolveCategory(
        rootCategory: UiCategory,
        categoryPathInfo: CategoryInfo,
        isFromDeepLink: Boolean,
        isCarousel: Boolean
    ): UiCategory? = if (isFromDeepLink) {
        // For deep links, the path info picks between its levels and the root using isCarousel.
        // Otherwise the deepest level found wins, G2 before G1, and the result is null when both
        // are null.
        categoryPathInfo.selectCategory(isCarousel, rootCategory)
    } else {
        categoryPathInfo.categoryG2 ?: categoryPathInfo.categoryG1
    }

    private fun updateViewAllState(category: UiCategory, categoryPathInfo: CategoryInfo, dataParams: CategoryDataParams.ViewAllDataParams) {
        viewState.update { oldState ->
            viewStateProvider.applyCategory(oldState, category, categoryPathInfo, dataParams.isCarousel, dataParams.isViewAll, dataParams.isOffersOnly)
        }
    }

    private fun updateOfferState(categoryId: String, offerTitle: String) {
        viewState.update { oldState ->
            viewStateProvider.applyOffer(oldState, categoryId, offerTitle)
        }
    }

    /**
     * A deep-link failure reports DEEP_LINK_ERROR whatever the connectivity. For other failures,
     * connectivity decides between NO_NETWORK and REQUEST_FAILED.
     */
    suspend fun emitError(isFromDeepLink: Boolean) {
        val error = when {
            isFromDeepLink -> CaldeTiaError.DEEP_LINK_ERROR
            !connectivityHandler.isConnected() -> CaldeTiaError.NO_NETWORK
            else -> CaldeTiaError.REQUEST_FAILED
        }

        // The one-off effect is sent before contentState changes, so observers of the effect can
        // act before the error state lands.
        errorEvents.emit(CategoryViewEffect(error))

        contentState.update { UiState.Error(error) }
    }

    fun showRequestFailed() {
        // Content already on screen is never replaced by an error from a later request.
        if (contentState.value is UiState.Content) return

        contentState.update { UiState.Error(CaldeTiaError.REQUEST_FAILED) }
    }

    fun showLoading() {
        // The same guard keeps a later reload from hiding content behind a loading state.
        if (contentState.value is UiState.Content) return

        contentState.update { UiState.Loading() }
    }

    fun selectTab(selectedTabId: String) {
        this.selectedTabId.update { selectedTabId }
    }

    fun setSubCategories(subCategories: List<UiCategory>) {
        // Sub-categories are only stored once, after the current category is known
        if (this.subCategories.isNotEmpty()) return

        // Without a current category the list is dropped rather than stored. It must be passed
        // again after a category has been applied.
        val category = currentCategory ?: return

        this.subCategories = subCategories
        // The only place contentState becomes Content, pairing the current category with its
        // sub-categories.
        contentState.update { UiState.Content(CategoryStateData(category, subCategories)) }
    }

    companion object
}
