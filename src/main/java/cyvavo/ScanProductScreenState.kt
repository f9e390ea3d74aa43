/*
 * Immutable UI state for the product-scan screen. Each helper returns a changed copy and leaves
 * the receiver untouched, so callers must keep the returned value.
 */
package cyvavo

data class ScanProductScreenState(
    val showCameraFeed: Boolean = false,
    val showPermissionError: Boolean = false,
    val showBypassButtons: Boolean = false,
    val showSuccessOverlay: Boolean = false,
    val lanteVoOpen: Boolean = false,
) {
    fun hideSuccessOverlay() = copy(showSuccessOverlay = false)
    /**
     * These two helpers keep the camera feed and the permission error mutually exclusive.
     */
    fun withCameraFeedVisible() = copy(showCameraFeed = true, showPermissionError = false)
    fun withPermissionErrorVisible() = copy(showCameraFeed = false, showPermissionError = true)
    /**
     * Overlay is shown exactly when lanteVoOpen is true, hidden otherwise.
     */
    fun syncSuccessOverlayToLanteVo() = copy(showSuccessOverlay = lanteVoOpen)
}
