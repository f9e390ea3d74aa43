package messaging

/**
 * The screen a configurable message was shown on, reported with its click.
 */
enum class MessageSource {
    HOME,
}
