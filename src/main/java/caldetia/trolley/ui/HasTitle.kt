/*
 * Contract for reporting a screen title, which may be null.
 */
package caldetia.trolley.ui

interface HasTitle {
  fun getScreenTitle(): String?
}
