/*
 * The two possible validation outcomes: VALID or NO_CONTENT, nothing else.
 */
package app.content4

enum class ValidationResult {
    VALID,
    NO_CONTENT
}
