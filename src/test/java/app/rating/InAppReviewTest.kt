package app.rating

import androidx.test.core.app.ApplicationProvider
import app.formatting.SubjectHolder
import app.utils.Optional
import checkoutstate.FeedbackType
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** The rating signal that the rating prompt sends after an order is taken up by the screen in front (Play's review). */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class InAppReviewTest {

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
    } finally {
      StubServer.stop()
    }
  }
}
