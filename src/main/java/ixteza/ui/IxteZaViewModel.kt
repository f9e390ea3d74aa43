/*
 * Builds the list of trolley lines whose offers have become invalid, and forwards quantity changes
 * for those lines to the trolley actions handler. The invalid offers come from saved state, and
 * their line numbers select trolley details from the repository. Those details go through
 * toOfferItems into offerItemsFlow, which also caches each emitted list in offerItems.
 * markLineAsZeroQuantity reads that cache, so it only works once offerItemsFlow has been
 * collected. It keeps zero-quantity copies of lines so they stay in the list after they leave the
 * trolley.
 */
package ixteza.ui

import app.melbelio.ProductImpressionHandler
import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductStream
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import trolley.checkout.TrolleyItemMetadata
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.features.bookslot.pick.fragments.model.InvalidOffer
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import trolley.offers.InvalidOfferProduct
import app.service.TrolleyRepository
import app.trolley5.TrolleyActionsHandler

class IxteZaViewModel @AssistedInject constructor(
    savedStateHandle: SavedStateHandle,
    trolleyRepository: TrolleyRepository,
    private val viewedProductsHandlerDelegate: ProductImpressionHandler,
    @Assisted private val firebaseScreen: FirebaseScreen,
    private val trolleyActionsHandler: TrolleyActionsHandler
) : ViewModel(), ViewedProductStream {

    /**
     * Falls back to an empty list when saved state has no value under this key; each output item
     * takes its reason from the matching entry here.
     */
    private val ixteZa: List<InvalidOffer> = savedStateHandle["invalid_offers_products"] ?: emptyList()
    /**
     * Only updated while offerItemsFlow is being collected; until then it stays empty.
     */
    private var offerItems: List<InvalidOfferProduct> = emptyList()

    @AssistedFactory
    interface Factory {
        fun create(firebaseScreen: FirebaseScreen): IxteZaViewModel
    }

    init {
        // Runs for the life of viewModelScope, so quantity updates are collected while the
        // screen's model exists.
        viewModelScope.launch {
            trolleyActionsHandler.collectQuantitiesUpdates()
        }
    }

    /**
     * Holds at most one copy per line number, because markLineAsZeroQuantity removes any older
     * copy before adding.
     */
    private val zeroQuantityItems = mutableSetOf<CachedTrolleyItemDetails>()

    val offerItemsFlow: Flow<List<InvalidOfferProduct>> =
        trolleyRepository.getTrolleyItemEntityDetails(ixteZa.map { it.productLineNumber })
            .map { toOfferItems(it) }.onEach {
                offerItems = it
            }

    private fun toOfferItems(details: List<CachedTrolleyItemDetails>): List<InvalidOfferProduct> {
        // A fresh repository row wins over a kept zero copy for the same line. For example,
        // details A and B plus kept B' and C' give A, B, C'. The merged rows are then sorted by
        // expiry date, promotion id and name, with nulls first.
        val orderedItems = details.plus(zeroQuantityItems.filter { kept -> details.none { it.lineNumber == kept.lineNumber } }).asSequence()
            .sortedWith(compareBy<CachedTrolleyItemDetails>(
                { it.productDetail?.promotionExpiryDate },
                { it.productDetail?.promotionId },
                { it.productDetail?.name }
            ))
        // Partitioning keeps the sorted order, and reduced-price lines come before the promotion
        // groups in the result.
        val (reducePriceItems, promotionItems) = orderedItems.partition { it.promotionTypeCode?.isReducedPriceOffer() ?: false }
        return toOfferItemsWithoutPromotion(reducePriceItems) +
            toOfferItemsByPromotion(promotionItems.groupBy { it.productDetail?.promotionDescription })
    }

    override fun trackViewedProduct(viewedProduct: ViewedProduct) {
        // Impression tracking is delegated unchanged.
        viewedProductsHandlerDelegate.trackViewedProduct(viewedProduct)
    }

    override suspend fun sendSearchEvent(screen: FirebaseScreen, searchTerm: String, sourcePage: String) {
        viewedProductsHandlerDelegate.sendSearchEvent(screen, searchTerm, sourcePage)
    }

    fun addItemToTrolley(product: Product, quantity: Quantity, restrictionCode: Int) {
        // The zero copy is made before the update is launched, so the line can stay listed when
        // the repository stops returning it.
        if (quantity.isZero) {
            markLineAsZeroQuantity(product.lineNumber)
        }
        viewModelScope.launch {
            trolleyActionsHandler.updateQuantityUom(
                product = product,
                quantity = quantity,
                metadata = TrolleyItemMetadata(screen = firebaseScreen),
                restrictionCode = restrictionCode
            )
        }

    }

    /**
     * Same as addItemToTrolley, except that it calls updateQuantity instead of updateQuantityUom.
     */
    fun addItemToTrolleyDirect(product: Product, quantity: Quantity, restrictionCode: Int) {
        if (quantity.isZero) {
            markLineAsZeroQuantity(product.lineNumber)
        }
        viewModelScope.launch {
            trolleyActionsHandler.updateQuantity(
                product = product,
                quantity = quantity,
                metadata = TrolleyItemMetadata(screen = firebaseScreen),
                restrictionCode = restrictionCode
            )
        }
    }

    // Keeps a zero-quantity copy of the line so it stays in the offer list
    private fun markLineAsZeroQuantity(lineNumber: String) {
        // If the line is not in the last emitted list, no copy is kept.
        val item = offerItems.findByLineNumber(lineNumber)

        if (item != null) {
            val trolleyItem = item.trolleyItemDetails.trolleyItem
            zeroQuantityItems.removeAll { it.lineNumber == lineNumber }
            zeroQuantityItems.add(
                item.trolleyItemDetails.copy(
                    trolleyItem = trolleyItem?.copy(
                        quantity = trolleyItem.quantity.copy(0f),
                        isRemoved = true
                    )
                )
            )
        }
    }

    private fun List<InvalidOfferProduct>.findByLineNumber(lineNumber: String?): InvalidOfferProduct? {
        return find { it.trolleyItemDetails.lineNumber == lineNumber }
    }

    companion object

    /**
     * Groups keep the order in which each promotion description first appears. Within a group of
     * three, the flags are isFirst, neither, and isLast; a single item is both first and last,
     * with isMultiple false.
     */
    private fun toOfferItemsByPromotion(itemsByPromotion: Map<String?, List<CachedTrolleyItemDetails>>) =
        itemsByPromotion.values.map { promoItems ->
            promoItems.mapIndexed { idx, item ->
                InvalidOfferProduct(
                    trolleyItemDetails = item,
                    reason = ixteZa.first { item.lineNumber == it.productLineNumber }.reason,
                    isMultiple = promoItems.size > 1,
                    isFirst = idx == 0,
                    isLast = idx == promoItems.lastIndex
                )
            }
        }.flatten()

    private fun toOfferItemsWithoutPromotion(items: List<CachedTrolleyItemDetails>) =
        items.map {
            // Reduced-price items are listed singly, so the grouping flags keep their default
            // values.
            InvalidOfferProduct(
                trolleyItemDetails = it,
                reason = ixteZa.first { invalid -> it.lineNumber == invalid.productLineNumber }.reason
            )
        }
}
