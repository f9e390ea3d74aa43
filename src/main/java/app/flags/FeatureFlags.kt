/*
 * Holds a process-wide flag that starts false and can only be switched on.
 */
package app.flags

object FeatureFlags {

  private val TAG = FeatureFlags::class.java.canonicalName

  private var enabled: Boolean = false

  @JvmStatic
  fun enable() {
    enabled = true
  }
}
