/*
 * Reports the outcome of a trolley update; a success may hold the update response, the trolley,
 * both or neither, while a failure holds nothing.
 */
package com.alrato.sdk.services.trolley.model

import com.alrato.sdk.graphql.GetTrolleyQuery

sealed class TrolleyUpdateResult {
    data class Success(val updateResponseSuccess: UpdateResponse.Success? = null,
                       val trolley: GetTrolleyQuery.GetTrolley? = null) : TrolleyUpdateResult()
    object Failure : TrolleyUpdateResult()
}
