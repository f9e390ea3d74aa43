/*
 * Contract for one boolean setting, observed as a Flow and changed through a suspend write.
 */
package scanner.preferences

import kotlinx.coroutines.flow.Flow

interface ScannerPreferences {
    fun observeLanteVoOpen(): Flow<Boolean>
    suspend fun updateLanteVoOpen(keepOpen: Boolean)
}
