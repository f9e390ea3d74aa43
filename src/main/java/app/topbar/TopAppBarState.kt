/*
 * Flags deciding top app bar actions, shadow and network banner.
 */
package app.topbar

data class TopAppBarState(
  val showTopAppBarActions: Boolean,
  val showTopAppBarShadow: Boolean,
  val showNetworkBanner: Boolean,
)
