/*
 * Holds one selectable unit-of-measure row: its label resource, measure type and selection state.
 */
package app.trolley.uom2

import androidx.annotation.StringRes
import com.alrato.sdk.domain.core.product.UnitsOfMeasure

data class TrolleyQuantityUomItem(
    @StringRes val title: Int,
    val type: UnitsOfMeasure,
    val isSelected: Boolean,
)
