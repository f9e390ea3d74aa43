/*
 * Wraps KinesisRecorder's blocking saveRecord and submitAllRecords with a main-thread check before
 * delegating to the recorder.
 */
package app.kinesis

import app.ui.checkNotMainThread
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder

public fun KinesisRecorder.saveRecord(data: String, stream: String) {
  checkNotMainThread(
    lazyMessage = SaveRecordWarning
  )
  // Member functions take precedence over extensions, so this calls the recorder's own method
  // rather than recursing.
  this.saveRecord(data, stream)
}

public fun KinesisRecorder.submitAllRecords() {
  checkNotMainThread(
    lazyMessage = SubmitAllRecordsWarning
  )
  this.submitAllRecords()
}
