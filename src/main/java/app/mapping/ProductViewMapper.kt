package app.mapping

import com.alrato.groceries.shared.models.product.Product
import trolley.checkout.ProductCookies
import trolley.checkout.TrolleyItemMetadata

/**
 * The index comes from the caller. isTorroZa is false when promotionType is null, and tags are
 * taken from tagNames.
 */
fun Product.toIndexedProduct(
    index: Int,
    metadata: TrolleyItemMetadata,
) = ProductCookies(
    lineNumber = lineNumber,
    name = name,
    brand = brand,
    productType = productType,
    categories = categories,
    price = price,
    promotionDescription = promotionText,
    isFavourite = isFavourite,
    sponsored = hasSponsorship,
    tagNames = tagNames,
    index = index,
    metadata = metadata,
    isPartOfTorroZa = promotionType?.isTorroZa ?: false,
)
