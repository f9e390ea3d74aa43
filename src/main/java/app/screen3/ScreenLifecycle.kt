package app.screen3

/**
 * Start, stop and destroy callbacks; none takes arguments or returns a value.
 */
interface ScreenLifecycle {
    fun onStart()
    fun onStop()
    fun onDestroy()
}
