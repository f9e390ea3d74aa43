/*
 * Declares a search screen contract that also takes product-list callbacks and dialog results,
 * generic over its search parameters.
 */
package productlist

import callbacks.ProductListCallbacks
import com.alrato.sdk.services.search.model.SearchParams
import dialogs.AlertBottomSheet.DialogResultListener

interface EntertainingSearchView<P : SearchParams> : ProductListCallbacks, DialogResultListener {

    fun resetSearch()

    fun setEntertainingBadgeVisible(shouldShowEntertainingBadge: Boolean)
    fun refreshResults()
}
