package app.rating

import android.app.job.JobParameters
import android.content.Context
import android.os.PersistableBundle
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import app.rating.store.RatingStore
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import app.formatting.SubjectHolder
import app.utils.Optional
import checkoutstate.FeedbackType
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * The rating signal that the rating prompt sends after an order is taken up by the screen in front (Play's review);
 * once the review is done, the rating job is scheduled as a reminder, and when the device's job scheduler (the host's
 * part, played here) runs it, it prompts again. Play's review service can't be had here: its own test double stands in.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class, shadows = [InAppReviewTest.ReviewServiceStandIn::class])
class InAppReviewTest {

  @Implements(ReviewManagerFactory::class)
  class ReviewServiceStandIn {
    companion object {
      @JvmStatic @Implementation
      fun create(context: Context): ReviewManager = FakeReviewManager(context)
    }
  }

  @Test
  fun theRatingSignalStartsTheInAppReview() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<HiltGroceriesApplication>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
      SubjectHolder.tertiaryStateSubject.onNext(Optional.of(FeedbackType.RATING))
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
      assertFalse(SubjectHolder.tertiaryStateSubject.value!!.isPresent)
      idle { WorkManager.getInstance(app).getWorkInfosByTag("AppRatingJob").get().isNotEmpty() }
      val id = WorkManager.getInstance(app).getWorkInfosByTag("AppRatingJob").get().first().id
      val reminder = { WorkManager.getInstance(app).getWorkInfoById(id).get()!! }
      val extras = PersistableBundle().apply { putString("EXTRA_WORK_SPEC_ID", id.toString()) }
      val service = Robolectric.buildService(SystemJobService::class.java).create().get()
      service.onStartJob(JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null))
      idle { shadowOf(service).isJobFinished }
      assertEquals(WorkInfo.State.SUCCEEDED, reminder().state)
      // The job's prompt is recorded as displayed today.
      assertFalse(RatingStore(app).countDate.isEmpty())
    } finally {
      StubServer.stop()
    }
  }

  private fun idle(done: () -> Boolean) {
    for (step in 1..100) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (done()) return
      Thread.sleep(50)
    }
  }
}
