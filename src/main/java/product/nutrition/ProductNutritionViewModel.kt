package product.nutrition

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.nutrition.NutritionMapper
import app.nutrition.NutritionViewState
import app.product.lookup.ProductDetailLoader
import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.sdk.domain.core.product.LineNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

/**
 * ViewModel for managing the product nutrition details for a given product [line number][LineNumber].
 */
class ProductNutritionViewModel(
    savedStateHandle: SavedStateHandle,
    private val getProductDetails: ProductDetailLoader,
    private val viewStateProvider: NutritionMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
) : ViewModel() {

    companion object

    /**
     * Starts empty so observers have a value before any fetch completes.
     */
    private val mutableState = MutableStateFlow(viewStateProvider.emptyViewState())
    val state: StateFlow<NutritionViewState> = mutableState

    /**
     * Throws IllegalStateException at construction if the saved line number argument is missing.
     */
    private val productLineNumber = checkNotNull(
        savedStateHandle.get<String>("product_line_number"),
    ).let { LineNumber.of(it) }

    /**
     * Refreshes the product state with the latest data.
     *
     * If the refresh fails, the error will be logged and the current state will be replaced by
     * the empty view state.
     */
    fun fetchProductDetails() {
        // Runs on the io dispatcher. Each call launches a separate fetch, and whichever finishes
        // last sets the state.
        viewModelScope.launch(dispatcherProvider.io()) {
            getProductDetails.fetchProductDetail(getProductLineNumber())
                .onSuccess(::showDetails)
                .onFailure(::showError)
        }
    }

    fun getProductLineNumber(): LineNumber = productLineNumber

    private fun showError(cause: Throwable) {
        logger.logError("ProductNutritionViewModel", cause, "\uD83D\uDCA5 Error fetching product details for $productLineNumber.")
        // On failure we want to clear any existing data.
        mutableState.update { viewStateProvider.emptyViewState() }
    }

    /**
     * Replaces the whole state with one mapped from the package contents and contents.
     */
    private fun showDetails(details: CachedProductDetail) = mutableState.update {
        viewStateProvider.toViewState(details.packageContents, details.contents)
    }
}
