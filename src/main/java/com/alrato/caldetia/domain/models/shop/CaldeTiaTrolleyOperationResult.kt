/*
 * Trolley operation outcome: proceed, proceed after an error, or abort with a Throwable cause.
 */
package com.alrato.caldetia.domain.models.shop

sealed class CaldeTiaTrolleyOperationResult {

    object Proceed : CaldeTiaTrolleyOperationResult()

    object ProceedFromError : CaldeTiaTrolleyOperationResult()

    class Abort(val cause: Throwable) : CaldeTiaTrolleyOperationResult()
}
