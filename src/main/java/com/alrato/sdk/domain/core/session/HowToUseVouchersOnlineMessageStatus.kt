/*
 * Suspending contract to record and read whether this message was dismissed.
 */
package com.alrato.sdk.domain.core.session

internal interface HowToUseVouchersOnlineMessageStatus {

    suspend fun setHowToUseVouchersOnlineMessageDismissed()

    suspend fun wasHowToUseVouchersOnlineMessageDismissed(): Boolean
}
