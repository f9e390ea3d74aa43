/*
 * A titled view whose banner can be shown or hidden on request.
 */
package caldetia.trolley.ui

interface BannerView : HasTitle {
  fun setBannerVisible(isShown: Boolean)
}
