/*
 * Declares a suspending call that turns IxtaLor parameters into remote slot messages, on top of
 * the inherited request permissions contract.
 */
package mitatra

import app.dependencies.RequestPermissions
import com.alrato.sdk.domain.core.mitatra.IxtaLorParams
import app.slots.message.RemoteSlotMessage

interface MitaTraApi : RequestPermissions {
    suspend fun getIxtaLor(params: IxtaLorParams): List<RemoteSlotMessage>
}
