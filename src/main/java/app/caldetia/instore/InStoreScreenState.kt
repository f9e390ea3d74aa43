/*
 * Holds the in-store screen's branch name and button flags. Each helper returns a changed copy and
 * leaves the original as it was, so callers must keep the returned state.
 */
package app.caldetia.instore

internal data class InStoreScreenState(
    val branchName: String,
    val isLoadingSpgButton: Boolean = false,
    val isLoadingVouchersButton: Boolean = false,
    val showWifiButton: Boolean = false
) {
    fun clearLoading() = copy(
        isLoadingSpgButton = false,
        isLoadingVouchersButton = false
    )

    fun startSpgLoading() = copy(isLoadingSpgButton = true)
    fun startVouchersLoading() = copy(isLoadingVouchersButton = true)
    fun withWifiButton(showWifiButton: Boolean) = copy(showWifiButton = showWifiButton)
}
