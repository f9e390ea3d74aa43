package com.alrato.groceries.features.checkout.forgottenfavourites.model

import com.alrato.database.feature.conflict.CachedConflict

/**
 * One-off events of the forgotten favourites list for its fragment to act on.
 */
sealed class ForgottenFavouritesViewEffect {
    /** A trolley change of a listed product met a conflict; the fragment hands it to the conflict flow. */
    data class ConflictDetected(val conflict: CachedConflict) : ForgottenFavouritesViewEffect()
}
