/*
 * Supplies the widget's collection view with its item factory, handing the application and the
 * binding intent to FavouriteOffersRemoteViewsFactory.
 */
package com.alrato.groceries.widget.adapters

import android.app.Application
import android.content.Intent
import android.widget.RemoteViewsService
import widget.favourites.FavouriteOffersRemoteViewsFactory

class FavouritesOnOfferWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        val application: Application = this.application
        return FavouriteOffersRemoteViewsFactory(application, intent)
    }
}
