/*
 * Lists the error conditions a screen can be in as singleton objects; ErrorStateContent maps each
 * of them to display resources.
 */
package app.error

import com.alrato.sdk.shared.exceptions.NetworkException

public sealed class ErrorState {

  public object NoInternet : ErrorState()

  public object GenericError : ErrorState()

  public object CameraPermissionDenied : ErrorState()

  public object AccountLocked : ErrorState()

  public object Timeout : ErrorState()

  public object ServerTimeout : ErrorState()

  internal companion object {
    /**
     * Only NetworkException maps to NoInternet; every other throwable becomes GenericError, so the
     * timeout and locked states never come from here.
     */
    fun fromThrowable(throwable: Throwable) = when(throwable) {
      is NetworkException -> NoInternet
      else -> GenericError
    }
  }
}
