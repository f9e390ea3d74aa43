/*
 * Records the app's screen for session replay. While started, it watches windows attach and
 * detach, hangs layout, pre-draw and touch listeners on each decor view, and on each throttled
 * draw merges all observed windows into one ViewLight tree and takes a screenshot. MainThreadPool
 * then masks the tree, applies the screenshot and turns it into mutation events, which join
 * pending gesture and provider events in eventsToBatchProcessor under lock. createBatch cuts that
 * pending data into batches, which are stored and dispatched on the IO pool. startRecording must
 * run before callbacks are useful, and stopRecording undoes every registration it made.
 */
package norlavo

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import bridge.BridgeEventListener
import bridge.BridgeManager
import com.solraren.android.api.bridge.flutter.FlutterInterface
import com.solraren.android.core.features.config.model.QualityLevel
import com.solraren.proto.norlavo.v1.SessionRecordingV1.EventPayload
import app.container.AppContainer
import core.CoreModule
import device.DeviceInfo
import featureflags.FeatureFlagChecker
import logging.Logger
import observers.ViewLifecycleObserver
import preferences.PreferencesKey
import norlavo.ScreenGrabber.ScreenshotData
import utils.SystemClockProvider
import viewlight.ViewLight
import viewtree.ViewTreeListenerRegistry
import viewtree.ViewType
import viewtree.ViewWindowListener
import viewtree.getTouchListeners
import viewtree.getViewType
import viewtree.getWindowFromView
import viewtree.getWindowToken
import viewtree.onDecorViewAvailable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * startRecording registers this object with the bridge manager, the view tree registry, the
 * lifecycle owner and as sessionStateManager.listener. stopRecording clears each of these, so
 * callbacks arrive only between the two calls.
 */
internal class NorlaVoProcessor(
  private val application: Application,

  private val norlaVoConfiguration: RemoteFlagSource,
  samplingMode: SamplingModeTag,
  norlaVoMaskingStateManager: NorlaVoMaskingStateManager,
  deviceInfo: DeviceInfo,

  private val lifecycleOwner: LifecycleOwner,

  private val bridgeManager: BridgeManager,
  private val sessionStateManager: CategoryBinding,

  private val qualitySettings: QualitySettings,

  private val batchStorageProcessor: BatchStorageProcessor,
  private val appStateEventProvider: AppStateEventProvider,
  private val gestureEventProvider: GestureEventProvider,
  private val eventsProvidersManager: EventsProvidersManager,

  private val stoppableEventProviders: List<StoppableEventProvider>,
  private val viewMutationEventProvider: LifecycleState,

  private val startStopEventProvider: NorlaVoStarter,
  private val multiWindowTouchEventProvider: MultiWindowTouchEventProvider,

  srQuickLink: ContentBinding2,
) : ReplayLifecycleListener,
  FilterSortLauncher,
  ViewWindowListener,
  BridgeEventListener {

  /**
   * Called after each asynchronous store in storeBatchAsync, so every stored batch is followed by
   * a dispatch attempt.
   */
  private val batchDispatcher = BatchDispatcher(
    deviceInfo,
    norlaVoConfiguration,
    batchStorageProcessor
  )
  /**
   * Main-looper handler shared by the throttle and every posted draw, so drawOnLayoutTask runs on
   * the UI thread whichever path schedules it.
   */
  private val handler = Handler(Looper.getMainLooper())

  /**
   * Also passed to urlGenerator as a parameter provider, so setting startTime changes the metadata
   * of batches created afterwards.
   */
  private val recordingStartTimeProvider = RecordingStartTimeProvider()
  /**
   * The 200 ms interval is only a starting value, because drawOnLayoutTask overwrites it with 1000
   * / frameRate (frameRate 5 gives 200, frameRate 10 gives 100, frameRate 3 gives 333 through
   * integer division).
   */
  private val throttleOperator = ThrottledRunner(
    SystemClockProvider(),
    handler,
    200L
  )

  private val urlGenerator = UrlGenerator(
    norlaVoConfiguration,
    EnvironmentProvider(
      AppContainer.obtainInstance(application).storage,
      AppContainer.obtainInstance(application).remoteConfigStore
    ),
    CoreModule.getInstance(application).session,
    listOf<UrlParameterProvider>(
      RecordingTypeProvider(samplingMode),
      recordingStartTimeProvider,
      LastEventTimeProvider(LastEventTimeTracker()),
      EtrScreenEventUrlProvider(EtrScreenEventTracker()),
      EtrSessionEventUrlProvider(EtrSessionEventTracker())
    ),
    NorlaVoDependencies.urlEncoder,
    deviceInfo.deviceDetails
  )

  /**
   * The flag is read once here, so toggling it later does not switch implementations for this
   * processor.
   */
  private val recyclableViewAppearance: RecyclableViewAppearance =
    if (FeatureFlagChecker.isEnabled(AppContainer.getFeatureFlags(), "sr_new_image_processor")) {
      NewRecyclableViewAppearance(deviceInfo)
    } else {
      LegacyRecyclableViewAppearance()
    }
  /**
   * The position type is fixed at construction: relative when a bridge is enabled, absolute
   * otherwise.
   */
  private val eventsToBatchProcessor = EventsToBatchProcessor(
    if (bridgeManager.isBridgeEnabled()) {
      EventPayload.PositionType.POSITION_RELATIVE
    } else {
      EventPayload.PositionType.POSITION_ABSOLUTE
    }
  )

  /**
   * onSessionStateChanged, onEvent and startRecording add screen actions and start events through
   * this provider's batchProcessor.
   */
  private val screenViewEventProvider = ScreenViewEventProvider(eventsToBatchProcessor)

  /**
   * isStarted is a simple flag to know if session replay was started or not
   * it is tracked in startRecording and stopRecording only
   *
   */
  private var isStarted = false

  /**
   * animationInProgress tells whether any of the observed views is currently animating.
   */
  private var animationInProgress = false

  /**
   * animationDetector reports if any animation is playing. It is null when animation detection is disabled.
   */
  private val animationDetector: AnimationDetector? =
    if (!FeatureFlagChecker.isEnabled(AppContainer.getFeatureFlags(), "sr_detect_animations") &&
      !AppContainer.obtainInstance(application).storage.getBoolean(
        PreferencesKey.DEVELOPER_SESSION_REPLAY_FORCE_ANIMATION_DETECTION,
        false
      )
    ) {
      // Detection is off only when both the flag and the developer preference are off; either one
      // turns it on.
      null
    } else {
      val clock = SystemClockProvider()
      // The detector and its reporter share one clock instance.
      AnimationDetector(clock, AnimatedViewRegistry(), AnimationReporter(srQuickLink, clock))
    }

  /**
   * Receives the possibly null detector, so forced masking is resolved without animation input
   * when detection is off.
   */
  private val forceMaskingResolver = ForceMaskingResolver(norlaVoConfiguration, animationDetector)

  /**
   * Cleared in stopRecording together with the capturer, image cache and view pools.
   */
  private val viewCache = ViewCache()
  /**
   * Used only when no bridge is enabled. drawOnLayoutTask resets its forceMaskingSource for every
   * frame.
   */
  private val viewLightMaskingResolver = ViewLightMaskingResolver(norlaVoConfiguration)
  private val viewMaskingTagger = ViewMaskingTagger(norlaVoMaskingStateManager)

  /**
   * androidViewToViewLightConverter sequentially adapts the view hierarchy into a serializable
   * format.
   */
  private val androidViewToViewLightConverter = AndroidViewToViewLightConverter(
    SystemClockProvider(),
    NorlaVoDependencies.viewLightConfig,
    animationDetector,
    viewCache,
    viewMaskingTagger
  )

  private val gestureEventViewMapper = GestureEventViewMapper()
  /**
   * Its viewCallbacks map, keyed by registered view, is also the monitor for every register and
   * unregister step.
   */
  private val windowManager = ViewWindowManager()
  private val norlaVoTreeLogger = NorlaVoTreeLogger(
    application.applicationContext,
    AppContainer.obtainInstance(application).storage
  )
  private val screenCapturer = ScreenCapturer(
    norlaVoConfiguration,
    norlaVoTreeLogger
  )
  private val logger = Logger("NorlaVoProcessor")

  /**
   * Guards eventsToBatchProcessor and batch creation, which are reached from the UI thread,
   * MainThreadPool and onEvent callers. Java monitors are reentrant, so createBatch can be called
   * while this lock is already held.
   */
  private val lock = Any()

  @androidx.annotation.VisibleForTesting
  internal val lifecycleObserver = ViewLifecycleObserver(this)

  /**
   * Lazy, so the system service is looked up only on the first getScreenSize call.
   */
  private val androidWindowManager = lazy {
    application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
  }

  /**
   * Views of UNKNOWN type are ignored. Otherwise, attaching registers listeners on the window's
   * decor view, and detaching unregisters both that decor view and the view itself.
   */
  override fun onViewWindowChanged(view: View, isAttachedToWindow: Boolean) {
    when (getViewType(view)) {
      ViewType.UNKNOWN -> return

      else -> {}
    }

    // The result is null when the view has no window, or when its window reports no decor view. In
    // that case the view itself is registered instead. The detach branch always yields true.
    val success = if (isAttachedToWindow) {
      getWindowFromView(view)?.let { attachedWindow ->
        if (getWindowToken(view) == 0) {
          attachedWindow.onDecorViewAvailable { registerViewListeners(it) }
        } else {
          attachedWindow.peekDecorView()?.let { registerViewListeners(it) }
        }
      }
    } else {
      getWindowFromView(view)?.let { detachedWindow ->
        detachedWindow.peekDecorView()?.let { windowManager.unregister(it) }
      }
      // The containsKey check runs under the map's monitor, so only a view that was registered
      // directly is unregistered.
      synchronized(windowManager.viewCallbacks) {
        if (windowManager.viewCallbacks.containsKey(view)) {
          windowManager.unregister(view)
        }
      }
      true
    }

    if (success == null) {
      registerViewListeners(view)
    }
  }

  /**
   * Drains pending events on the caller's thread, then on MainThreadPool closes the current batch
   * with an AccountScreenAction. It then adds a RecordingStartEvent so the next batch starts with
   * it, and posts a fresh draw.
   */
  override fun onSessionStateChanged(currentSessionState: SessionState) {
    val currentTime = System.currentTimeMillis()
    // Copying and clearing under the manager's monitor means an event added concurrently lands
    // either in this copy or in the next drain, but not in both.
    val events = synchronized(eventsProvidersManager) {
      val pendingEvents = eventsProvidersManager.pendingEvents.toList()
      eventsProvidersManager.pendingEvents.clear()
      pendingEvents
    }

    MainThreadPool.run {
      synchronized(lock) {
        eventsToBatchProcessor.addEvents(events)
        screenViewEventProvider.batchProcessor.addEvents(listOf(AccountScreenAction(currentTime)))

        // The batch is cut before the start event is added, so the start event goes into the
        // following batch rather than this one.
        storeBatchAsync(createBatch(currentSessionState))

        screenViewEventProvider.batchProcessor.addEvents(listOf(RecordingStartEvent(currentTime)))

        // Optional reset of mutation state, image cache and both view pools, so that frames
        // recorded after the session change are built from scratch.
        if (norlaVoConfiguration.isCacheResetEnabled()) {
          viewMutationEventProvider.reset()
          recyclableViewAppearance.imageCache.cache.evictAll()
          val viewPools = recyclableViewAppearance.viewPools
          viewPools.primaryPool.clear()
          viewPools.secondaryPool.clear()
        }
      }

      // Set after createBatch has run, so the closed batch's URL still carries the previous start
      // time.
      recordingStartTimeProvider.startTime = currentTime
    }

    postDrawTask()
  }

  /**
   * Unlike the other paths, this collects events with collectAllEvents and stores the batch
   * synchronously on the caller's thread, with no dispatch afterwards.
   */
  override fun onEvent(event: AppEvent) {
    synchronized(lock) {
      val allPendingEvents = eventsProvidersManager.collectAllEvents()
      eventsToBatchProcessor.addEvents(allPendingEvents)
      eventsToBatchProcessor.addEvents(listOf(event))

      screenViewEventProvider.batchProcessor.addEvents(listOf(AccountScreenAction(System.currentTimeMillis())))
      val batch = createBatch(sessionStateManager.currentState())
      batchStorageProcessor.store(batch)
    }
  }

  /**
   * Removing this listener from the registry first stops new window callbacks before the
   * providers, pending events, registered views and caches are torn down.
   */
  override fun stopRecording() {
    ViewTreeListenerRegistry.getListeners().remove(this)
    stoppableEventProviders.forEach { it.stop() }
    synchronized(eventsProvidersManager) {
      eventsProvidersManager.pendingEvents.clear()
    }
    windowManager.clear()

    viewCache.clear()
    screenCapturer.viewCapturer.clear()
    recyclableViewAppearance.imageCache.cache.evictAll()
    val viewPools = recyclableViewAppearance.viewPools
    viewPools.primaryPool.clear()
    viewPools.secondaryPool.clear()

    lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    bridgeManager.setRecordingEnabled(false)
    bridgeManager.setListener(null)
    sessionStateManager.listener = null

    isStarted = false
  }

  /**
   * Order matters here. The start time and start event come first, listeners are registered next,
   * root views that already exist are replayed as attached, and isStarted is set before the first
   * draw.
   */
  override fun startRecording(isNewSession: Boolean) {
    val processorName =
      if (FeatureFlagChecker.isEnabled(AppContainer.getFeatureFlags(), "sr_new_image_processor")) {
        "new"
      } else {
        "old"
      }
    logger.info("Session Replay started with $processorName processor")

    startStopEventProvider.onRecordingStarted(isNewSession)
    val currentTime = System.currentTimeMillis()
    recordingStartTimeProvider.startTime = currentTime

    synchronized(lock) {
      screenViewEventProvider.batchProcessor.addEvents(listOf(RecordingStartEvent(currentTime)))
    }

    bridgeManager.setListener(this)
    ViewTreeListenerRegistry.getListeners().add(this)
    // Windows attached before recording started get listeners through this replay, because their
    // attach callbacks have already fired.
    ViewTreeListenerRegistry.getRootViews().forEach {
      onViewWindowChanged(it, true)
    }

    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

    sessionStateManager.listener = this

    // Tree-logger state and output are wiped only when the developer preference is on and this is
    // a new session, so a resumed session keeps appending to the same logs.
    if (norlaVoTreeLogger.preferences.getBoolean(
        PreferencesKey.DEVELOPER_SESSION_REPLAY_LOG_VIEWLIGHT_TREE,
        false
      ) && isNewSession
    ) {
      norlaVoTreeLogger.lastScreenshot = null
      norlaVoTreeLogger.lastViewLight = null
      norlaVoTreeLogger.treeIndex = 0
      if (norlaVoTreeLogger.outputDirectory.exists()) {
        norlaVoTreeLogger.outputDirectory.deleteRecursively()
      }
    }
    // Must be true before drawOnLayoutTask, because the posted check in scheduleEnableRecording
    // reads it.
    isStarted = true
    drawOnLayoutTask()
  }

  /**
   * Both view tree callbacks go through requestDraw, which throttles captures. Touch events go to
   * the multi-window provider and then, under the gesture provider's monitor, to its touch
   * tracker.
   */
  fun registerViewListeners(view: View) {
    val viewTreeListener = ViewTreeListenerCallbacks(
      {
        requestDraw()
        true
      },
      {
        requestDraw()
      },
      { event: MotionEvent ->
        multiWindowTouchEventProvider.onTouchEvent(event)
        synchronized(gestureEventProvider) {
          gestureEventProvider.touchTracker.onTouchEvent(event)
        }
      }
    )

    // Adding the listeners and recording the map entry share one monitor with unregister, so a
    // concurrent detach cannot see a half-registered view.
    synchronized(windowManager.viewCallbacks) {
      view.viewTreeObserver.addOnGlobalLayoutListener(viewTreeListener.globalLayoutListener)
      view.viewTreeObserver.addOnPreDrawListener(viewTreeListener.preDrawListener)
      getWindowFromView(view)?.let { window ->
        getTouchListeners(window).add(viewTreeListener.touchListener)
      }
      windowManager.viewCallbacks[view] = viewTreeListener
    }
  }

  /**
   * Store and dispatch run on the IO pool, and any exception there is logged and dropped. If the
   * executor rejects the task, the batch is neither stored nor dispatched, and only a warning is
   * logged.
   */
  fun storeBatchAsync(batchToStore: Batch) {
    val task = Runnable {
      try {
        batchStorageProcessor.store(batchToStore)
        batchDispatcher.dispatch()
      } catch (e: Exception) {
        LogUtils.logError(logger, "Something went wrong while trying to store or dispatch.", e)
      }
    }
    val threadPool = IoThreadPool.threadPool
    val isTaskAdded = synchronized(threadPool) {
      try {
        threadPool.executor.execute(task)
        true
      } catch (e: RejectedExecutionException) {
        threadPool.logger.error(e, "addTask failed")
        false
      }
    }
    if (!isTaskAdded) {
      IoThreadPool.logger.warning("the IOThreadPool is full, a task was skipped")
    }
  }

  /**
   * Builds the batch metadata from the session state, creates the batch from everything pending,
   * then clears the processor. The next batch therefore starts empty.
   */
  fun createBatch(sessionState: SessionState): Batch {
    synchronized(lock) {
      val newMetadata = urlGenerator.generateUrl(sessionState)
      val batchToStore = eventsToBatchProcessor.createBatch(newMetadata)
      eventsToBatchProcessor.clear()
      return batchToStore
    }
  }

  /**
   * The session state is read on the caller's thread before the hop, so the batch uses the state
   * at flush time.
   */
  fun flushPendingEvents() {
    val sessionState = sessionStateManager.currentState()
    val events = synchronized(eventsProvidersManager) {
      val pendingEvents = eventsProvidersManager.pendingEvents.toList()
      eventsProvidersManager.pendingEvents.clear()
      pendingEvents
    }
    MainThreadPool.run {
      synchronized(lock) {
        eventsToBatchProcessor.addEvents(events)
        storeBatchAsync(createBatch(sessionState))
      }
    }
  }

  /**
   * Only sets the flag and queries views while nothing animating has been found. For example, with
   * three observed views where the second is animating, the third is never queried. Without a
   * detector the result is false.
   */
  fun updateAnimationState() {
    val wasProcessingAnimation = animationInProgress
    animationInProgress = false

    windowManager.getObservedViews().forEach {
      if (!animationInProgress) {
        animationInProgress = animationDetector?.isAnimating(it) ?: false
      }
    }

    // animation just finished we need to redraw one last time
    if (wasProcessingAnimation && !animationInProgress) {
      handler.post { drawOnLayoutTask() }
    }
  }

  @androidx.annotation.VisibleForTesting
  fun getScreenSize(): Point {
    val point = Point()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val rect = androidWindowManager.value.currentWindowMetrics.bounds
      point.x = rect.width()
      point.y = rect.height()
    } else {
      @Suppress("DEPRECATION")
      androidWindowManager.value.defaultDisplay.getRealSize(point)
    }
    return point
  }

  /** Process the UI tasks on UI thread as part of the new processing pipeline.
   * @param viewLight the [ViewLight] that has been converted from the current view hierarchy
   * @param screenshot holder of the captured screenshot, or null when no screenshot was taken
   * @param events the events to process
   */
  fun finishUiThreadProcess(
    viewLight: ViewLight,
    screenshot: ScreenshotHolder<ScreenshotData>?,
    sessionState: SessionState,
    events: List<Event>
  ) {
    // The timestamp is taken here, after conversion, and becomes the capture time passed to
    // processViewLightTree.
    try {
      val currentTimeMillis = System.currentTimeMillis()
      qualitySettings.onFrameProcessed()
      logger.debug("Switching to worker thread")
      processOnWorkerThread(viewLight, currentTimeMillis, screenshot, sessionState, events)
    } catch (e: Exception) {
      LogUtils.logError(logger, "Something went wrong on completeUiThreadProcess.", e)
    }
  }

  fun processOnWorkerThread(
    viewLight: ViewLight,
    currentTimeMillis: Long,
    screenshot: ScreenshotHolder<ScreenshotData>?,
    sessionState: SessionState,
    events: List<Event>
  ) {
    // A holder that is present but yields null from get skips the frame entirely. A null holder,
    // as on the Flutter path, processes the tree without a screenshot.
    MainThreadPool.run {
      try {
        if (screenshot != null) {
          screenshot.get()?.let {
            processViewLightTree(viewLight, currentTimeMillis, it, sessionState, events)
          }
        } else {
          processViewLightTree(viewLight, currentTimeMillis, null, sessionState, events)
        }
      } catch (e: Exception) {
        LogUtils.logError(logger, "Something went wrong while processing sr events.", e)
      }
    }
  }

  /**
   * Method executed from the worker thread of the new pipeline.
   * @param viewLight representation of the current screen (view hierarchy)
   * @param timestamp refers to the value (in milliseconds) when the current screen got captured
   * @param screenshotData the captured screenshot, or null when none was taken
   */
  fun processViewLightTree(
    viewLight: ViewLight,
    timestamp: Long,
    screenshotData: ScreenshotData?,
    sessionState: SessionState,
    events: List<Event>
  ) {
    // With a bridge enabled, ViewLight masking is not applied here.
    if (!bridgeManager.isBridgeEnabled()) {
      viewLightMaskingResolver.applyMasking(viewLight, null)
    }

    if (norlaVoTreeLogger.preferences.getBoolean(
        PreferencesKey.DEVELOPER_SESSION_REPLAY_LOG_VIEWLIGHT_TREE,
        false
      )
    ) {
      norlaVoTreeLogger.apply {
        // The debug copy is immutable, so later reuse of the screenshot image does not change what
        // gets logged.
        this.lastScreenshot = screenshotData?.image?.getBitmap()?.copy(
          Bitmap.Config.RGB_565, // we lose transparency but gain memory!
          false // no need for mutability here
        )
        this.lastViewLight = viewLight
      }
    }

    if (screenshotData != null) {
      recyclableViewAppearance.applyScreenshot(viewLight, screenshotData)
    }

    if (norlaVoTreeLogger.preferences.getBoolean(
        PreferencesKey.DEVELOPER_SESSION_REPLAY_LOG_VIEWLIGHT_TREE,
        false
      )
    ) {
      norlaVoTreeLogger.logTree()
    }

    // Mutation events are computed outside the lock. Only adding them to the batch is
    // synchronized.
    val viewMutations = viewMutationEventProvider.getMutationEvents(viewLight, timestamp)
    synchronized(lock) {
      val srEvents = mutableListOf<GestureEvent>()

      // Capture events of type gesture must be updated before being persisted
      events.filterIsInstanceTo(srEvents)

      if (srEvents.isNotEmpty()) {
        gestureEventViewMapper.mapToViewLight(srEvents, viewLight)
      }

      // Create a new batch if the current one is too big to add the view hierarchy to it.
      if (eventsToBatchProcessor.pendingBatch.byteCount > eventsToBatchProcessor.maxBatchSize) {
        storeBatchAsync(createBatch(sessionState))
      }
      eventsToBatchProcessor.addEvents(events)
      eventsToBatchProcessor.addEvents(viewMutations)
    }
    // Called after every processed frame, so the bridge is enabled only once a frame has gone
    // through the pipeline.
    scheduleEnableRecording()
  }

  /**
   * Converts the observed windows into a single view light tree and captures the screen.
   */
  fun drawOnLayoutTask() {
    try {
      if (windowManager.getObservedViews().isEmpty()) return
      throttleOperator.interval = (1000 / qualitySettings.frameRate).toLong()
      qualitySettings.frameTracker.lastFrameTime = SystemClock.elapsedRealtime()
      animationDetector?.onFrameStart()
      val sessionState = sessionStateManager.currentState()
      val points = getScreenSize()

      // Reset for every frame. Any window that resolves to something other than NONE sets the
      // source, and the last such window wins. If one window resolves to NONE and a later one does
      // not, the later value is used.
      viewLightMaskingResolver.forceMaskingSource = ForceMaskingSource.NONE

      val rootAndroidView = windowManager.getObservedViews().mapIndexed { idx, child ->
        val forceMasking = forceMaskingResolver.resolve(child)

        if (forceMasking != ForceMaskingSource.NONE) {
          viewLightMaskingResolver.forceMaskingSource = forceMasking
        }

        // Never true for index 0. For example, on a 1080x2400 screen a 900x1200 dialog at index 1
        // is masked when the flag is on.
        val isSmallerChildMasked = idx > 0 &&
          (child.width < points.x || child.height < points.y) &&
          FeatureFlagChecker.isEnabled(AppContainer.getFeatureFlags(), "sr_multiwindow_force_mask")

        val root = androidViewToViewLightConverter.convert(child, isSmallerChildMasked).also {
          val tag = when (getViewType(child)) {
            ViewType.POPUP_WINDOW -> "window"
            ViewType.PHONE_WINDOW -> "window"
            ViewType.TOAST -> "toast"
            ViewType.TOOLTIP -> "tooltip"
            ViewType.UNKNOWN -> "this is ignored by capture"
          }

          // Labels look like "[window:0]" or "[toast:2]", pairing the window type with its
          // position in the observed list.
          it.setLabel("[$tag:$idx]")
          it.setWindowIndex(idx)
          val childCoordinates = IntArray(2)
          child.getLocationOnScreen(childCoordinates)
          androidViewToViewLightConverter.setScreenPosition(
            it,
            childCoordinates[0],
            childCoordinates[1]
          )
        }
        root
      }.let {
        // All per-window roots are merged into one tree sized to the screen.
        androidViewToViewLightConverter.mergeRoots(it, points)
      }

      // Returns before the pending events are drained, so events waiting for the first Flutter
      // event stay queued for a later frame.
      if (bridgeManager.isBridgeEnabled() && bridgeManager.isFlutterBridge() &&
        !FlutterInterface.isFirstFlutterEventAdded()
      ) {
        return
      }
      val events = synchronized(eventsProvidersManager) {
        val pendingEvents = eventsProvidersManager.pendingEvents.toList()
        eventsProvidersManager.pendingEvents.clear()
        pendingEvents
      }
      // The Flutter path hands over the tree without a screenshot, while other paths capture
      // pixels through captureScreen.
      if (bridgeManager.isBridgeEnabled() && bridgeManager.isFlutterBridge()) {
        if (FlutterInterface.isFirstFlutterEventAdded()) {
          finishUiThreadProcess(
            rootAndroidView,
            null,
            sessionState,
            events
          )
        }
      } else {
        captureScreen(
          windowManager.getObservedViews(),
          rootAndroidView,
          sessionState,
          events
        )
      }
    } catch (exception: Throwable) {
      // Catches Throwable, so errors from conversion or capture are logged instead of escaping the
      // draw callback.
      LogUtils.logError(logger, "Something went wrong in onDraw.", exception)
    }
  }

  /**
   * Schedules a throttled capture and updates the animation state.
   */
  fun requestDraw() {
    // Repeated requests within the interval go through throttleOperator. The animation state is
    // updated on every request, not just on throttled runs.
    throttleOperator.schedule(
      { drawOnLayoutTask() },
      throttleOperator.interval
    )

    updateAnimationState()
  }

  /**
   * Enables recording on the bridge once a capture has been processed,
   * unless the bridge is a Flutter one.
   */
  fun scheduleEnableRecording() {
    // Checked at scheduling time and again inside the posted task, because recording may stop or
    // the bridge may change in between.
    if (bridgeManager.isBridgeEnabled() && !bridgeManager.isFlutterBridge())
      handler.post {
        if (isStarted && bridgeManager.isBridgeEnabled() && !bridgeManager.isFlutterBridge()) {
          bridgeManager.setRecordingEnabled(true)
        }
      }
  }

  fun postDrawTask() {
    // Posting rather than calling directly runs the draw on the main looper even when the caller
    // is on MainThreadPool.
    handler.post { drawOnLayoutTask() }
  }

  /**
   * It will execute the final task of capturing's' it will draw the data from view
   * into a bitmap.
   */
  fun captureScreen(
    screenRoots: List<View>,
    viewLight: ViewLight,
    sessionState: SessionState,
    events: List<Event>
  ) {
    // qualityLevelIndex must be a valid index into QualityLevel.values().
    val densityScaleDown = QualityLevel.values()[qualitySettings.qualityLevelIndex].densityScaleDown
    val screenshotHolder = ScreenshotHolder<ScreenshotData>()
    if (FeatureFlagChecker.isEnabled(AppContainer.getFeatureFlags(), "sr_new_image_processor")) {
      screenCapturer.imagePreprocessor.prepare(viewLight)
    }
    if (screenRoots.isNotEmpty()) {
      // With tree logging off and the new processor on, the current screenshotData is handed over
      // without running the capture loop below.
      if (!screenCapturer.treeLogger.preferences.getBoolean(
          PreferencesKey.DEVELOPER_SESSION_REPLAY_LOG_VIEWLIGHT_TREE,
          false
        ) &&
        FeatureFlagChecker.isEnabled(AppContainer.getFeatureFlags(), "sr_new_image_processor")
      ) {
        screenshotHolder.set(screenCapturer.screenshotData)
        finishUiThreadProcess(viewLight, screenshotHolder, sessionState, events)
        return
      }
      try {
        val firstRoot = screenRoots.first()
        val density = firstRoot.context.resources.displayMetrics.density
        val screenshotData = screenCapturer.screenshotData
        // Example: density 3.0 and densityScaleDown 0.5 give a scale of 1.5, so a 1080x2400 first
        // root produces a 720x1600 image.
        val scale = density * densityScaleDown
        screenshotData.scale = scale
        val width = (firstRoot.width / scale).roundToInt()
        val height = (firstRoot.height / screenshotData.scale).roundToInt()
        screenshotData.image.resize(width, height)
        val location = IntArray(2)
        val latches = ArrayList<CountDownLatch>()
        for (root in screenRoots) {
          if (ViewCompat.U(root)) {
            root.getLocationOnScreen(location)
            val latch = screenCapturer.viewCapturer.capture(
              screenCapturer.screenshotData,
              root,
              location[0],
              location[1],
              scale
            )
            // Only non-null latches are collected and waited on.
            if (latch != null) {
              latches.add(latch)
            }
          }
        }
        // Each latch is waited on for up to 1000 ms in turn, so three slow captures can hold this
        // thread for about 3 s. A timeout continues without an error.
        for (latch in latches) {
          latch.await(1000L, TimeUnit.MILLISECONDS)
        }
      } catch (e: Exception) {
        LogUtils.logError(screenCapturer.logger, "Screen capture failed", e)
      }
    }
    // Reached after a failed capture or with no roots too, so a frame is still processed using
    // whatever screenshotData holds.
    screenshotHolder.set(screenCapturer.screenshotData)
    finishUiThreadProcess(viewLight, screenshotHolder, sessionState, events)
  }
}
