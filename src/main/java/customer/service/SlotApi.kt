/*
 * Declares fetching current slot data for a customer order id.
 */
package customer.service

import com.alrato.sdk.graphql.CurrentSlotQuery

interface SlotApi {
    suspend fun getCurrentSlot(customerOrderId: String): CurrentSlotQuery.Data
}
