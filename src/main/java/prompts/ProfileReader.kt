/*
 * Exposes the remote config's summary as seasonal banner content, which may be null.
 */
package prompts

import app.banner.SeasonalBannerContent
import app.featuretoggle.RemoteConfigProvider

class ProfileReader(
    private val remote: RemoteConfigProvider
) {

    fun getProfile(): SeasonalBannerContent? {
        return remote.summary
    }
}
