/*
 * Enum giving each identity constant a fixed string key, exposed as key.
 */
package app.identity

enum class IdentityKey(val key: String) {
  USER_ID("userId"),
  SESSION_ID("sessionId")
}
