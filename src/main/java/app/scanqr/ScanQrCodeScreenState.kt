package app.scanqr

/**
 * Represents the state of the scan QR code screen.
 */
data class ScanQrCodeScreenState(
    val showCameraFeed: Boolean = false,
    val showPermissionError: Boolean = false,
    val showBypassButtons: Boolean = false
) {
    /**
     * Camera feed and permission error never show together; showBypassButtons keeps its current
     * value.
     */
    fun withCameraFeed() = copy(showCameraFeed = true, showPermissionError = false)

    fun withPermissionError() = copy(showCameraFeed = false, showPermissionError = true)
}
