/*
 * Models customer details data as one of three singleton states: loading, pending refresh,
 * refreshed.
 */
package com.alrato.sdk.services.customer.model

sealed class CustomerDetailsDataState {
    object Loading : CustomerDetailsDataState()
    object PendingRefresh : CustomerDetailsDataState()
    object Refreshed : CustomerDetailsDataState()
}
