/*
 * Refreshes the customer's booked slot in the background and resets the branch tracker when the
 * refreshed slot has no branch id. The repository comes from the Dependencies entry point on the
 * application component when the worker is constructed. Any exception from the refresh or the
 * reset is logged and becomes Result.failure(), which WorkManager does not retry. Otherwise the
 * job reports success.
 */
package com.alrato.groceries.shared.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics9.BranchIdProperty as BranchTracker
import com.alrato.sdk.domain.core.customer.CustomerRepository
import dagger.hilt.android.EntryPointAccessors
import logging.Logger
import logging.GroceriesLogger as LoggerImpl

class SlotStatusInfoJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    private val customerRepository = EntryPointAccessors.fromApplication(context, Dependencies::class.java).customerRepository()
    private val branchTracker = BranchTracker()
    private val logger: Logger = LoggerImpl("SlotStatusInfoJob")

    override suspend fun doWork(): Result {
        // mapCatching also catches exceptions thrown by reset, so failures from either step reach
        // the same onFailure logging.
        return kotlin.runCatching {
            customerRepository.refreshSlotBooked()
        }.mapCatching {
            // No branch on the booked slot: forget the stored branch
            if (it.slotInfo?.branchId.isNullOrEmpty()) {
                branchTracker.reset()
            }
        }.onFailure {
            logger.logError(throwable = it, message = "💥 Something went wrong when trying to fetch booked slot 💥")
        }.fold(
            onSuccess = {
                Result.success()
            },
            onFailure = {
                Result.failure()
            }
        )
    }

    /** What the job takes from the app's singleton component. */
    @dagger.hilt.EntryPoint
    interface Dependencies {
        fun customerRepository(): CustomerRepository
    }

    companion object
}
