/*
 * Builds the product list for a past order. getOrderProducts fetches the order's lines, then looks
 * up product details for all those line numbers in one batch search at the previous order's
 * branch. It pairs each line with its matching detail and quantity. Lines with no matching detail
 * are dropped, so the result can be shorter than the order, or empty when the search fails.
 */
package app.orders4

import app.account4.PreviousOrderBranchIdProvider
import app.orders5.OrdersRepository
import app.cache.mapping.toSearchProduct
import app.mapping.toProduct
import app.search.params.LineSearchParams
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.orders.model.OrderLine
import com.alrato.sdk.services.search.client.model.BatchProductDetail
import kotlin.coroutines.cancellation.CancellationException

class OrderProductsLoader(
    private val ordersRepository: OrdersRepository,
    private val searchRepository: SearchRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider,
) {
    suspend fun getOrderProducts(orderId: String): List<OrderProduct> {
        val orderLines = fetchOrderLines(orderId)
        val productDetails =
            fetchProductDetails(
                lineNumbers = orderLines.map { it.lineNumber },
            )

        return orderLines.mapToOrderProducts(productDetails)
    }

    private fun List<OrderLine>.mapToOrderProducts(productDetails: List<BatchProductDetail>): List<OrderProduct> =
        buildList {
            this@mapToOrderProducts.forEach { line ->
                val detail = productDetails.find { it.lineNumber == line.lineNumber }
                // The unit code may be null, in which case a null unit name is passed on.
                val quantity = Quantity.of(line.itemQuantity.number, line.itemQuantity.code?.name)
                detail?.let {
                    add(OrderProduct(detail.toSearchProduct().toProduct(), quantity))
                }
            }
        }

    private suspend fun fetchOrderLines(orderId: String): List<OrderLine> =
        ordersRepository
            .fetchOrderDetails(orderId)
            .orderLines

    private suspend fun fetchProductDetails(lineNumbers: List<String>): List<BatchProductDetail> {
        val branchId = getLastOrderBranchId.getPreviousOrderBranchId()
        val params =
            LineSearchParams.BranchLines(
                lineNumbers = lineNumbers,
                branchId = branchId,
            )
        // A failed search yields no product details rather than an error
        return runCatching {
            // Cancellation is rethrown so coroutine cancellation still propagates; any other
            // failure, or a null response, ends as an empty list.
            searchRepository
                .getRefreshedProductDetailsList(params)
        }.onFailure { if (it is CancellationException) throw it }
            .getOrNull()?.products ?: emptyList()
    }
}
