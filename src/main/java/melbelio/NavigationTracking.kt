/*
 * One callback, run when a screen receives a navigation intent.
 */
package melbelio

interface NavigationTracking {
    fun onNavigationIntent()
}
