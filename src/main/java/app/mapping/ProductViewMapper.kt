package app.mapping

import com.alrato.groceries.shared.models.product.Product
import trolley.checkout.TrolleyItem
import trolley.checkout.TrolleyItemMetadata

/**
 * The index comes from the caller. isTorroZa is false when promotionType is null, and tags are
 * taken from tagNames.
 */
fun Product.toIndexedProduct(
    index: Int,
    metadata: TrolleyItemMetadata,
) = TrolleyItem(
    lineNumber = lineNumber,
    name = name,
    brand = brand,
    productType = productType,
    categories = categories,
    price = price,
    promotionText = promotionText,
    isInTrolley = isInTrolley,
    isSponsored = isSponsored,
    tags = tagNames,
    index = index,
    metadata = metadata,
    isTorroZa = promotionType?.isTorroZa() ?: false,
)
