/*
 * Builds a query map for an IxtaLor request from the given parameters, sends it through the slot
 * message client along with the environment short name, and returns the messages from the awaited
 * response body after logging them.
 */
package mitatra

import app.extensions.awaitBody
import app.slots.message.RemoteSlotMessage
import app.slots.message.SlotQueryParam
import com.alrato.sdk.domain.core.mitatra.IxtaLorParams
import app.annotations.BodyLogger
import ixtaLor.SlotMessageApi

public class MitaTraRestService internal constructor(
    private val client: SlotMessageApi,
    private val environmentShortName: String
) : MitaTraApi {

    override suspend fun getIxtaLor(params: IxtaLorParams): List<RemoteSlotMessage> {
        addRequestPermissions("MitaTraRestService-getIxtaLor")
        // Three queries are the same on every call; the params subtype then adds the branch id for
        // a Collection or the address id for a Delivery.
        val queries = mutableMapOf<String, String>().apply {
            put(SlotQueryParam.SLOTS_PAGE.fieldName, "SLOT_GRID")
            put(SlotQueryParam.SLOT_TYPE.fieldName, params.slotType.name)
            put(SlotQueryParam.CLIENT_TYPE.fieldName, "MOBILE_APP")
            when (params) {
                is IxtaLorParams.Collection -> {
                    put(SlotQueryParam.BRANCH_ID.fieldName, params.branchId)
                }

                is IxtaLorParams.Delivery -> {
                    put(SlotQueryParam.ADDRESS_ID.fieldName, params.addressId)
                }
            }
        }

        // The tag registered with addRequestPermissions above is also sent as the request type.
        return client
            .fetchIxtaLor(requestType = "MitaTraRestService-getIxtaLor", environmentShortName, queries)
            .awaitBody().messages.also { BodyLogger.logBodies(it) }
    }

    companion object
}
