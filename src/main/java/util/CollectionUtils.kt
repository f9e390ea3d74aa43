package util

import app.calbevik.ValtaViaMessage
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaConfigurableMessage
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

object CollectionUtils {

    /**
     * Turns the remote delivery pass messages into dated messages. An entry without text or with a
     * missing or unparsable ISO-8601 date is skipped; a null list gives an empty one.
     */
    fun toConfigurableMessages(messages: List<ValtaViaMessage>?): List<ValtaViaConfigurableMessage> =
        messages.orEmpty().mapNotNull { message ->
            val text = message.text ?: return@mapNotNull null
            try {
                ValtaViaConfigurableMessage(
                    startDate = OffsetDateTime.parse(message.startDate ?: return@mapNotNull null),
                    endDate = OffsetDateTime.parse(message.endDate ?: return@mapNotNull null),
                    text = text
                )
            } catch (e: DateTimeParseException) {
                null
            }
        }
}
