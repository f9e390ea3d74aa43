/*
 * Two separate suspending flags, each of which can be checked and set but never unset.
 */
package app.customer4

interface StatusStore {
    suspend fun isFirstStatusSet(): Boolean
    suspend fun setFirstStatus()
    suspend fun isSecondStatusSet(): Boolean
    suspend fun setSecondStatus()
}
