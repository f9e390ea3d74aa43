/*
 * Wraps a CustomErrorEvent as a session-recording event. The constructor copies the wrapped
 * event's timestamp into the inherited field. Equality and hashing defer to the wrapped event.
 * toEvent maps its fields into a CustomError message.
 */
package norlavo

import com.solraren.proto.norlavo.v1.SessionRecordingV1
import com.solraren.proto.norlavo.v1.SessionRecordingV1.CustomError

class CustomErrorSrEvent(private val event: CustomErrorEvent) : Event() {

    init {
        timestamp = event.timestamp()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomErrorSrEvent) return false

        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        return event.hashCode()
    }

    override fun toString(): String {
        return "CustomErrorSrEvent(event=$event)"
    }

    override fun toEvent(): SessionRecordingV1.Event {
        return SessionRecordingV1.Event.newBuilder().apply {
            customError = CustomError.newBuilder().apply {
                // Null name, message and duration become "" and 0, because generated protobuf
                // setters reject null.
                name = event.name ?: ""
                message = event.message ?: ""
                duration = event.duration ?: 0
                addAllAttribute(event.attributes)
                timestamp = event.timestamp()
            }.build()
        }.build()
    }
}
