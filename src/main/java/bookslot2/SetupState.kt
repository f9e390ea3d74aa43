/*
 * Sealed setup outcome that hands its data to a SetupListener through dispatch.
 */
package bookslot2

sealed class SetupState {
    abstract fun dispatch(listener: SetupListener)
}
