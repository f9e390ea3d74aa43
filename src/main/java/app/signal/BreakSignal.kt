package app.signal

/**
 * Singleton throwable; its only instance is [SIGNAL].
 */
class BreakSignal private constructor() : Throwable() {

  companion object {
    /**
     * The one shared instance; the private constructor means catch sites can match it by identity.
     */
    val SIGNAL = BreakSignal()
  }
}
