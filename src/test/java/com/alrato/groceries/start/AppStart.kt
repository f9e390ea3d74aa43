package com.alrato.groceries.start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import javax.inject.Named
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import java.util.concurrent.Executor
import org.robolectric.shadow.api.Shadow
import stubs.device.AndroidKeyStoreStandIn
import stubs.device.BarcodeScannerStandIn
import stubs.device.FusedLocationStandIn
import stubs.server.StubServer

/**
 * The start command (README): runs the app the way Android would, under Robolectric. The stand-in server
 * comes up, Robolectric creates the manifest's Application (HiltGroceriesApplication; the tests get a plain
 * Application from robolectric.properties), and the launcher activity is launched, or
 * `-Dstart.activity=<class>` or the deep link `-Dstart.link=<uri>`. Each activity the screen starts in turn
 * is followed, and the last one's texts are printed and its screenshot saved to target/start/<activity>.png.
 * Not a test: surefire runs it only when asked for with -Dtest=AppStart.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.alrato.groceries.HiltGroceriesApplication::class)
class AppStart {

  /**
   * Android starts the manifest's content providers before the Application; Robolectric does so only when asked.
   * The device keystore's stand-in is put in place before the Application too, and the fused location provider's
   * (stubs.device) through a shadow of LocationServices, for every test this runner runs.
   */
  class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass, defaultInjector()
    .bind(AndroidSandbox.TestEnvironmentSpec::class.java, AndroidSandbox.TestEnvironmentSpec(StartEnvironment::class.java))
    .bind(GlobalConfigProvider::class.java, GlobalConfigProvider {
      Config.Builder().setShadows(
        LocationServicesStandIn::class.java, ImageAnalysisStandIn::class.java, CameraProviderStandIn::class.java,
        CameraProviderCompanionStandIn::class.java, BarcodeScanningStandIn::class.java,
      ).build()
    })
    .build())

  /** Play services' LocationServices hands out the fused location provider's stand-in (stubs.device). */
  @Implements(LocationServices::class)
  class LocationServicesStandIn {
    companion object {
      @JvmStatic @Implementation
      fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        FusedLocationStandIn.client(context)

      @JvmStatic @Implementation
      fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient =
        FusedLocationStandIn.client(activity)
    }
  }

  /** CameraX's analysers go to the camera's stand-in (stubs.device.BarcodeScannerStandIn), which hands them frames. */
  @Implements(ImageAnalysis::class)
  class ImageAnalysisStandIn {
    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) = BarcodeScannerStandIn.attach(analyzer)

    @Implementation
    fun clearAnalyzer() = BarcodeScannerStandIn.detachAll()
  }

  /** The device has no camera for CameraX to open: the provider binds nothing and the stand-in feeds the analysers. */
  @Implements(ProcessCameraProvider::class)
  class CameraProviderStandIn {
    @Implementation
    fun unbindAll() = Unit

    @Implementation
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera? = null
  }

  @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion")
  class CameraProviderCompanionStandIn {
    @Implementation
    fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
      Futures.immediateFuture(Shadow.newInstanceOf(ProcessCameraProvider::class.java))
  }

  /** ML Kit's detector reads what the camera's stand-in holds in front of it. */
  @Implements(BarcodeScanning::class)
  class BarcodeScanningStandIn {
    companion object {
      @JvmStatic @Implementation
      fun getClient(options: BarcodeScannerOptions): BarcodeScanner = BarcodeScannerStandIn.scanner()
    }
  }

  class StartEnvironment(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    plugins: Array<TestEnvironmentLifecyclePlugin>,
  ) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {
    init {
      setInstallContentProviders(true)
      AndroidKeyStoreStandIn.install()
    }
  }

  @Test
  fun start() {
    // Frames run only as the clock moves on, so an endless animation (a shimmer, a spinner) can't keep the
    // looper busy for ever.
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      println("Application: ${app.javaClass.name}")
      System.getProperty("start.location")?.let { locate(app, it) }
      val link = System.getProperty("start.link")
      val name = System.getProperty("start.activity")
      val intent = when {
        link != null -> Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        name != null -> Intent().setClassName(app, name)
        else -> app.packageManager.getLaunchIntentForPackage(app.packageName)
          ?: error("the manifest names no launcher activity")
      }
      val screen = follow(app, intent, stackTop = link != null) ?: return
      println("Screen: ${screen.javaClass.name}")
      val root = screen.window.decorView
      texts(root).forEach { println("  $it") }
      val out = File("target/start").apply { mkdirs() }
      if (root.width > 0 && root.height > 0) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(out, "${screen.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
      }
    } finally {
      StubServer.stop()
    }
  }

  companion object {
    /**
     * The device is at `lat,lng` (-Dstart.location): the host's part of location. The user has allowed location
     * access, and the device's LocationManager (Robolectric's shadow) holds the fix that the fused provider's
     * stand-in hands the app.
     */
    fun locate(app: Application, latLng: String) {
      val (lat, lng) = latLng.split(',').map { it.trim().toDouble() }
      shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
      val fix = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 10f
        time = System.currentTimeMillis()
      }
      shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
      println("Location: $lat,$lng")
    }

    /**
     * Launches the activity the intent names, then each activity it starts in turn (five at most), the way
     * Android would, and returns the last one. With [stackTop] (a deep link's), of the activities one screen
     * starts at once only the top one is shown, as Android does; the launcher's tests go on through them all.
     */
    fun follow(app: Application, first: Intent, stackTop: Boolean = false): Activity? {
      var intent: Intent? = first
      var shown: Activity? = null
      var hops = 0
      while (intent != null && hops++ < 5) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)
          ?.activityInfo?.let { ComponentName(it.packageName, it.name) }
          ?: error("no activity answers $intent")
        println("Launch: ${component.className} ${intent.data ?: ""}")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, Intent(intent).setComponent(component)).setup().get()
        shown = activity
        intent = null
        drawEachFrame(activity.window.decorView)
        // The screen's background work runs on real threads: give it up to ten seconds, frame by frame.
        for (step in 1..200) {
          ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
          intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
          if (intent != null) break
          Thread.sleep(50)
        }
        // Of a task stack (a deep link's), Android shows the top activity; the ones beneath wait in the back stack.
        while (stackTop && shadowOf(app).nextStartedActivity != null) continue
      }
      return shown
    }

    /**
     * Draws the window as the display would each frame, when something in it has changed: Robolectric runs no draw
     * pass, and Compose lays out what changed since the view's last layout (a label's smaller style) and steps a
     * cross-fade only when drawn. Legacy graphics can't draw Compose's vectors: a test in that mode isn't drawn.
     */
    fun draw(root: View) {
      if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE && root.isDirty &&
        root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * Draws the window in each frame that changed it, where a display draws it: after the frame's layout, before the
     * work the frame posted runs (a sheet shown by a coroutine the frame's composition launched finds its new
     * content laid out, as on a phone).
     */
    fun drawEachFrame(root: View) {
      root.viewTreeObserver.addOnPreDrawListener { draw(root); true }
    }

    /** The texts and content descriptions a user sees, views and Compose nodes alike, in drawing order. */
    fun texts(view: View): List<String> {
      if (view.visibility != View.VISIBLE) return emptyList()
      val found = mutableListOf<String>()
      if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
      else view.contentDescription?.takeIf { it.isNotBlank() }?.let { found += "[$it]" }
      if (view is ViewRootForTest) found += semantics(view.semanticsOwner.unmergedRootSemanticsNode)
      if (view is ViewGroup) for (i in 0 until view.childCount) found += texts(view.getChildAt(i))
      return found
    }

    /**
     * Gathers into [seen] the texts shown, scrolling the screen's lists down a screenful a call (from the end, back to
     * the top) until [found] holds for them, as a user would: a product card is about as tall as Robolectric's screen.
     */
    fun scrollUntil(root: View, seen: MutableSet<String>, found: (Set<String>) -> Boolean): Boolean {
      seen += texts(root)
      if (found(seen)) return true
      lists(root).filter { it.layoutManager?.canScrollVertically() == true }
        .forEach { if (it.canScrollVertically(1)) it.scrollBy(0, it.height) else it.scrollToPosition(0) }
      return false
    }

    private fun lists(view: View): List<RecyclerView> = when {
      view.visibility != View.VISIBLE || view !is ViewGroup -> emptyList()
      else -> listOfNotNull(view as? RecyclerView) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
    }

    private fun semantics(node: SemanticsNode): List<String> {
      val found = mutableListOf<String>()
      node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
      node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { found += "[$it]" }
      node.children.forEach { found += semantics(it) }
      return found
    }
  }
}
