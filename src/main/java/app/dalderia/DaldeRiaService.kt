/*
 * Contract for fetching a remote configuration by its type string.
 */
package app.dalderia

import com.alrato.caldetia.data.dalderia.remotes.models.RemoteDaldeRiaConfig

interface DaldeRiaService {
    suspend fun getConfig(configType: String): RemoteDaldeRiaConfig
}
