/*
 * Turns the scroll positions that a subclass reports through getScrollX and getScrollY into
 * debounced deltas for a single listener. dispatchScroll compares the current position with the
 * last reported one and, on any change, hands the delta and the time since the first change to the
 * Debouncer. Setting a listener dispatches at once.
 */
package app.scroll

import debounce.Debouncer

abstract class ScrollTracker (private val debouncer: Debouncer) {

    abstract fun getScrollX(): Int
    abstract fun getScrollY(): Int

    private var lastX = 0
    private var lastY = 0

    private var listener: ((deltaX: Int, deltaY: Int, duration: Long) -> Unit)? = null

    private var startTime = 0L
    open fun reset() {
        startTime = 0L
        lastTime = 0L
    }

    private var lastTime = 0L
    /**
     * True for 300 ms after the last detected change; reset zeroes lastTime, so it then turns
     * false.
     */
    fun isRecentlyScrolled() = System.currentTimeMillis() - lastTime < 300

    open fun dispatchScroll() {
        listener?.let {
            if (startTime == 0L) {
                startTime = System.currentTimeMillis()
            }

            val currentX = getScrollX()
            val currentY = getScrollY()
            val deltaX = currentX - lastX
            val deltaY = currentY - lastY

            // Example: last reported (0,0), now (0,120) gives deltaY 120; further calls before the
            // callback runs keep measuring from (0,0).
            if (deltaX != 0 || deltaY != 0) {
                lastTime = System.currentTimeMillis()
                val duration = lastTime - startTime
                // The reported position only advances once the debounced callback runs
                debouncer.debounce {
                    it.invoke(deltaX, deltaY, duration)
                    lastX = currentX
                    lastY = currentY
                    startTime = 0L
                }
            }
        }
    }

    private var isMain = false

    fun setMain(main: Boolean) {
        isMain = main
    }

    fun isMain() = isMain

    fun setListener(listener: (Int, Int, Long) -> Unit) {
        this.listener = listener
        dispatchScroll()
    }

    override fun toString(): String {
        return "${javaClass.simpleName}(viewScrollX=${getScrollX()}, viewScrollY=${getScrollY()}, isMain=$isMain)"
    }

    companion object
}
