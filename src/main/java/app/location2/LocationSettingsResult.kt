package app.location2

/**
 * Outcome of asking the user to turn on the device's location settings.
 */
sealed class LocationSettingsResult {
    object Resolved : LocationSettingsResult()
    object Cancelled : LocationSettingsResult()
}
