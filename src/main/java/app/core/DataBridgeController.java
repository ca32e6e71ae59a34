/*
 * Keeps connected devices in sync with a level that comes either from a native adaptive stroke
 * synthesizer or from fixed values, and publishes its state through Kotlin StateFlows. The
 * constructor sets up preferences, a lazily created device session, a supervised main-thread
 * coroutine scope and a sample buffer, and initializes both native components. start() turns on
 * video sync and launches the sync coroutine, while syncDevices pushes currentLevel to the
 * devices. applyUpdate writes synthesizer output into the shared state and then lets
 * updateAdaptiveSync start or cancel the adaptive coroutine. reset returns everything to idle
 * defaults, first leaving funscript mode if it is active.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;


import com.nornerix.app.device.model.DeviceInfo;
import com.nornerix.app.shared.NativeAdaptiveStrokeSynthesizer;
import com.nornerix.app.shared.NativePositionFilter;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DataBridgeController {
   /**
    * Shared instance, marked volatile so that a write on one thread is seen by the others.
    */
   public static volatile DataBridgeController instance;
   public static final BridgeCompanion Companion = new BridgeCompanion();
   public final Context appContext;
   public final SharedPreferences prefs;
   /**
    * Created on the first getController() call, which casts the value to BleScanner.
    */
   public final Lazy deviceSession$delegate;
   /**
    * The supervisor job keeps one failing child coroutine from cancelling the sync, adaptive and
    * script jobs that share this scope.
    */
   public final CoroutineScope scope;
   public final SettingsRepository repository;
   public final StrokeBuffer sampleBuffer;
   public final MutableStateFlow<BridgeMode> mode;
   public final MutableStateFlow<Integer> displayLevel;
   public final StateFlow displayLevelFlow;
   public final MutableStateFlow<Boolean> adaptiveEnabled;
   public final StateFlow adaptiveEnabledFlow;
   public final MutableStateFlow<SyncState> state;
   public final MutableStateFlow<Boolean> strokeActive;
   public final StateFlow strokeActiveFlow;
   public final MutableStateFlow<Integer> intensity;
   /**
    * start() and stop() replace or clear this job, and start() cancels any earlier job before
    * launching a new one.
    */
   public Job syncJob;
   /**
    * Null means no adaptive coroutine is running; updateAdaptiveSync relies on this, so
    * cancelAdaptive must clear it.
    */
   public Job adaptiveJob;
   public Job funscriptJob;
   public Job scriptJob;
   public FunScript currentScript;
   /**
    * Set only by start() and cleared by stop(); syncDevices does nothing while it is false.
    */
   public boolean syncing;
   public int primaryLevel;
   public int secondaryLevel;
   // 101 marks that no fixed level is set
   public int currentLevel;
   /**
    * Set from each StateUpdate and cleared in syncDevices once the level reaches 0 or 100, at
    * which point lastSyncTime is recorded.
    */
   public boolean timerArmed;
   public Integer lastSyncedLevel;
   public long lastSyncTime;
   public Function0 callback;
   // The video's current time in ms, read by the funscript job; null when no video plays.
   public Function0<Long> videoClock;
   /**
    * When set, it must return true for start() to run, and syncDevices stops syncing when it
    * returns false.
    */
   public Function0 gateCondition;

   public DataBridgeController(Context context) {
      super();
      this.appContext = context;
      this.prefs = this.appContext.getSharedPreferences("DataBridge", 0);
      this.deviceSession$delegate = LazyKt.lazy(new MergedFunction(6, this));
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
      CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
      // Coroutines run on the main dispatcher, so the launched tasks share these fields with
      // main-thread callers.
      this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(supervisorJob));
      this.repository = SettingsRepository.Companion.getInstance();
      StrokeBuffer buffer = new StrokeBuffer();
      buffer.positions = new SampleRing(23, false);
      buffer.velocities = new SampleRing(23, false);
      buffer.lastTime = -1.0;
      this.sampleBuffer = buffer;
      this.mode = StateFlowKt.MutableStateFlow(BridgeMode.AI);
      this.displayLevel = StateFlowKt.MutableStateFlow(101);
      this.displayLevelFlow = FlowKt.asStateFlow(this.displayLevel);
      // The adaptive setting is restored from preferences and defaults to false.
      this.adaptiveEnabled = StateFlowKt.MutableStateFlow(this.prefs.getBoolean("DataBridge.adaptiveRhythmEnabled", false));
      this.adaptiveEnabledFlow = FlowKt.asStateFlow(this.adaptiveEnabled);
      this.state = StateFlowKt.MutableStateFlow(SyncState.IDLE);
      this.strokeActive = StateFlowKt.MutableStateFlow(Boolean.FALSE);
      this.strokeActiveFlow = FlowKt.asStateFlow(this.strokeActive);
      this.intensity = StateFlowKt.MutableStateFlow(0);
      this.primaryLevel = 101;
      this.secondaryLevel = 101;
      this.currentLevel = 101;
      // The native components are initialized before any later process() or reset() call in this
      // class.
      NativePositionFilter.Companion.init();
      NativeAdaptiveStrokeSynthesizer.Companion.init();
   }

   /**
    * safeFallback becomes the level whenever the update is inactive; syncDevices passes
    * secondaryLevel here.
    */
   public final void applyUpdate(StateUpdate update, int safeFallback) {
      SyncState newState = StateLookup.fromCode(update.stateCode);
      this.state.setValue(newState);
      this.intensity.setValue(update.intensity);
      this.timerArmed = update.armTimer;
      if (update.active) {
         this.currentLevel = update.level;
         this.strokeActive.setValue(Boolean.TRUE);
      } else {
         this.currentLevel = safeFallback;
         this.strokeActive.setValue(Boolean.FALSE);
      }

      // strokeActive and intensity have just changed, so the adaptive job is checked again to
      // start or stop it.
      this.updateAdaptiveSync();
   }

   public final BleScanner getController() {
      return (BleScanner)this.deviceSession$delegate.getValue();
   }

   public final void reset() {
      // Leaving funscript mode cancels its job, switches back to AI and restarts the stored script
      // through launchScript.
      if (this.mode.getValue() == BridgeMode.FUNSCRIPT) {
         Job job = this.funscriptJob;
         if (job != null) {
            job.cancel(null);
         }

         this.funscriptJob = null;
         this.mode.setValue(BridgeMode.AI);
         FunScript script = this.currentScript;
         if (script != null) {
            this.launchScript(script);
         }
      }

      this.primaryLevel = 101;
      this.secondaryLevel = 101;
      this.currentLevel = 101;
      this.lastSyncedLevel = null;
      this.lastSyncTime = 0L;
      this.timerArmed = false;
      this.displayLevel.setValue(101);
      this.strokeActive.setValue(Boolean.FALSE);
      this.state.setValue(SyncState.IDLE);
      this.intensity.setValue(0);
      // The adaptive job is cancelled here, and resetAdaptive below cancels it again, which does
      // nothing the second time because the job field is already null.
      this.cancelAdaptive();
      NativePositionFilter.Companion.reset();
      this.sampleBuffer.clear();
      this.resetAdaptive();
      RecordingManager recorder = RecordingManager.Companion.getInstance(this.appContext);
      if (recorder.recording) {
         recorder.stopRecording();
      }
      // currentLevel is 101 at this point, so the display shows 101, and syncDevices(false) calls
      // syncAll without asking the synthesizer for a new update.
      this.applyDisplayLevel();
      this.syncDevices(false);
   }

   public final void applyDisplayLevel() {
      Integer level = this.currentLevel;
      this.displayLevel.setValue(level);
   }

   public final void updateAdaptiveSync() {
      // Every one of the five conditions must hold, and intensity must lie between 1 and 250
      // inclusive; for example, an intensity of 0 or 251 cancels the job.
      if (this.mode.getValue() == BridgeMode.AI && this.adaptiveEnabled.getValue() && this.strokeActive.getValue() && this.intensity.getValue() > 0 && this.intensity.getValue() <= 250) {
         // This check keeps a second adaptive coroutine from starting while one is already
         // running.
         if (this.adaptiveJob == null) {
            DataBridgeTask task = new DataBridgeTask(this, null, 0);
            this.adaptiveJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
         }
      } else {
         this.cancelAdaptive();
      }
   }

   public final void resetAdaptive() {
      NativeAdaptiveStrokeSynthesizer.Companion.reset();
      this.state.setValue(SyncState.IDLE);
      this.intensity.setValue(0);
      this.strokeActive.setValue(Boolean.FALSE);
      this.lastSyncTime = 0L;
      this.timerArmed = false;
      this.cancelAdaptive();
   }

   public final void syncDevices(boolean refreshAdaptive) {
      Function0 gate = this.gateCondition;
      // A gate that returns false stops syncing entirely rather than skipping only this round.
      if (gate == null || ((Boolean)gate.invoke()).booleanValue()) {
         // The rest of the method runs only while syncing and only with at least one connected
         // device.
         if (this.syncing && !((List)this.getController().getConnectedDevices().getValue()).isEmpty()) {
            long now = SystemClock.elapsedRealtime();
            // When asked, the method pulls synthesizer output for the current elapsedRealtime,
            // falling back to secondaryLevel if the update is inactive.
            if (refreshAdaptive && this.mode.getValue() == BridgeMode.AI && this.adaptiveEnabled.getValue()) {
               StateUpdate update = NativeAdaptiveStrokeSynthesizer.Companion.process(now);
               this.applyUpdate(update, this.secondaryLevel);
               this.applyDisplayLevel();
            }

            int level = this.currentLevel;
            MediaKind kind = MediaKind.VIDEO;
            // A level of 101 makes every device sync through syncAll; any other level goes only to
            // devices that have syncEnabled and are of type SYNC_ONE.
            if (level == 101) {
               this.getController().syncAll(kind);
            } else {
               BleScanner manager = this.getController();
               int targetLevel = this.currentLevel;
               for (DeviceInfo info : manager.getConnectedDevices().getValue()) {
                  if (info.syncEnabled && info.getDeviceType() == SyncMode.SYNC_ONE) {
                     manager.updateSyncLevel(info.id, targetLevel, kind);
                  }
               }
            }

            this.lastSyncedLevel = this.currentLevel;
            // For example, with timerArmed true and level 100, lastSyncTime becomes now and the
            // timer is disarmed, while a level of 50 leaves it armed.
            if (this.timerArmed && (this.currentLevel == 0 || this.currentLevel == 100)) {
               this.lastSyncTime = now;
               this.timerArmed = false;
            }

         }
      } else {
         this.stop();
      }
   }

   public final void start() {
      Function0 gate = this.gateCondition;
      // The method returns early if the gate refuses or if sync is already running, so repeated
      // calls cannot launch a second sync job.
      if (gate != null && !((Boolean)gate.invoke()).booleanValue() || this.syncing) {
         return;
      }

      this.syncing = true;
      this.getController().setVideoSync(true);
      Job job = this.syncJob;
      if (job != null) {
         // Any leftover job is cancelled before the new one replaces it.
         job.cancel(null);
      }

      DataBridgeTask task = new DataBridgeTask(this, null, 2);
      this.syncJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
   }

   public final void cancelAdaptive() {
      Job job = this.adaptiveJob;
      if (job != null) {
         job.cancel(null);
      }

      this.adaptiveJob = null;
   }

   public final void stop() {
      // The method does nothing when sync is not running, so calling it twice is harmless.
      if (this.syncing) {
         Job job = this.syncJob;
         if (job != null) {
            job.cancel(null);
         }

         this.syncJob = null;
         this.syncing = false;
         this.getController().setVideoSync(false);
      }
   }

   public final void launchScript(FunScript script) {
      // Only one script job runs at a time, because the previous one is cancelled before
      // relaunching.
      Job job = this.scriptJob;
      if (job != null) {
         job.cancel(null);
      }

      MergedTask task = new MergedTask(script, this, null, 19);
      this.scriptJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
   }
}
