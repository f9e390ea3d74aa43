/*
 * Suspend block that reads the model's shop-expired result and hands it to a Boolean callback.
 */
package com.alrato.caldetia.presentation.sharedviewmodels

import kotlinx.coroutines.CoroutineScope

internal class BooleanResultCallback(
    private val callback: (Boolean) -> Unit,
    private val model: CaldeTiaSharedViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope argument is not used; the block only needs to be launched so the suspend
     * call can run.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val onResult = callback
        // The accessor returns a function, which is called here to get the current expired result.
        val result = CaldeTiaSharedViewModel.getHasShopExpired(model).invoke()
        onResult.invoke(result)
    }
}
