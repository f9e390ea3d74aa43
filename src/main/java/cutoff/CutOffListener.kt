/*
 * Receives the whole number of minutes left until the cut-off.
 */
package cutoff

interface CutOffListener {
    fun onMinutesUntilCutOff(minutesUntilCutOff: Int)
}
