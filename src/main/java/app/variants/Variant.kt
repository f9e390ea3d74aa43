package app.variants

/**
 * The status states the home screen's presenter emits from checkValtaViaStatus: SignedOut, or
 * Loading followed by Active, Available or Unavailable.
 */
sealed interface Variant {
    object SignedOut : Variant
    object Loading : Variant
    object Active : Variant
    object Available : Variant
    object Unavailable : Variant
}
