/*
 * Pushes a fresh widget response to all placed favourites-on-offer widgets: it looks up their ids,
 * marks their list view data as changed, then broadcasts an update intent carrying both the ids
 * and the response.
 */
package app.navigation3

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.alrato.groceries.R
import com.alrato.groceries.widget.FavouritesOnOfferAppWidgetProvider
import com.alrato.groceries.widget.models.WidgetResponse

class FavouritesWidgetUpdater(
    private val context: Context,
    private val response: WidgetResponse
) {

    fun updateWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val myComponentName = ComponentName(
            context, FavouritesOnOfferAppWidgetProvider::class.java
        )

        val widgetIds = appWidgetManager.getAppWidgetIds(myComponentName)

        // Prompts each widget's list view to reload its data; an empty id array simply means no
        // widgets are placed.
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.widget_list_view)

        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        // Setting the component makes the broadcast explicit, so it reaches only this provider.
        intent.component = myComponentName

        val arguments = bundleOf(
            AppWidgetManager.EXTRA_APPWIDGET_IDS to widgetIds,
            "RESPONSE" to response
        )
        intent.putExtras(arguments)
        context.sendBroadcast(intent)
    }
}
