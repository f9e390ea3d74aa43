// Stand-in for the AWS Kinesis recorder (aws-android-sdk-kinesis, not served here): saveRecord keeps records in memory, submitAllRecords "submits" them by clearing them, as no stream is reachable.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder

import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.regions.Regions
import java.io.File

open class KinesisRecorder(
    val directory: File,
    val region: Regions,
    val credentialsProvider: AWSCredentialsProvider,
) {
    /** One saved record: the stream it is for and its data. */
    class Record(val streamName: String, val data: String)

    private val records = mutableListOf<Record>()

    /** The records saved and not yet submitted, oldest first. */
    val savedRecords: List<Record>
        get() = synchronized(records) { records.toList() }

    fun saveRecord(data: String, streamName: String) {
        synchronized(records) { records.add(Record(streamName, data)) }
    }

    fun submitAllRecords() {
        synchronized(records) { records.clear() }
    }
}
