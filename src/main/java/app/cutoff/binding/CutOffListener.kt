/*
 * Callback for a changed cutoff hour and its Christmas-variant flag.
 */
package app.cutoff.binding

interface CutOffListener {

    fun onCutOffChanged(cutOffHour: String, showChristmasVariant: Boolean)
}
