package commands

import android.content.Context
import app.navigation3.SearchNavigator

/**
 * Opens search with no terms filled in.
 */
class OpenSearchCommand(private val context: Context) {
    fun execute() {
        SearchNavigator(context, emptyList(), null).launchSearch()
    }
}
