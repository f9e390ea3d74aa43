/*
 * Loads the acknowledged libraries once, when the view model is created, and publishes them sorted
 * by name through a StateFlow. GsonHelper parses the file named by the AcknowledgmentsLoader into
 * a LibraryList on the io() dispatcher; any failure is only logged.
 */
package features.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.datetime.GsonHelper
import app.content.AcknowledgmentsLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alrato.groceries.features.about.fragments.model.Library
import com.alrato.groceries.features.about.fragments.model.LibraryList
import logging.Logger

class SoftwareAcknowledgementsViewModel(
    librariesDataSource: AcknowledgmentsLoader,
    dispatcherProvider: DispatcherProvider,
    logger: Logger,
) : ViewModel() {

    /**
     * Starts empty, so collectors see an empty list until loading succeeds, or for good if it
     * fails.
     */
    private val _libraries = MutableStateFlow<List<Library>>(emptyList())
    val libraries: StateFlow<List<Library>> = _libraries

    init {
        viewModelScope.launch {
            try {
                val libraryList = withContext(dispatcherProvider.io()) {
                    GsonHelper.fromFile(
                        librariesDataSource.context,
                        librariesDataSource.fileName,
                        LibraryList::class.java,
                    )!!.libraries
                }
                _libraries.value = libraryList.sortedBy { it.name }
            } catch (throwable: Throwable) {
                logger.logError(TAG, throwable, "\uD83D\uDCA5 Reading libraries from data source \uD83D\uDCA5")
            }
        }
    }

    companion object {
        private const val TAG = "SoftwareAcknowledgementsFragmentViewModel"
    }
}
