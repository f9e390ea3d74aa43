/*
 * Exposes the label read from the remote config provider on each call.
 */
package app.eligibility

import app.featuretoggle.RemoteConfigProvider

class RemoteStringSource(
    private val remote: RemoteConfigProvider
) {
    fun getValue(): String = remote.label
}
