/*
 * Sealed root of the events; because H is contravariant, a UiEvent<UiHandler> also counts as a
 * UiEvent of any UiHandler subtype.
 */
package account.registration

sealed interface UiEvent<in H : UiHandler> {
    fun dispatchTo(handler: H)
}
