/*
 * Loads the library list once, when the view model is created, and publishes it through a state
 * flow the screen observes. The data source gives the input and file name, and LibraryJsonParser
 * reads them into a LibraryList off the main thread. The result is sorted by name before it is
 * published.
 */
package com.alrato.groceries.features.about.fragments.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import com.alrato.groceries.features.about.fragments.model.Library
import com.alrato.groceries.features.about.fragments.model.LibraryList
import contracts.AcknowledgementsViewContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import parsing.LibraryJsonParser
import datasource.LibrariesDataSource

/**
 * This is the view model for the [SoftwareAcknowledgementsFragment] screen.
 */
class SoftwareAcknowledgementsFragmentViewModel(librariesDataSource: LibrariesDataSource,
                                                dispatcherProvider: DispatcherProvider,
                                                logger: Logger) :
  ViewModel(),
  AcknowledgementsViewContract {

    /**
     * Starts empty, so observers see an empty list until loading ends, and for good if it fails.
     */
    private val libraries: MutableStateFlow<List<Library>> = MutableStateFlow(listOf())

    override fun getLibraries(): MutableStateFlow<List<Library>> = libraries

    init {
        viewModelScope.launch {
            try {
                val libs: List<Library> = withContext(dispatcherProvider.io()) {
                    LibraryJsonParser.parse(
                        librariesDataSource.source(),
                        librariesDataSource.fileName(),
                        LibraryList::class.java
                    ).libraries
                }
                // A stable sort, so libraries with equal names keep the parser's order.
                libraries.value = libs.sortedBy {
                    it.name
                }
            } catch (t: Throwable) {
                // Any parse or read failure is only logged, leaving the earlier empty value in
                // place.
                logger.e(TAG, t, "💥 Reading libraries from data source 💥")
            }
        }
    }

    companion object {
        private const val TAG = "SoftwareAcknowledgementsFragmentViewModel"
    }
}
