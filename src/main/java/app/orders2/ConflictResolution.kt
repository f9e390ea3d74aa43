/*
 * Carries a cached conflict with its resolution: whether to show a dialog, an optional action, and
 * trolley and attempted quantities.
 */
package app.orders2

import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.orders.model.Action

class ConflictResolution(
    val conflict: CachedConflict,
    val displayDialog: Boolean,
    val action: Action?,
    val trolleyQuantity: Quantity?,
    val attemptedQuantity: Quantity,
)
