/*
 * Singleton function returning the submitAllRecords warning, passed as checkNotMainThread's
 * lazyMessage.
 */
package app.kinesis

internal object SubmitAllRecordsWarning : Function0<String> {
  override fun invoke(): String =
      "Kinesis recorder 'submitAllRecords()' is synchronous and must not run in the main thread."
}
