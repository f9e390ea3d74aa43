/*
 * Creates a new session Identifier from a random UUID string on each call.
 */
package app.session3

import app.value.Identifier
import java.util.UUID

abstract class SessionIdFactory {
    companion object {
        fun createSessionId(): Identifier {
            val uuid = UUID.randomUUID().toString()
            return Identifier(uuid)
        }
    }
}
