/*
 * Holds five composable lambdas, each taking an onDismiss callback and passing it unchanged to one
 * InStoreBottomSheets content function. Because they are properties of an object, each lambda is
 * built once and the same instance is returned on every read.
 */
package com.alrato.groceries.features.instore

import androidx.compose.runtime.Composable

// Shared composable lambdas for the in-store bottom sheet contents.
internal object BottomSheetsContentsSingletons {

    /**
     * The caller supplies onDismiss; the lambda adds no handling of its own, so what dismissal
     * does is decided by the caller and the called content.
     */
    val bottomSheetLambda1: @Composable (() -> Unit) -> Unit = { onDismiss ->
        InStoreBottomSheets.showAccountLockedContent(
            onDismiss = onDismiss
        )
    }

    val bottomSheetLambda2: @Composable (() -> Unit) -> Unit = { onDismiss ->
        InStoreBottomSheets.showNetworkErrorContent(
            onDismiss = onDismiss
        )
    }

    val bottomSheetLambda3: @Composable (() -> Unit) -> Unit = { onDismiss ->
        InStoreBottomSheets.showGenericErrorContent(
            onDismiss = onDismiss
        )
    }

    val bottomSheetLambda4: @Composable (() -> Unit) -> Unit = { onDismiss ->
        InStoreBottomSheets.showWaitingForPaymentContent(
            onDismiss = onDismiss
        )
    }

    val bottomSheetLambda5: @Composable (() -> Unit) -> Unit = { onDismiss ->
        InStoreBottomSheets.showPendingRescanContent(
            onDismiss = onDismiss
        )
    }
}
