/*
 * Builds a widget product from a search result, formatting the sale unit price and deriving the
 * promotion type code through promotionType.
 */
package app.mapping

import app.cache.mapping.promotionType
import app.extensions.intOrZero
import com.alrato.groceries.widget.models.WidgetProduct
import com.alrato.sdk.services.search.client.model.response.SearchProduct

/**
 * The thumbnail is the small image URL, or empty when there is none. With no promotion,
 * promotionType gets an empty discount type and promotion id and a group count of 0. depositCharge
 * is formatted only when hasDepositCharge is true and is null otherwise.
 */
fun SearchProduct.toWidgetProduct() =
    WidgetProduct(
        lineNumber = lineNumber,
        productId = productId,
        name = name,
        thumbnail = productImageUrls?.small.orEmpty(),
        size = size,
        displayPrice = displayPrice,
        currentSaleUnitPrice = currentSaleUnitPrice.price.displayPrice(),
        promotionDescription = promotionDescription,
        promotionTypeCode = promotionType(
            discountType = promotion?.discount?.type.orEmpty(),
            groupsSize = promotion?.groups?.size.intOrZero(),
            promotionTypeCode = promotionTypeCode.orEmpty(),
            promotionId = promotion?.promotionId.orEmpty(),
        ),
        depositCharge = hasDepositCharge.takeIf { it }?.let { depositCharge.displayPrice() },
    )
