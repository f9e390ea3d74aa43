/*
 * Pairs a PayloadType with a BranchId, as a data class with value equality.
 */
package app.scan

import com.alrato.caldetia.domain.models.shop.BranchId

data class QrCodePayload(
    val type: PayloadType,
    val branchId: BranchId
)
