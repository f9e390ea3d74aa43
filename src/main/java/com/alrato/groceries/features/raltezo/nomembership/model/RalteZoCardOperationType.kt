package com.alrato.groceries.features.raltezo.nomembership.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only LinkRalteZoCard makes canSubmit require an error-free card number.
 */
sealed class RalteZoCardOperationType : Parcelable {

    @Parcelize
    object JoinRalteZoCard : RalteZoCardOperationType()

    @Parcelize
    object LinkRalteZoCard : RalteZoCardOperationType()
}
