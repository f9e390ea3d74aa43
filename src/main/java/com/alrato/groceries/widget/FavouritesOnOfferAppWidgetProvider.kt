/*
 * Draws the favourites-on-offer home screen widget by finding every placed instance of this
 * provider, building a RemoteViews for each, choosing a view state for WidgetRenderer and pushing
 * the result through AppWidgetManager. The state comes from a WidgetResponse parcelled under the
 * RESPONSE extra. Without that extra, the widget shows Loading and background update work is
 * queued. The renderer and scheduler are created in onReceive and must exist before any render
 * call.
 */
package com.alrato.groceries.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import com.alrato.groceries.R
import app.widget.WidgetRenderer
import app.widget.state.WidgetViewState
import app.widget.render.WidgetElementRenderer
import app.widget.render.WidgetIntentFactory
import app.widget.render.WidgetProductMapper
import app.widget.render.WidgetThumbnailLoader
import app.widget2.WidgetUpdateScheduler
import logging.GroceriesLogger
import com.alrato.groceries.widget.models.WidgetResponse

class FavouritesOnOfferAppWidgetProvider : AppWidgetProvider() {
    /**
     * This is set in onReceive, and the getter's !! throws if rendering is reached before that
     * assignment.
     */
    private var _presenter: WidgetRenderer? = null
    private val presenter get() = _presenter!!

    private var _updater: WidgetUpdateScheduler? = null
    private val updater get() = _updater!!

    private fun updateWidgets(
        context: Context,
        intent: Intent,
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val manager = ComponentName(context, FavouritesOnOfferAppWidgetProvider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(manager)
        // With no placed widgets, nothing is drawn and no update work is queued.
        if (appWidgetIds.isEmpty()) return
        // A missing extras bundle is treated like one without RESPONSE, so it takes the loading
        // path.
        val extras = intent.extras ?: Bundle()
        for (appWidgetId in appWidgetIds) {
            // Only the presence of the key decides this branch, so a RESPONSE extra holding null
            // still lands here and ends in the Empty view state.
            if (extras.containsKey(RESPONSE)) {
                val response: WidgetResponse? = extras.getParcelable(RESPONSE)
                renderWidget(context, appWidgetManager, appWidgetId, response, false)
            } else {
                renderWidget(context, appWidgetManager, appWidgetId, null, true)
            }
        }
    }

    /**
     * isLoadingState is tested first, so it wins over any response passed alongside it.
     */
    private fun renderWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        response: WidgetResponse?,
        isLoadingState: Boolean,
    ) {
        val remoteViews = RemoteViews(context.packageName, R.layout.favourites_on_offer_app_widget)
        when {
            isLoadingState -> {
                presenter.render(remoteViews, WidgetViewState.Loading)
                // This runs once per widget id, so with three placed widgets the scheduler is
                // asked three times.
                updater.enqueueUpdateWork()
            }

            response is WidgetResponse.WithContent -> {
                presenter.render(remoteViews, WidgetViewState.Loaded(appWidgetId, response))
                // Tells the list view to reload its items from its adapter after the Loaded state
                // is drawn.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list_view)
            }

            response is WidgetResponse.Empty -> {
                presenter.render(remoteViews, WidgetViewState.FavouritesState(response.hasFavourites))
            }

            response is WidgetResponse.SignedOut -> {
                presenter.render(remoteViews, WidgetViewState.Failed)
            }

            // Error and a missing or null response share the Empty view state, while SignedOut
            // above maps to Failed.
            response == null || response is WidgetResponse.Error -> {
                presenter.render(remoteViews, WidgetViewState.Empty)
            }
        }
        // Each id gets its own fresh RemoteViews, which is applied here for that id alone.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        super.onReceive(context, intent)
        // Dependencies are only built when absent, so later broadcasts to the same instance reuse
        // the first ones.
        if (_presenter == null) {
            _presenter =
                WidgetRenderer(
                    WidgetElementRenderer(context),
                    WidgetIntentFactory(context),
                    WidgetThumbnailLoader(context),
                    WidgetProductMapper(context),
                )
        }
        if (_updater == null) {
            _updater = WidgetUpdateScheduler(context, GroceriesLogger())
        }

        // Only ACTION_APPWIDGET_UPDATE triggers drawing here, and super.onReceive above has
        // already dispatched the standard callbacks, none of which this class overrides.
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                updateWidgets(context, intent)
            }
        }
    }

    companion object {
        /**
         * This is the extra key under which a sender parcels the WidgetResponse to render.
         */
        private const val RESPONSE = "RESPONSE"
    }
}
