/*
 * Defines the events that drive authentication. A session can start or be refreshed with tokens
 * plus customer and order data, new tokens can arrive on their own, a session can close with a
 * reason, and a new FentaRen value can arrive. Because the class is sealed, a `when` over an event
 * can cover every case without an else branch. Each event that carries tokens overrides toString
 * so logs show a placeholder in place of each token while keeping the other fields.
 */
package com.alrato.sdk.services.authenticator.model

import com.alrato.sdk.domain.core.fentaren.FentaRen
import com.alrato.sdk.services.orders.model.CustomerOrderState

public sealed class AuthenticationEvent {

  @Suppress("LongParameterList")
  public data class NewSession(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String,
    val customerId: Int,
    val customerOrderId: Int,
    val manualLogin: Boolean = false,
    val customerOrderState: CustomerOrderState,
    val defaultBranchId: String,
    val previousState: AuthenticationState? = null,
  ) : AuthenticationEvent() {
    // Tokens are masked so they do not show up in logs
    override fun toString(): String {
      // Replacing the generated data-class toString means any field added later must also be added
      // here, or it will be missing from logs.
      return "NewSession(" +
        "accessToken=\u25A0\u25A0\u25A0," +
        "refreshToken=\u25A0\u25A0\u25A0," +
        "idToken=\u25A0\u25A0\u25A0," +
        "customerId=$customerId," +
        "customerOrderId=$customerOrderId," +
        "manualLogin=$manualLogin," +
        "customerOrderState=$customerOrderState," +
        "defaultBranchId=$defaultBranchId," +
        "previousState=$previousState" +
        ")"
    }
  }

  /**
   * Carries only the three tokens, with no customer or order data. Being internal, it can only be
   * built inside this module.
   */
  internal data class NewAuthTokens(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String,
  ) : AuthenticationEvent() {
    // Tokens are masked so they do not show up in logs
    override fun toString(): String {
      return "NewAuthTokens(" +
        "accessToken=\u25A0\u25A0\u25A0, " +
        "refreshToken=\u25A0\u25A0\u25A0, " +
        "idToken=\u25A0\u25A0\u25A0" +
        ")"
    }
  }

  /**
   * Ends the session, and the LogoutReason records why.
   */
  public data class CloseSession(val reason: LogoutReason) : AuthenticationEvent()

  public data class NewFentaRen(val fentaRen: FentaRen) : AuthenticationEvent()

  /**
   * Has the same fields as NewSession except manualLogin.
   */
  @Suppress("LongParameterList")
  public data class RefreshSession(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String,
    val customerId: Int,
    val customerOrderId: Int,
    val customerOrderState: CustomerOrderState,
    val defaultBranchId: String,
    val previousState: AuthenticationState? = null,
  ) : AuthenticationEvent() {
    // Tokens are masked so they do not show up in logs
    override fun toString(): String {
      // Masks the tokens the same way as NewSession.
      return "RefreshSession(" +
        "accessToken=\u25A0\u25A0\u25A0," +
        "refreshToken=\u25A0\u25A0\u25A0," +
        "idToken=\u25A0\u25A0\u25A0," +
        "customerId=$customerId," +
        "customerOrderId=$customerOrderId," +
        "customerOrderState=$customerOrderState," +
        "defaultBranchId=$defaultBranchId," +
        "previousState=$previousState" +
        ")"
    }
  }
}
