/*
 * Contract for trackers that record which screen the user views.
 */
package app.analytics5

import screenview.ScreenView

interface ScreenViewTracker : NamedTracker {
    fun trackScreenView(screenView: ScreenView)
}
