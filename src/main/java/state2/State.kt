/*
 * A sealed set of three singleton states with no data, so a when over State can cover every case.
 */
package state2

sealed class State {
  object Empty : State()
  object Loading : State()
  object Loaded : State()
}
