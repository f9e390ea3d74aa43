package homecontent

import android.content.Context
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * The names of the Christmas adverts the customer has already opened, as SetChristmasAdvertSeen
 * stored them.
 */
class GetSeenChristmasAdverts(
    private val context: Context,
    private val dispatcherProvider: DispatcherProvider,
) {
    suspend operator fun invoke(): Set<String> =
        withContext(dispatcherProvider.io()) {
            context.getSharedPreferences(SetChristmasAdvertSeen.PREFERENCES, Context.MODE_PRIVATE)
                .getStringSet(SetChristmasAdvertSeen.KEY_SEEN, null)
                ?.toSet()
                .orEmpty()
        }
}
