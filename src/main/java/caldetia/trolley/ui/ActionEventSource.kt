/*
 * Contract for a source that streams content states and can be asked to reload.
 */
package caldetia.trolley.ui

import app.caldetia.sheet.CaldeTiaState
import kotlinx.coroutines.flow.Flow

interface ActionEventSource {
  fun getActionFlow(): Flow<CaldeTiaState.ContentState>

  fun reload()
}
