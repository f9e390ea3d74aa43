package app.mapping

import com.alrato.database.feature.product.model.CachedQuantity
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure
import com.alrato.sdk.domain.core.product.Quantity

/**
 * A null becomes a Quantity built from its default arguments.
 */
fun Quantity?.orZeroQuantity(): Quantity =
    this ?: Quantity()

/**
 * The cached unit may be null, so findByName can receive null here. The domain quantity always
 * supplies a name.
 */
fun CachedQuantity.toSharedQuantity(): UiQuantity =
    UiQuantity(amount, UnitOfMeasure.findByName(uom?.name))

fun Quantity.toSharedQuantity(): UiQuantity =
    UiQuantity(amount, UnitOfMeasure.findByName(unitsOfMeasure.name))
