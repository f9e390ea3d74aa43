/*
 * Holds the registration form's state in a StateFlow and sends one-shot click events through a
 * SharedFlow. On construction it loads dial codes and countries from the cache at the same time
 * and merges both into the state in one step. Until that finishes, the state keeps the defaults of
 * RegistrationState(). Form setters each replace fields through an atomic update, and click
 * handlers emit effects on viewModelScope.
 */
package com.alrato.identity.registration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cache.RegistrationCache
import form.FormActions
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import registration.BackClicked
import registration.CountryOption
import registration.CountrySelection
import registration.DialCode
import registration.DialCodeSelection
import registration.NextClicked
import registration.RegistrationActions
import registration.RegistrationEffect
import registration.RegistrationState
import registration.RegistrationStateSource
import registration.RetryClicked
import registration.TermsClicked
import registration.ViewModelAction

/**
 * Dispatches [RegistrationEffects][RegistrationEffect] to the UI.
 *
 * This model implements all form actions.
 */
class RegistrationViewModel(
  private val cache: RegistrationCache,
) : ViewModel(), FormActions, RegistrationActions,
  RegistrationStateSource {

  /**
   * Starts from a default RegistrationState, and the initial load later fills in its dial code and
   * country lists.
   */
  override val state: MutableStateFlow<RegistrationState> = MutableStateFlow(
    RegistrationState(),
  )

  /**
   * Made with no replay or buffer, so an effect emitted while nothing is collecting is lost rather
   * than queued.
   */
  override val effects: MutableSharedFlow<RegistrationEffect> = MutableSharedFlow()

  /**
   * Launches a coroutine because emit is a suspend call and the click handlers are not.
   */
  private fun dispatch(effect: RegistrationEffect) {
    viewModelScope.launch {
      effects.emit(effect)
    }
  }

  private suspend fun loadCountries(): Pair<List<CountryOption>, List<CountryOption>> {
    // partition splits the list by isFeatured, so [A featured, B, C featured] gives featured [A,
    // C] and "allCountries" [B], the non-featured rest.
    val (featuredCountries, allCountries) = cache.getCountries().partition { it.isFeatured }
    val featured = featuredCountries.map { CountryOption(label = it.label, value = it.value) }
    val remaining = allCountries.map { CountryOption(label = it.label, value = it.value) }
    return featured to remaining
  }

  private suspend fun loadDialCodes(): List<DialCode> = cache.getDialCodes().map { dialCode ->
    DialCode(value = dialCode)
  }

  init {
    loadInitialState()
  }

  private fun loadInitialState() {
    viewModelScope.launch {
      // Both loads start before either is awaited, so they run concurrently, and the state is
      // updated only after both complete; if either throws, no update happens.
      val dialCodes = async { loadDialCodes() }
      val countries = async { loadCountries() }

      val loadedDialCodes = dialCodes.await()
      val (loadedCountries, otherCountries) = countries.await()
      // update retries its lambda when another writer changed the state in between, so edits made
      // during loading are kept.
      state.update {
        it.copy(
          dialCodes = DialCodeSelection(dialCodes = loadedDialCodes),
          countries = CountrySelection(
            featured = loadedCountries,
            other = otherCountries,
          ),
        )
      }
    }
  }

  override fun onNextClicked() {
    dispatch(effect = NextClicked)
  }

  override fun setFirstName(newName: String) {
    state.update { state ->
      state.copy(firstName = newName)
    }
  }

  override fun onBackClicked() {
    dispatch(effect = BackClicked)
  }

  override fun setLastName(newName: String) {
    state.update { state ->
      state.copy(lastName = newName)
    }
  }

  override fun onTermsClicked() {
    dispatch(effect = TermsClicked)
  }

  override fun updateTitle(
    newTitle: String,
    newIndex: Int,
  ) {
    state.update { state ->
      state.copy(
        title = newTitle,
        dialCodes = state.dialCodes.copy(selectedIndex = newIndex),
      )
    }
  }

  override fun selectCountry(
    newCountry: CountryOption,
    newIndex: Int,
  ) {
    state.update { state ->
      state.copy(
        selectedCountry = newCountry,
        countries = state.countries.copy(
          selectedIndex = newIndex,
        ),
      )
    }
  }

  override fun setPhoneNumber(newNumber: String) {
    state.update { state ->
      state.copy(phoneNumber = newNumber)
    }
  }

  /**
   * Hands this model to the action, which decides what to call on it.
   */
  override fun runAction(action: ViewModelAction<Any>) {
    action.perform(vm = this)
  }

  override fun onRetryClicked() {
    dispatch(RetryClicked)
  }
}
