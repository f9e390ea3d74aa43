/*
 * Holds one product packaging entry and builds it only when some packaging detail exists. The
 * internal constructor sends creation from other modules through the factory.
 */
package com.alrato.groceries.shared.models.product

data class PackagingData internal constructor(
    val packageComponent: String,
    val packageMaterial: String,
    val isRecyclable: Boolean
) {

	companion object PackagingDataFactory {
		/**
		 * Returns null only when both text fields are null; e.g. (null, "Glass", true) gives
		 * component "", material "Glass" and recyclable true.
		 */
		fun create(packageComponent: String?, packageMaterial: String?, isRecyclable: Boolean) =
			if (packageComponent != null || packageMaterial != null)
				PackagingData(
                        packageComponent = packageComponent ?: "",
                        packageMaterial = packageMaterial ?: "",
                        isRecyclable = isRecyclable
                )
            else null
    }
}
