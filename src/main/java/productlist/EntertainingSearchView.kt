package productlist

import callbacks.ProductListCallbacks
import com.alrato.sdk.services.search.model.SearchParams
import dialogs.AlertBottomSheet.DialogResultListener as AlertBottomSheet

/**
 * Type parameter P is bound to SearchParams, matching ProductSearchView.
 */
interface EntertainingSearchView<P : SearchParams> : ProductListCallbacks, AlertBottomSheet {

    fun resetSearch()

    fun setEntertainingBadgeVisible(shouldShowEntertainingBadge: Boolean)
    fun refreshResults()
}
