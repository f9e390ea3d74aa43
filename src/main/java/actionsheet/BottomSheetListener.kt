/*
 * Declares one callback that implementers use to receive sheet events.
 */
package actionsheet

interface BottomSheetListener {
    fun onSheetEvent()
}
