// Stand-in for the Heap Android SDK (not served here): the environment state (environment id, user, identity, current session and until when it lasts) that the web-view cookie writer reads.
package io.heap.core.common.proto

object EnvironmentStateProtos {

    class SessionInfo(val id: String)

    /** Like a protobuf message: absent fields read as empty, and hasX() tells absent from empty. */
    class EnvironmentState(
        val envId: String,
        val userId: String,
        private val session: SessionInfo? = null,
        /** Epoch millis until which the session lasts. */
        val sessionExpirationTime: Long = 0L,
        private val identityOrNull: String? = null,
    ) {
        val sessionInfo: SessionInfo get() = session ?: SessionInfo("")

        fun hasSessionInfo(): Boolean = session != null

        val identity: String get() = identityOrNull ?: ""

        fun hasIdentity(): Boolean = identityOrNull != null
    }
}
