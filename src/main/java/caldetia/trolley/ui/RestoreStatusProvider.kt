/*
 * Contract for supplying the current restore status on request.
 */
package caldetia.trolley.ui

import com.alrato.caldetia.domain.usecases.restore.RestoreStatus

interface RestoreStatusProvider {
  fun getRestoreStatus(): RestoreStatus
}
