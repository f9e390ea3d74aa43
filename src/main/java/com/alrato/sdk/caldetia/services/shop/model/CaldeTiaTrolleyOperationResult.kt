/*
 * Sealed result: proceed, proceed after an error, or abort carrying the Throwable cause.
 */
package com.alrato.sdk.caldetia.services.shop.model

sealed class CaldeTiaTrolleyOperationResult {
  object Proceed : CaldeTiaTrolleyOperationResult()
  object ProceedFromError : CaldeTiaTrolleyOperationResult()
  class Abort(val cause: Throwable) : CaldeTiaTrolleyOperationResult()
}
