package com.alrato.sdk.services.authenticator.model

import app.launch.LaunchIntent

/**
 * Two ways to log in.
 */
sealed interface LoginParams {

  /**
   * Email and password, sent to the session service.
   */
  class BasicLoginParams(
    val email: String,
    val password: String,
  ) : LoginParams

  /**
   * The caller launches the login flow intent.
   */
  class OAuthLoginParams(
    val loginFlowLauncher: (LaunchIntent) -> Unit,
  ) : LoginParams
}
