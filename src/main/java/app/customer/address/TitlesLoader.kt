/*
 * Loads the selectable titles by parsing a file named by the data source with Gson, on the IO
 * dispatcher.
 */
package app.customer.address

import app.dispatch.DispatcherProvider
import app.datetime.GsonHelper
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import kotlinx.coroutines.withContext
import app.content.AcknowledgmentsLoader

class TitlesLoader(
    private val titlesDataSource: AcknowledgmentsLoader,
    private val dispatcherProvider: DispatcherProvider,
) {
    suspend fun loadTitles(): List<SelectableTitle> =
        withContext(dispatcherProvider.io()) {
            // The file is parsed as a raw List and cast to strings. Each string then becomes a
            // SelectableTitle with that same text in both fields, so "Dr" becomes
            // SelectableTitle("Dr", "Dr").
            val stringTitles =
                GsonHelper.fromFile(
                    titlesDataSource.source(),
                    titlesDataSource.fileName(),
                    List::class.java,
                ) as List<String>
            stringTitles.map { title ->
                SelectableTitle(title, title)
            }
        }
}
