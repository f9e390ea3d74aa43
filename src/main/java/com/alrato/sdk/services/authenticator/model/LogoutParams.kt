/*
 * Logout input: either a launcher for an OAuth logout flow or a reason.
 */
package com.alrato.sdk.services.authenticator.model

import app.launch.LaunchIntent

sealed interface LogoutParams {

  class OAuthLogout(
    val logoutFlowLauncher: (LaunchIntent) -> Unit,
  ) : LogoutParams

  class BasicLogout(val logoutReason: LogoutReason) : LogoutParams
}
