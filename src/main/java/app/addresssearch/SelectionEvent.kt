/*
 * Selection events; the only event tells collectors to clear their current selection.
 */
package app.addresssearch

sealed class SelectionEvent {
    object ClearSelection : SelectionEvent()
}
