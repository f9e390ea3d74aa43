package zenvitra

import pipeline.EventPipelineStep
import processing.Encryptor
import processing.EventCompressor
import processing.UrlProcessor
import events.Event

/**
 * A specialized EventPipelineStep that only processes events with a 'statusCode' >= 400
 * and always encrypts them.
 */
class FilteringEventProcessor(
    private val urlProcessor: UrlProcessor,
    private val eventCompressor: EventCompressor,
    private val encryptor: Encryptor
) : EventPipelineStep {

    /**
     * Unlike EventProcessor, this skips configuration and anonymization and encrypts without
     * consulting any policy.
     */
    override fun process(rawEvent: Event): Event? {
        // 1. Guard Clause - Filter errors
        val statusCode = rawEvent.statusCode()
        if (statusCode < 400) return null

        var processedEvent = rawEvent

        // 2. Apply processing steps
        processedEvent = urlProcessor.process(processedEvent)

        // Compression must stay before encryption, because the encryptor receives the compressed
        // event.
        processedEvent = eventCompressor.compress(processedEvent)

        // 3. Always encrypt for error events
        return encryptor.encrypt(processedEvent)
    }
}
