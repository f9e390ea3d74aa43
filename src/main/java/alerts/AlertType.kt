package alerts

/**
 * The kind of an inline alert; it picks the alert's colours and icon.
 */
enum class AlertType {
    INFORMATION,
    WARNING,
    ERROR,
    SUCCESS
}
