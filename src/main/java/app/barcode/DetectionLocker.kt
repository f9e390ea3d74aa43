package app.barcode

/**
 * Interface to enable the image analyzer to lock once an item is detected.
 */

interface DetectionLocker {
    /**
     * Returns if the detector is locked
     */
    fun isLocked(): Boolean

    /**
     * Sets the locked status of the class to false
     */
    fun unlock()

    /**
     * Sets the locked status of the class to true
     */
    fun lock()
}
