/*
 * Immutable display flags. Both helpers set the camera feed and the permission error as opposites
 * and leave the bypass buttons flag unchanged.
 */
package app.caldetia.endoftransaction

internal data class EndOfTransactionScreenState(
    val showCameraFeed: Boolean = false,
    val showPermissionError: Boolean = false,
    val showBypassButtons: Boolean = false,
) {
    fun withCameraFeed() = copy(
        showCameraFeed = true,
        showPermissionError = false,
    )

    fun withPermissionError() = copy(
        showCameraFeed = false,
        showPermissionError = true,
    )
}
