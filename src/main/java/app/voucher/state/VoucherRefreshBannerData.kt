/*
 * Holds whether a refresh is running and the label for the last refresh.
 */
package app.voucher.state

import com.alrato.ui.utils.StringContent

data class VoucherRefreshBannerData(
    val isRefreshing: Boolean = false,
    val lastRefreshDate: StringContent? = null,
)
