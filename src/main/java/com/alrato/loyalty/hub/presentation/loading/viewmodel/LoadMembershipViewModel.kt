/*
 * Works out a membership screen state after a one-second pause and publishes it on a shared flow:
 * a logged-out user gets Loggedout, and otherwise the fetch result becomes Error, Active or
 * Inactive.
 */
package com.alrato.loyalty.hub.presentation.loading.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedOut

import kotlinx.coroutines.flow.MutableSharedFlow

import membership.GetMembership

import cache.CacheResult

import state.MembershipState

import logging.Logger

@JvmSuppressWildcards
class LoadMembershipViewModel(
  private val getMembership: GetMembership,
  private val authenticationState: () -> AuthenticationState,
  private val logger: Logger,
) : ViewModel() {

  /**
   * The flow uses the default replay of zero, so a state emitted while no collector is subscribed
   * is dropped.
   */
  val membershipState = MutableSharedFlow<MembershipState>()

  /**
   * Each call starts its own coroutine, so repeated calls can emit several states.
   */
  fun loadMembership() {
    viewModelScope.launch {
      // Wait a second before checking the authentication state
      delay(1000)
      val next = when {
        authenticationState().isLoggedOut -> MembershipState.Loggedout

        else -> {
          val result = getMembership.invoke()
          if (result is CacheResult.Failure) {
            logger.error(TAG, result.exception, "\uD83D\uDCA5 Membership fetch failed \uD83D\uDCA5")
            MembershipState.Error(result.exception)
          } else if (result is CacheResult.Success && result.membership.isActive) {
            MembershipState.Active
          } else {
            MembershipState.Inactive
          }
        }
      }
      membershipState.emit(next)
    }
  }

  companion object {
    const val TAG = "LoadMembershipViewModel"
  }
}
