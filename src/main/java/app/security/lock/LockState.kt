/*
 * Two lock levels, hard and soft. No behaviour is attached here.
 */
package app.security.lock

enum class LockState {
  HARD_LOCKED, SOFT_LOCKED
}
