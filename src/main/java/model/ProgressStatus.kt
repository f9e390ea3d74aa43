package model

/** The progress of one delivery tracking stage. */
enum class ProgressStatus {
    INACTIVE,
    ON_GOING,
    COMPLETED,
    COMPLETED_WITH_FAILURE,
    FAILURE,
}
