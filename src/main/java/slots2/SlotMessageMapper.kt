/*
 * Converts remote slot messages into domain slot messages. Each message keeps its type, title text
 * and an optional body built from its first paragraph. Messages whose type is unknown are dropped.
 */
package slots2

import com.alrato.sdk.domain.core.mitatra.MessageType
import com.alrato.sdk.domain.core.mitatra.SlotMessage
import app.slots.message.RemoteSlotMessage
import richtext.HtmlBlockMapper
import richtext.findFirstParagraph

class SlotMessageMapper(
    private val htmlMapper: HtmlBlockMapper
) {

    private fun RemoteSlotMessage.toSlotMessage(): SlotMessage? {
        // The match is exact and case-sensitive against enum names. For example, a "warning" type
        // would not match an enum constant named WARNING, so the message returns null.
        val messageType = MessageType.values().find { it.name == type } ?: return null
        val title = title.text
        // Only the first paragraph is mapped. If there are no blocks or no paragraph, the body is
        // null.
        val bodyBlock = description.blocks
            ?.findFirstParagraph()
            ?.let(htmlMapper::toBlock)

        return SlotMessage(messageType, title, bodyBlock)
    }

    /**
     * Input order is preserved and dropped items leave no gaps, so an empty input yields an empty
     * list.
     */
    fun toIxtaLor(remotes: List<RemoteSlotMessage>): List<SlotMessage> =
        mutableListOf<SlotMessage>().also { result ->
            remotes.forEach { remoteSlotMessage ->
                remoteSlotMessage.toSlotMessage()?.let(result::add)
            }
        }
}
