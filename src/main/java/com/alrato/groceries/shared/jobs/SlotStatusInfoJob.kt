package com.alrato.groceries.shared.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import branch.BranchTracker
import di.Injector
import logging.Logger
import logging.LoggerImpl

class SlotStatusInfoJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    private val customerRepository = Injector.appComponent.customerRepository()
    private val branchTracker = BranchTracker()
    private val logger: Logger = LoggerImpl("SlotStatusInfoJob")

    override suspend fun doWork(): Result {
        // Any exception from the refresh or the branch reset is logged and ends the job with
        // Result.failure(), so the work is not retried.
        return kotlin.runCatching {
            customerRepository.refreshSlotBooked()
        }.mapCatching {
            // No branch on the booked slot: forget the stored branch
            if (it.slotInfo?.branchId == null) {
                branchTracker.reset()
            }
        }.onFailure {
            logger.log(throwable = it, message = "💥 Something went wrong when trying to fetch booked slot 💥")
        }.fold(
            onSuccess = {
                Result.success()
            },
            onFailure = {
                Result.failure()
            }
        )
    }

    companion object
}
