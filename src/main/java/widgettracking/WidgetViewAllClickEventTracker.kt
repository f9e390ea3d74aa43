package widgettracking

import io.reactivex.disposables.CompositeDisposable

/**
 * Tracks the clicks on the favourites widget's "view all". disposeTracking ends the tracking
 * subscriptions it holds, when its screen's view model is done.
 */
class WidgetViewAllClickEventTracker {
    private val trackingDisposables = CompositeDisposable()

    fun disposeTracking() {
        trackingDisposables.clear()
    }
}
