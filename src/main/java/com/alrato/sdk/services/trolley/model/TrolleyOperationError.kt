/*
 * Describes how a trolley operation failed: either an update, which keeps the input that failed,
 * or a refresh, which carries no data.
 */
package com.alrato.sdk.services.trolley.model

import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput

sealed class TrolleyOperationError {
    data class UpdateFailed(val updateInput: TrolleyUpdateInput) : TrolleyOperationError()

    object RefreshFailed : TrolleyOperationError()
}
