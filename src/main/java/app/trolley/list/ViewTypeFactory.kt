/*
 * Maps list items to integer view types, and view types back to new view holders. The ViewType
 * ordinal is the shared key between the two directions.
 */
package app.trolley.list

import android.view.ViewGroup
import app.search4.ConflictInformationViewStateProvider
import app.sytelor.ui.BaseInformationViewHolder
import app.sytelor.ui.ProductViewHolder
import app.sytelor.ui.ShimmerPlaceholderViewHolder
import app.sytelor.ui.SyteLorViewHolder
import app.trolley.content.CountItem
import app.trolley.content.IdentifiedItem
import app.trolley.content.ProductCategoryKey
import app.trolley.content.ProductItem

internal class ViewTypeFactory(
    private val listener: ProductListListener,
    private val isConflictsScreen: Boolean,
    private val conflictInformationViewStateProvider: ConflictInformationViewStateProvider,
) {
    internal enum class ViewType {
        HEADER,
        TITLE,
        PRODUCT,
    }

    /**
     * viewType must be an ordinal that getViewType returns, or the array index throws. Only
     * product holders get the listener and the conflict settings.
     */
    fun createViewHolder(viewType: Int, view: ViewGroup): BaseInformationViewHolder = when (ViewType.values()[viewType]) {
        ViewType.HEADER -> ShimmerPlaceholderViewHolder(view)
        ViewType.TITLE -> SyteLorViewHolder(view)
        ViewType.PRODUCT -> ProductViewHolder(
            parent = view,
            listener = listener,
            isConflictsScreen = isConflictsScreen,
            conflictInformationViewStateProvider = conflictInformationViewStateProvider,
        )
    }

    /**
     * It has no else branch, so the compiler requires these three types to cover IdentifiedItem; a
     * CountItem gives HEADER's ordinal, 0.
     */
    fun getViewType(item: IdentifiedItem): Int = when (item) {
        is CountItem -> ViewType.HEADER.ordinal
        is ProductCategoryKey -> ViewType.TITLE.ordinal
        is ProductItem -> ViewType.PRODUCT.ordinal
    }
}
