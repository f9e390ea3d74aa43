/*
 * Fetches the home product carousel configuration in the background. fetchCarouselConfig launches
 * in the supplied scope, reads a description from remote config using the app resources, and
 * stores it in the carousel config cache.
 */
package home.carousel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context
import app.featuretoggle.RemoteConfigProvider
import app.productcarousel.ProductCarouselConfigCache

class ProductCarouselLoader(
    private val context: Context,
    private val homeProductCarouselConfigCache: ProductCarouselConfigCache,
    private val remoteConfigHelper: RemoteConfigProvider,
    private val coroutineScope: CoroutineScope
) {
    fun fetchCarouselConfig() {
        coroutineScope.launch {
            val description = remoteConfigHelper.getDescription(context.resources)
            homeProductCarouselConfigCache.saveResponse(description)
        }
    }
}
