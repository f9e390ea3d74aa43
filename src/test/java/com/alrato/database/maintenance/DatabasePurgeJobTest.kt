package com.alrato.database.maintenance

import android.app.Application
import android.app.job.JobParameters
import android.os.PersistableBundle
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * Database purge job: the app's database, once built, schedules the daily purge for when the device is idle and
 * charging; the device's job scheduler (the host's part, played here) then runs it through WorkManager's job
 * service, and it succeeds.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class DatabasePurgeJobTest {

  @Test
  fun theScheduledPurgeRunsToSuccess() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      val purge = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("DatabasePurgeJobCreator").get().single() }
      assertTrue(purge().constraints.requiresDeviceIdle() && purge().constraints.requiresCharging())
      // Robolectric keeps no jobs of WorkManager's job-scheduler namespace: the job's extras are those WorkManager gives it.
      val extras = PersistableBundle().apply { putString("EXTRA_WORK_SPEC_ID", purge().id.toString()) }
      val service = Robolectric.buildService(SystemJobService::class.java).create().get()
      service.onStartJob(JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null))
      for (step in 1..200) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (shadowOf(service).isJobFinished) break
        Thread.sleep(50)
      }
      assertTrue(shadowOf(service).isJobFinished)
      assertFalse(shadowOf(service).isRescheduleNeeded)
      // Having run, the periodic job waits for its next period, a day on.
      assertEquals(WorkInfo.State.ENQUEUED, purge().state)
      assertTrue(purge().nextScheduleTimeMillis > System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12))
    } finally {
      StubServer.stop()
    }
  }
}
