/*
 * Turns one cached packaging record into the shared packaging model by passing its component,
 * material and recyclable fields to the model's factory.
 */
package productdetails.mapper

import com.alrato.database.feature.product.model.CachedPackagingData
import com.alrato.groceries.shared.models.product.PackagingData

object PackagingMapper {
    fun recyclingInfo(packagingData: CachedPackagingData): PackagingData? =
        packagingToRecycling(packagingData)

    private fun packagingToRecycling(packagingData: CachedPackagingData): PackagingData? {
        // The factory's result is nullable, so callers mapping a list should drop null entries.
        return PackagingData.create(
            packagingData.packageComponent,
            packagingData.packageMaterial,
            packagingData.recyclable
        )
    }
}
