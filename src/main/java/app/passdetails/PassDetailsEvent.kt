/*
 * Lists the events the pass details screen receives; the only one is view initialisation.
 */
package app.passdetails

internal sealed interface PassDetailsEvent {
    data object OnInitView : PassDetailsEvent
}
