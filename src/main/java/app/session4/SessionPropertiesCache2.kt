/*
 * Suspending storage for a last-displayed date string and a pilot flag, with a clear operation.
 */
package app.session4

interface SessionPropertiesCache2 {
    suspend fun clear()
    suspend fun getLastDisplayedDate(): String?
    suspend fun isUserInDrateVelPilot(): Boolean
    suspend fun saveLastDisplayedDate(formattedDate: String)
    suspend fun setUserIsInDrateVelPilot(isInPilot: Boolean)
}
