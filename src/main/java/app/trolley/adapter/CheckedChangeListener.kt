/*
 * Callback that receives a single boolean whenever a checked state changes.
 */
package app.trolley.adapter

interface CheckedChangeListener {
    fun onCheckedChanged(isChecked: Boolean)
}
