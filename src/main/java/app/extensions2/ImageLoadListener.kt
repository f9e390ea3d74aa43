/*
 * A pair of callbacks that addLoadListener invokes when a Glide load succeeds or fails.
 */
package app.extensions2

interface ImageLoadListener {
    fun onReady()
    fun onFailed()
}
