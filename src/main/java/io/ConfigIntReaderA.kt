/*
 * Returns the remote config provider's version value each time it is called.
 */
package io

import app.featuretoggle.RemoteConfigProvider

class ConfigIntReaderA(
  private val remoteConfigHelper: RemoteConfigProvider
) {

  fun getFirstConfigInt(): Int {
    return remoteConfigHelper.version
  }
}
