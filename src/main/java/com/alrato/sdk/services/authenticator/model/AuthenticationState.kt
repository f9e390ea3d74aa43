/*
 * A state machine for a user's authentication session. Each state holds tokens, customer and order
 * data and a session id, and its onEvent maps an AuthenticationEvent to the next state, or to null
 * when nothing changes. Authenticated holds tokens but no customer and waits for NewSession to
 * become LoggedIn. LoggedIn takes refreshes and shopping-context updates, and LoggedOut blanks
 * every field. Session ids come from the clock when a state is built, and the companion checks
 * compare them with customer ids to tell whether a later state still belongs to the same session.
 */
package com.alrato.sdk.services.authenticator.model

import com.alrato.sdk.services.orders.model.CustomerOrderState

/**
 * The private constructor limits subclasses to the nested states; -1 in customerId and
 * customerOrderId marks a state with no customer.
 */
sealed class AuthenticationState private constructor(
  val accessToken: String,
  val refreshToken: String,
  val idToken: String,
  val customerId: Int,
  val customerOrderId: Int,
  val sessionId: Long,
  val userManualOperation: Boolean = false,
  val customerOrderState: CustomerOrderState,
  val defaultBranchId: String,
) {

  /**
   * Tokens are known but no customer session exists yet; the state is flagged as a manual
   * operation and gets a fresh session id when built.
   */
  class Authenticated(
    accessToken: String,
    refreshToken: String,
    idToken: String,
  ): AuthenticationState(
    accessToken = accessToken,
    refreshToken = refreshToken,
    idToken = idToken,
    sessionId = newSessionId,
    userManualOperation = true,
    customerId = -1,
    customerOrderId = -1,
    customerOrderState = CustomerOrderState.NO_ORDER,
    defaultBranchId = "",
  ) {

    /**
     * NewSession keeps this state's tokens and session id rather than the event's, so the session
     * begun at authentication carries into LoggedIn; any event other than NewSession or
     * CloseSession throws.
     */
    override fun onEvent(event: AuthenticationEvent): AuthenticationState? {
      return when (event) {
        is AuthenticationEvent.NewSession -> {
          LoggedIn(
            accessToken = accessToken,
            refreshToken = refreshToken,
            idToken = idToken,
            customerId = event.customerId,
            customerOrderId = event.customerOrderId,
            sessionId = sessionId,
            userManualOperation = event.manualLogin,
            customerOrderState = event.customerOrderState,
            defaultBranchId = event.defaultBranchId
          )
        }
        is AuthenticationEvent.CloseSession -> LoggedOut(!event.reason.isAppInduced)
        else -> throw IllegalArgumentException(
          "NewSession and CloseSession are the only events we should receive with current state " +
              "Authenticated",
        )
      }
    }
  }

  class LoggedIn(
    accessToken: String,
    refreshToken: String,
    idToken: String,
    customerId: Int,
    customerOrderId: Int,
    sessionId: Long = newSessionId,
    userManualOperation: Boolean = false,
    customerOrderState: CustomerOrderState,
    defaultBranchId: String,
  ) : AuthenticationState(
    accessToken = accessToken,
    refreshToken = refreshToken,
    idToken = idToken,
    customerId = customerId,
    customerOrderId = customerOrderId,
    sessionId = sessionId,
    userManualOperation = userManualOperation,
    customerOrderState = customerOrderState,
    defaultBranchId = defaultBranchId
  ) {

    /**
     * NewSession and RefreshSession replace the tokens and take a new session id, so
     * isSessionValid against the previous state turns false; a refresh is never flagged as manual.
     */
    override fun onEvent(event: AuthenticationEvent): AuthenticationState? {
      return when (event) {
        is AuthenticationEvent.NewSession -> {
          LoggedIn(
            accessToken = event.accessToken,
            refreshToken = event.refreshToken,
            idToken = event.idToken,
            customerId = event.customerId,
            customerOrderId = event.customerOrderId,
            sessionId = newSessionId,
            userManualOperation = event.manualLogin,
            customerOrderState = event.customerOrderState,
            defaultBranchId = event.defaultBranchId
          )
        }
        is AuthenticationEvent.RefreshSession -> {
          LoggedIn(
            accessToken = event.accessToken,
            refreshToken = event.refreshToken,
            idToken = event.idToken,
            customerId = event.customerId,
            customerOrderId = event.customerOrderId,
            sessionId = newSessionId,
            userManualOperation = false,
            customerOrderState = event.customerOrderState,
            defaultBranchId = event.defaultBranchId
          )
        }
        is AuthenticationEvent.NewFentaRen -> {
          // Each non-null field of the shopping context overrides the current value and a null one
          // keeps it, while tokens, session id and manual flag carry over, so the session stays
          // valid.
          val fentaRen = event.fentaRen
          val loggedInNext = LoggedIn(
            accessToken = accessToken,
            refreshToken = refreshToken,
            idToken = idToken,
            customerId = fentaRen.customerId?.toInt() ?: customerId,
            customerOrderId = fentaRen.customerOrderId?.toInt() ?: customerOrderId,
            sessionId = sessionId,
            userManualOperation = userManualOperation,
            customerOrderState = valueOf(fentaRen.customerOrderState) ?: customerOrderState,
            defaultBranchId = fentaRen.defaultBranchId ?: defaultBranchId
          )
          // Returning null signals no transition, e.g. a context with every field null rebuilds an
          // identical state; userManualOperation is not part of this comparison.
          if (hasSameProperties(loggedInNext)) null else loggedInNext
        }
        is AuthenticationEvent.CloseSession -> LoggedOut(!event.reason.isAppInduced)
        is AuthenticationEvent.NewAuthTokens -> Authenticated(
          accessToken = event.accessToken,
          refreshToken = event.refreshToken,
          idToken = event.idToken
        )
      }
    }
  }

  /**
   * Tokens are blanked, ids set to -1 and a fresh session id taken; userManualOperation records
   * whether the logout was manual.
   */
  class LoggedOut(
    manualLogout: Boolean = false,
  ): AuthenticationState(
    accessToken = "",
    refreshToken = "",
    idToken = "",
    sessionId = newSessionId,
    userManualOperation = manualLogout,
    customerId = -1,
    customerOrderId = -1,
    customerOrderState = CustomerOrderState.NO_ORDER,
    defaultBranchId = "",
  ) {

    /**
     * With no session to update, RefreshSession and NewFentaRen throw; only NewSession or
     * NewAuthTokens lead out of this state.
     */
    override fun onEvent(event: AuthenticationEvent): AuthenticationState? {
      return when (event) {
        is AuthenticationEvent.NewSession -> {
          LoggedIn(
            accessToken = event.accessToken,
            refreshToken = event.refreshToken,
            idToken = event.idToken,
            customerId = event.customerId,
            customerOrderId = event.customerOrderId,
            sessionId = newSessionId,
            userManualOperation = event.manualLogin,
            customerOrderState = event.customerOrderState,
            defaultBranchId = event.defaultBranchId
          )
        }
        is AuthenticationEvent.RefreshSession -> throw IllegalArgumentException(
          "refresh session requires new session first"
        )
        is AuthenticationEvent.NewFentaRen ->
          throw IllegalArgumentException(
            "refresh of shopping context requires new session first"
          )
        is AuthenticationEvent.CloseSession -> LoggedOut(!event.reason.isAppInduced)
        is AuthenticationEvent.NewAuthTokens -> Authenticated(
          accessToken = event.accessToken,
          refreshToken = event.refreshToken,
          idToken = event.idToken
        )
      }
    }
  }

  companion object {

    /**
     * The getter runs on every access, so each state reads the current milliseconds when built;
     * two states built in the same millisecond share an id.
     */
    private val newSessionId: Long
      get() = System.currentTimeMillis()

    /**
     * Only customerId is compared, so two states without a customer, both at -1, count as the same
     * user.
     */
    fun isSessionFromSameUser(
      previousAuthObject: AuthenticationState,
      currentAuthObject: AuthenticationState,
    ): Boolean {
      return previousAuthObject.customerId == currentAuthObject.customerId
    }

    /**
     * Both session id and customer must match: a NewFentaRen update keeps the session id and stays
     * valid, while RefreshSession takes a new id and does not.
     */
    fun isSessionValid(
      previousAuthObject: AuthenticationState,
      currentAuthObject: AuthenticationState,
    ): Boolean {
      return previousAuthObject.sessionId == currentAuthObject.sessionId &&
          previousAuthObject.customerId == currentAuthObject.customerId
    }
  }

  /**
   * Returns the next state, or null when the event leaves the state unchanged.
   */
  abstract fun onEvent(event: AuthenticationEvent): AuthenticationState?

  protected fun hasSameProperties(otherState: AuthenticationState): Boolean {
    // Compares tokens, session, customer, order state, order id and defaultBranchId.
    return this.accessToken == otherState.accessToken &&
        this.refreshToken == otherState.refreshToken &&
        this.idToken == otherState.idToken &&
        isSessionValid(
          previousAuthObject = this,
          currentAuthObject = otherState
        ) &&
        this.customerOrderState == otherState.customerOrderState &&
        this.customerOrderId == otherState.customerOrderId &&
        this.defaultBranchId == otherState.defaultBranchId
  }

  /**
   * Produces an obfuscated view of the state that
   * - Does not expose the tokens
   * - Include the non-sensitive properties
   */
  override fun toString(): String {
    // The runtime subclass name heads the text, e.g. LoggedIn(...), and each token is replaced by
    // a fixed mask.
    return this.javaClass.simpleName + "(" +
        "accessToken=■■■," +
        "refreshToken=■■■," +
        "idToken=■■■," +
        "customerId=$customerId," +
        "customerOrderId=$customerOrderId," +
        "sessionId=$sessionId," +
        "userManualOperation=$userManualOperation," +
        "customerOrderState=$customerOrderState," +
        "defaultBranchId=$defaultBranchId" +
        ")"
  }

  val isOrderStateAmending: Boolean
    get() = customerOrderState.isAmending()

  /**
   * Maps an exact enum constant name to CustomerOrderState, or null so callers can fall back with
   * ?:.
   */
  protected fun valueOf(state: String?): CustomerOrderState? {
    // A null input fails at !! and an unknown name makes valueOf throw; runCatching turns both
    // into null.
    return runCatching { CustomerOrderState.valueOf(state!!) }.getOrNull()
  }
}

/**
 * Authenticated is neither logged in nor logged out by these checks.
 */
fun AuthenticationState.isLoggedIn(): Boolean = this is AuthenticationState.LoggedIn
fun AuthenticationState.isLoggedOut(): Boolean = this is AuthenticationState.LoggedOut
