/*
 * A contract for sources that push UiPushPermissions as conditions change.
 */
package app.slots2

import kotlinx.coroutines.flow.Flow
import ui.push.UiPushPermissions

interface SlotEventSource {
  fun events(): Flow<UiPushPermissions>
}
