package alert

/**
 * The body of an inline Alert.
 */
sealed interface AlertText {
    /** Text shown as it is, with no links or styling. */
    data class Plain(val text: String) : AlertText
}
