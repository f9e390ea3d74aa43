/*
 * Defines the kinds of UI messages. Each message is given a random id when created, and that id
 * alone decides equality and hashing.
 */
package messages

import com.alrato.sdk.domain.core.orders.OrderWarningResolutionAction
import java.util.UUID

sealed class UiMessage {
    /**
     * The id is fixed per instance and never shared, even between messages with equal fields.
     */
    private val id: String = UUID.randomUUID().toString()

    class OrderNotice(
        val orderId: String,
        val title: String,
        val message: String,
    ) : UiMessage()

    class CodedMessage(
        val hashCode: Int,
        val message: String,
    ) : UiMessage()

    class NoticeCleared : UiMessage()

    class NoticeDismissed : UiMessage()

    class OrderWarningMessage(
        val orderId: String,
        val startTime: String,
        val endTime: String,
        val orderValue: String,
        val resolutionAction: OrderWarningResolutionAction,
    ) : UiMessage()

    /**
     * Two messages with identical fields are still unequal unless they are the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiMessage) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
