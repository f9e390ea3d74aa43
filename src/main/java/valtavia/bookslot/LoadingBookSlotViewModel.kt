/*
 * Loads a slot summary once on creation and exposes it to the book-slot UI, with failures sent to
 * a separate state stream. The load runs on the IO dispatcher inside viewModelScope. On success
 * the result is emitted into slotGridFlow. On an exception the error is logged and classified, and
 * if classification yields a state, that state is posted to stateLiveData.
 */
package valtavia.bookslot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.SlotSummaryLoader
import app.bookslot.selection.BookSlotState
import app.dispatch.DispatcherProvider
import app.formatting.LoadState
import bookslot.dialog.BookSlotViewModel
import error.handling.ErrorHandlerImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

internal class LoadingBookSlotViewModel(
    private val getSlotGridData: SlotSummaryLoader,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val errorHandler: ErrorHandlerImpl,
) : ViewModel(), BookSlotViewModel {

    /**
     * Only written on failure; it stays empty while loading and after a successful load.
     */
    private val errorState = MutableLiveData<LoadState>()
    override val stateLiveData get() = errorState

    override val slotGridFlow = MutableSharedFlow<BookSlotState?>(replay = 1)

    /**
     * Loading starts at construction. The latest value is replayed to a collector that subscribes
     * later.
     */
    init {
        loadSlotGrid()
    }

    private fun loadSlotGrid() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            logger.logError(
                "LoadingBookSlotFragmentViewModel",
                exception,
                "\uD83D\uDCA5 getSlotGridData use case failed \uD83D\uDCA5",
            )
            // A null classification posts nothing, so the UI receives no error state for that
            // exception.
            errorHandler.classify(exception)?.let { errorState.postValue(it) }
        }
        viewModelScope.launch(exceptionHandler) {
            val bookSlotState = withContext(dispatcherProvider.io()) {
                getSlotGridData.loadSlotSummary()
            }
            // Not reached when loading throws, so slotGridFlow holds no value after a failure.
            slotGridFlow.emit(bookSlotState)
        }
    }

    companion object
}
