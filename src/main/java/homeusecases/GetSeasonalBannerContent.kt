package homeusecases

import app.banner.SeasonalBannerContent
import app.featuretoggle.RemoteConfigProvider

/**
 * The seasonal banner of the remote configuration; null when none is configured or it can't be
 * read.
 */
class GetSeasonalBannerContent(private val remoteConfigProvider: RemoteConfigProvider) {
    operator fun invoke(): SeasonalBannerContent? =
        try {
            remoteConfigProvider.summary
        } catch (e: Exception) {
            null
        }
}
