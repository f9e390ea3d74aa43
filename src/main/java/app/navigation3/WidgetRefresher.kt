/*
 * Logs a debug line, then refreshes all placed favourites-on-offer widgets by marking their list
 * view data as changed and broadcasting an explicit update intent with their ids and no response
 * payload.
 */
package app.navigation3

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.widget.FavouritesOnOfferAppWidgetProvider
import logging.Logger

class WidgetRefresher(
    private val context: Context,
    private val logger: Logger
) {

    fun refreshWidgets() {
        logger.logDebug("EventsHandler", message = "BroadcastFetchRemoteWidgetDataCommand")

        val manager = AppWidgetManager.getInstance(context)
        val myComponentName = ComponentName(
            context,
            FavouritesOnOfferAppWidgetProvider::class.java
        )
        val widgetIds = manager.getAppWidgetIds(myComponentName)

        manager.notifyAppWidgetViewDataChanged(widgetIds, R.id.widget_list_view)

        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        intent.component = myComponentName
        // Only the ids go in the extras; FavouritesWidgetUpdater sends the same broadcast but also
        // adds a RESPONSE payload.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        context.sendBroadcast(intent)
    }
}
