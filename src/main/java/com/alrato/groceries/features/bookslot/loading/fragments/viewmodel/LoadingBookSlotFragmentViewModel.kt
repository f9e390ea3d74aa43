/*
 * Loads the slot grid once, when the view model is created, and publishes it to observers. The use
 * case runs on the IO dispatcher, and its result is emitted into a shared flow that replays the
 * latest grid. Any exception from the load goes to the nested handler, which logs it and posts a
 * mapped error state to the errors LiveData.
 */
package com.alrato.groceries.features.bookslot.loading.fragments.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import slotgrid.SlotGrid
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import errorhandling.ErrorMapper
import errorstate.ErrorState
import bookslotusecases.GetSlotGridData
import loadingslot.LoadingBookSlotContract

class LoadingBookSlotFragmentViewModel(
    private val getSlotGridData: GetSlotGridData,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val errorHandler: ErrorMapper,
) : ViewModel(),
    LoadingBookSlotContract {
    override val errors = MutableLiveData<ErrorState>()

    /**
     * The latest grid is replayed to a collector that subscribes later.
     */
    override val slots = MutableSharedFlow<SlotGrid>(replay = 1)

    init {
        // The load starts during construction, so the screen never has to trigger it, and it runs
        // again only when a new instance is created.
        loadSlotGrid()
    }

    private fun loadSlotGrid() {
        // The handler is part of the launch context, so an exception thrown by the use case ends
        // at handleException and no grid is emitted.
        viewModelScope.launch(ErrorHandler(this@LoadingBookSlotFragmentViewModel)) {
            val slotGrid = withContext(dispatcherProvider.io) {
                getSlotGridData.invoke()
            }
            // The emit runs after withContext returns, back in viewModelScope's context.
            slots.emit(slotGrid)
        }
    }

    // Logs a failed slot grid load and publishes the mapped error state, if any.
    private class ErrorHandler(private val model: LoadingBookSlotFragmentViewModel) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.logger.e(
                tag = "LoadingBookSlotFragmentViewModel",
                throwable = exception,
                message = "\uD83D\uDCA5 getSlotGridData use case failed \uD83D\uDCA5",
            )
            // When the mapper returns null for an exception, errors is left unchanged and only the
            // log entry remains.
            model.errorHandler.toErrorState(exception)?.let {
                model.errors.value = it
            }
        }
    }

    companion object
}
