/*
 * Has the same signature as SlotApi; CustomerServiceImpl implements it by delegating to a SlotApi.
 */
package customer.service

import com.alrato.sdk.graphql.CurrentSlotQuery

interface SlotLookupApi {
    suspend fun getCurrentSlot(customerOrderId: String): CurrentSlotQuery.Data
}
