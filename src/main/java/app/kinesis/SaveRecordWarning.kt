/*
 * Singleton function returning the saveRecord warning, passed as checkNotMainThread's lazyMessage.
 */
package app.kinesis

internal object SaveRecordWarning : Function0<String> {
  override fun invoke(): String =
      "Kinesis recorder 'saveRecord()' is synchronous and must not run in the main thread."
}
