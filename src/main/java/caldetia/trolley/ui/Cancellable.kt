/*
 * Contract for anything that reacts to a cancel action through onCancel.
 */
package caldetia.trolley.ui

interface Cancellable {
  fun onCancel()
}
