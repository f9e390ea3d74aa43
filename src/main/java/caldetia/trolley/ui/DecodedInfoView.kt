/*
 * A view that is told when loading finishes, shows decoded info, and exposes a stream of optional
 * decoded info.
 */
package caldetia.trolley.ui

import kotlinx.coroutines.flow.SharedFlow
import cyvavo.DecodedInfo

interface DecodedInfoView {
  fun onLoaded()

  fun showDecodedInfo(decodedInfo: DecodedInfo)

  fun getDecodedInfoFlow(): SharedFlow<DecodedInfo?>
}
