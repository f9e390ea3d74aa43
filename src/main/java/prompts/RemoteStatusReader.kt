/*
 * Resolves the remote slug to the Variant whose name matches it ignoring case. It yields null when
 * nothing matches or any exception is thrown.
 */
package prompts

import app.experiment.Variant
import app.featuretoggle.RemoteConfigProvider

internal class RemoteStatusReader(private val remote: RemoteConfigProvider) {

    fun getRemoteStatus(): Variant? = try {
        remote.slug.let { slug -> Variant.values().find { variant -> variant.name.equals(slug, true) } }
    } catch (e: Exception) {
        null
    }
}
