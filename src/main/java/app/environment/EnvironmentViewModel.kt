/*
 * Exposes the source's base URL, read once at construction, as environmentName.
 */
package app.environment

import androidx.lifecycle.ViewModel
import endpoints.UrlSource

class EnvironmentViewModel(
    private val environmentProvider: UrlSource,
) : ViewModel() {

    val environmentName: String = environmentProvider.getBaseUrl()
}
