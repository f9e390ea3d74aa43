/*
 * Acts as a CrashReporter that sends log lines and stack traces to a Kinesis stream as JSON
 * records. init enables recording and starts a scope that submits the stored records each time the
 * delay flow emits. recordException builds a KinesisLog from the held user and session ids and
 * saves it in that scope. flush disables recording and cancels the scope. init must run before any
 * qualifying recordException, because scope is lateinit.
 */
package kinesis.logging

import android.content.Context
import android.util.Log
import app.datetime.DelayFlowProvider
import app.datetime.toJson
import app.datetime.toStackTraceString
import app.identity.IdentityKey
import app.kinesis.saveRecord
import app.kinesis.submitAllRecords
import app.logging2.Logger
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import reporting.CrashReporter

/**
 * A [CrashReporter] that sends data to an AWS Kinesis stream.
 *
 * @constructor Creates a [KinesisLogger]
 * @property recorder the [KinesisRecorder]
 * @property dataStream Kinesis stream name to submit records to
 * @property appVersion Application version to log with all entries
 *
 */
internal class KinesisLogger(
    private val recorder: KinesisRecorder,
    private val dataStream: String,
    private val appVersion: String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CrashReporter {

    /**
     * Threshold used by recordException: entries of a lower level are dropped.
     */
    val level: Logger.LogLevel = Logger.LogLevel.DEBUG

    val tag: String = TAG

    private var enabled = false

    private var userId: String? = null

    private var sessionId: String? = null

    private lateinit var scope: CoroutineScope

    companion object {
        private const val TAG = "KinesisLogger"
    }

    /**
     * Only the user id and session id keys are kept and other keys are ignored; a null value
     * clears the stored id.
     */
    override fun setCustomKey(key: String, value: String?) {
        when (key) {
            IdentityKey.USER_ID.key -> userId = value
            IdentityKey.SESSION_ID.key -> sessionId = value
        }
    }

    override fun getSessionId(): String = sessionId.orEmpty()

    override fun recordException(type: Logger.LogLevel, t: Throwable?, vararg logs: String?) {
        val crashLog = t?.toStackTraceString() ?: ""
        // The stack trace is appended straight after the joined logs with no separator, and null
        // log entries are joined as the text null.
        val payload = logs.joinToString(separator = " ", postfix = crashLog)
        if (type >= level && enabled && payload.isNotBlank()) {
            val log = KinesisLog(
                payload = payload,
                priority = type.toString(),
                sessionId = sessionId,
                appVersion = appVersion,
                customerId = userId,
            )
            // Serialising and saving run on the scope's dispatcher, and any Throwable is only
            // logged, so a failing save never reaches the caller.
            scope.launch {
                try {
                    val data = log.toJson()
                    recorder.saveRecord(data, dataStream)
                } catch (e: Throwable) {
                    Log.e(TAG, "Error saving record on Kinesis.", e)
                }
            }
        }
    }

    override fun init(context: Context) {
        enabled = true
        // SupervisorJob stops one failing child from cancelling the whole scope, including the
        // submission loop.
        scope = CoroutineScope(dispatcher + SupervisorJob())
        scope.launch {
            DelayFlowProvider.delayFlow()
                .onEach { recorder.submitAllRecords() }
                .catch { error -> Log.e(TAG, "Error submitting records to Kinesis.", error) }
                .collect()
        }
    }

    /**
     * After flush, recordException drops every entry because enabled is false, and only another
     * init resumes recording.
     */
    override fun flush() {
        enabled = false
        scope.cancel()
    }
}
