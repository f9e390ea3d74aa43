package app.deeplink

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.util.Xml
import app.analytics.AnalyticsTest
import app.deeplink.DeepLinkTest.Companion.app
import app.deeplink.DeepLinkTest.Companion.settle
import app.deeplink.DeepLinkTest.Companion.withServer
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity
import com.alrato.groceries.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

/**
 * Launcher shortcuts: the launcher reads the shortcuts that the launcher activity's android.app.shortcuts meta-data
 * names and starts one's intent as Android does; the offers shortcut opens the offers screen, which reports the
 * shortcut's use to the system and its click to analytics.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class, shadows = [AnalyticsTest.LoggedEvents::class])
class ShortcutsTest {

  @Test
  fun theOffersShortcutOpensOffersWhichReportsIt() = withServer {
    val shortcuts = launcherShortcuts()
    assertEquals(setOf("offers", "search", "raltezo_card", "book_slot"), shortcuts.keys)
    val offers = AppStart.follow(app, shortcuts.getValue("offers"), stackTop = true)!!
    assertEquals(ProductCatalogueActivity::class.java, offers.javaClass)
    settle { "offers" in shadowOf(app.getSystemService(ShortcutManager::class.java)).reportedShortcutsUsed }
    settle { AnalyticsTest.logged.any { (name, params) -> name == "shortcuts_click" && params?.getString("shortcuts_clicked") == "offers" } }
  }

  /** The launcher's part: the launcher activity's shortcuts, each id with its intent. */
  private fun launcherShortcuts(): Map<String, Intent> {
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!
    val xml = app.packageManager.getActivityInfo(launcher, PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts")
    val parser = app.resources.getXml(xml)
    val shortcuts = mutableMapOf<String, Intent>()
    var id = ""
    while (parser.next() != XmlPullParser.END_DOCUMENT) {
      if (parser.eventType != XmlPullParser.START_TAG) continue
      if (parser.name == "shortcut") id = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "shortcutId")
      if (parser.name == "intent") shortcuts[id] = Intent.parseIntent(app.resources, parser, Xml.asAttributeSet(parser))
    }
    return shortcuts
  }
}
