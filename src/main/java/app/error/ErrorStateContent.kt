/*
 * Holds the icon, title and optional description and hint resources shown for each ErrorState, and
 * forErrorState is the lookup from state to content. Each content is a singleton object, so the
 * lookup returns shared instances. The when in forErrorState has no else branch, so adding an
 * ErrorState subclass fails to compile until a content is mapped for it here.
 */
package app.error

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources6.DrawableIds
import app.resources6.StringResources

public sealed class ErrorStateContent(
  @DrawableRes public val icon: Int,
  @StringRes public val title: Int,
  @StringRes public val description: Int? = null,
  @StringRes public val hint: Int? = null,
) {

  public object NoInternetContent : ErrorStateContent(
    icon = DrawableIds.ic_offline,
    title = StringResources.spg_no_internet_error_description,
    hint = StringResources.spg_no_internet_error_hint,
  )

  public object GenericErrorContent : ErrorStateContent(
    icon = DrawableIds.ic_error_info,
    title = StringResources.spg_generic_error_description,
    hint = StringResources.spg_generic_error_hint,
  )

  /**
   * Sets no description or hint, so both stay at their null defaults.
   */
  public object CameraPermissionDeniedContent : ErrorStateContent(
    icon = DrawableIds.ic_camera,
    title = StringResources.spg_camera_permission_denied_description,
  )

  /**
   * Uses the timeout hint string as its hint, not a hint of its own.
   */
  public object AccountLockedContent : ErrorStateContent(
    icon = DrawableIds.ic_error_info,
    title = StringResources.spg_account_locked_title,
    description = StringResources.spg_account_locked_description,
    hint = StringResources.spg_timeout_error_hint,
  )

  public object TimeoutContent : ErrorStateContent(
    icon = DrawableIds.ic_error_info,
    title = StringResources.spg_timeout_title,
    description = StringResources.spg_timeout_description,
    hint = StringResources.spg_timeout_error_hint,
  )

  /**
   * Uses exactly the same resources as TimeoutContent, so the two states look the same on screen.
   */
  public object ServerTimeoutContent : ErrorStateContent(
      icon = DrawableIds.ic_error_info,
      title = StringResources.spg_timeout_title,
      description = StringResources.spg_timeout_description,
      hint = StringResources.spg_timeout_error_hint,
  )

  public companion object {

    public fun forErrorState(errorState: ErrorState): ErrorStateContent {
      return when (errorState) {
        ErrorState.NoInternet -> NoInternetContent
        ErrorState.GenericError -> GenericErrorContent
        ErrorState.CameraPermissionDenied -> CameraPermissionDeniedContent
        ErrorState.AccountLocked -> AccountLockedContent
        ErrorState.Timeout -> TimeoutContent
        ErrorState.ServerTimeout -> ServerTimeoutContent
      }
    }
  }
}
