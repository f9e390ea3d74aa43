/*
 * Returns the remote config provider's promptCount value each time it is called.
 */
package io

import app.featuretoggle.RemoteConfigProvider

class ConfigIntReaderB(
  private val remoteConfigHelper: RemoteConfigProvider
) {

  fun getSecondConfigInt(): Int {
    return remoteConfigHelper.promptCount
  }
}
