/*
 * A closed set of two trolley actions: scan and apply.
 */
package app.caldetia.sheet

sealed interface TrolleyAction {

    object ScanAction : TrolleyAction

    object ApplyAction : TrolleyAction
}
