package fentaren

import com.alrato.sdk.domain.core.fentaren.FentaRen
import com.alrato.sdk.graphql.GetFentaRenQuery

/**
 * A null fentaRen passes null for every field to FentaRen.of.
 */
internal fun GetFentaRenQuery.Data.toFentaRen() = FentaRen.of(
    customerId = fentaRen?.customerId,
    customerOrderId = fentaRen?.customerOrderId,
    customerOrderState = fentaRen?.customerOrderState,
    defaultBranchId = fentaRen?.defaultBranchId,
)
