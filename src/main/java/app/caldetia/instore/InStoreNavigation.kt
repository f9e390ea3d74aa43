/*
 * Lists where the in-store screen can navigate: back or home.
 */
package app.caldetia.instore

internal sealed interface InStoreNavigation {
    object NavigateBack : InStoreNavigation
    object NavigateHome : InStoreNavigation
}
