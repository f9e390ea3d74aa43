/*
 * Draws one product pod of a lazy list by index and wires up its visibility reporting and
 * callbacks. The product at the index gets a modifier that reports its line number and index to
 * onLabel when the item first becomes visible. Everything else goes straight to callProductPod, so
 * onLabel is consumed here instead of being passed on.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alrato.groceries.shared.models.product.UiQuantity
import ui.productcarousel.UiProductPod
import visibility.onFirstVisible

internal class IndexedItemContent(
    private val products: List<UiProductPod>,
    private val imageWidth: Float,
    private val showBadge: Boolean,
    private val imageSize: Function5<*, *, *, *, *, Unit>,
    private val onClick: (UiProductPod) -> Unit,
    private val onFavourite: (String, UiQuantity, Int) -> Unit,
    private val onBadge: (String, UiQuantity, Int) -> Unit,
    private val onOffer: (String, UiQuantity, Int) -> Unit,
    private val onFooter: (String, UiQuantity, Int) -> Unit,
    private val onToggle: () -> Unit,
    private val onLine: (String, Int) -> Unit,
    private val onLabel: (String, Int) -> Unit
) {
    @Composable
    fun drawItem(scope: LazyItemScope, index: Int) {
        // Throws if index is outside products, so callers must pass an index below the list's
        // size.
        val item = products[index]
        // A new callback object is built on each draw and binds this item and index for the
        // first-visible report.
        val modifier = Modifier.onFirstVisible(
            ItemIndexCallback(onLabel, item, index)
        )
        callProductPod(
            index, item, imageWidth, showBadge, modifier,
            imageSize, onClick, onFavourite, onBadge, onOffer, onFooter, onToggle, onLine
        )
    }
}
