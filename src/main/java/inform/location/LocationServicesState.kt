/*
 * Three singleton location-services states: Enabled, Disabled and Unknown.
 */
package inform.location

sealed class LocationServicesState {
    object Enabled : LocationServicesState()
    object Disabled : LocationServicesState()
    object Unknown : LocationServicesState()
}
