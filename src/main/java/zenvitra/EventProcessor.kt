/*
 * Runs a raw event through a fixed chain of transforms and returns the result, or null to drop it.
 * Events with a status below 400 are dropped first. Events that remain go through URL processing,
 * configuration with project settings taken from the library's config state, PII anonymization and
 * compression. EncryptionPolicy then decides between encrypted and plain output.
 */
package zenvitra

import pipeline.EncryptionPolicy
import pipeline.EventPipelineStep
import processing.Encryptor
import processing.EventCompressor
import processing.EventConfigurator
import processing.PiiAnonymizer
import processing.UrlProcessor
import library.LibraryInterface
import events.Event

class EventProcessor(
    private val urlProcessor: UrlProcessor,
    private val eventConfigurator: EventConfigurator,
    private val piiAnonymizer: PiiAnonymizer,
    private val eventCompressor: EventCompressor,
    private val encryptor: Encryptor,
    private val libraryInterface: LibraryInterface
) : EventPipelineStep {

    override fun process(rawEvent: Event): Event? {
        val statusCode = rawEvent.statusCode()
        // For example, status 404 passes, while 399 returns null before any dependency is used.
        if (statusCode < 400) return null

        val app = libraryInterface.configState()
        // Null when there is no config state or project configuration. It is then passed on as
        // null to the configurator and the policy.
        val bugReports = app?.let { it.projectConfiguration()?.b() }

        var processedEvent = urlProcessor.process(rawEvent)

        processedEvent = eventConfigurator.configure(
            event = processedEvent,
            bugReports = bugReports
        )

        processedEvent = piiAnonymizer.anonymize(processedEvent)
        processedEvent = eventCompressor.compress(processedEvent)

        // The policy sees the compressed event, so each earlier step affects the decision.
        val shouldEncrypt = EncryptionPolicy.shouldEncrypt(
            event = processedEvent,
            ignoredErrors = bugReports?.g()
        )

        return if (shouldEncrypt) {
            encryptor.encrypt(processedEvent)
        } else {
            processedEvent.toPlain()
        }
    }
}
