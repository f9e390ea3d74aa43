/*
 * Callback contract for drawer open, close and reset events.
 */
package product.drawer

interface DrawerListener {
  fun onOpen()
  fun onClose()
  fun onReset()
}
