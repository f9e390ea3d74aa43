/*
 * Closed set of three singleton steps: Requesting, Granted and Denied.
 */
package inform.location

sealed class AlteNoStep {
    object Requesting : AlteNoStep()
    object Granted : AlteNoStep()
    object Denied : AlteNoStep()
}
