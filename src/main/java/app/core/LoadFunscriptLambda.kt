/*
 * Loads a funscript chosen by URI in two suspending stages. First the text is read on
 * Dispatchers.IO; then it is handed with a display file name to the loader on Dispatchers.Default,
 * which reports success as a Boolean. label records which stage is awaited, and fileName carries
 * the name across the second suspension for the success log. On success the state flags are
 * updated and, when the repository holds points, the bridge restarts in funscript mode. Every
 * normal return calls owner.close() first when busy is true.
 */
package app.core

import android.content.Context
import android.net.Uri
import com.segaiteam.sync.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

// Reads the funscript text from [uri], loads it and switches the bridge to funscript mode.
class LoadFunscriptLambda(
    val owner: SettingsViewModel,
    val uri: Uri,
    val player: RecordingManager,
    val viewModel: DataBridgeController,
    val androidContext: Context,
    val busy: MutableBooleanState,
    val loader: SettingsRepository,
    val isFunscriptLoaded: MutableBooleanState,
    val isLoading: MutableBooleanState,
    val hasFunscript: MutableBooleanState,
    val isReady: MutableBooleanState,
    completion: Continuation<Any?>?
) : SuspendLambda2(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0
    /**
     * Locals are lost on resume, so the name is stored here before the second suspension and read
     * back in branch 2.
     */
    var fileName: String? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadFunscriptLambda(owner, uri, player, viewModel, androidContext, busy, loader, isFunscriptLoaded, isLoading, hasFunscript, isReady, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as LoadFunscriptLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val name: String?
        val loaded: Any?
        when (label) {
            0, 1 -> {
                val text: Any?
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    label = 1
                    // If the read suspends, the coroutine resumes at label 1 with the text as its
                    // result.
                    text = Coroutines.withContext(Dispatchers.IO, SuspendTask(androidContext, uri, null, 0), this)
                    if (text === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    ResultChecks.throwOnFailure(result)
                    text = result
                }
                // A null text means nothing could be read, so the failure is logged and the method
                // returns without loading anything.
                val script = text as String?
                if (script == null) {
                    AppLog.logFormatted(R.string.funscript_load_failed, arrayOf<Any?>())
                    if (busy.value == true) {
                        owner.close()
                    }
                    return Unit
                }
                val segment = uri.lastPathSegment
                // This keeps the part after the last slash, or the whole segment when it has none:
                // "docs/a.funscript" gives "a.funscript", and "a.funscript" stays as it is. A URI
                // with no path segment is labelled "unknown.funscript".
                val fileLabel = if (segment != null) segment.substringAfterLast('/', segment) else "unknown.funscript"
                fileName = fileLabel
                label = 2
                // The Boolean result arrives either directly or through a resume at label 2.
                loaded = Coroutines.withContext(Dispatchers.Default, CoroutineTask(loader, script, fileLabel, null, 3), this)
                if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                name = fileLabel
            }
            2 -> {
                name = fileName
                ResultChecks.throwOnFailure(result)
                loaded = result
            }
            else -> {
                // Only labels 0 to 2 are valid resumption points.
                Failures.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (loaded as Boolean) {
            // If a funscript is already marked as loaded, recording is stopped and the flags are
            // flipped before the new script takes over.
            if (isFunscriptLoaded.value == true) {
                player.stopRecording()
                isFunscriptLoaded.value = false
                isLoading.value = true
            }
            hasFunscript.value = true
            isReady.value = true
            // Analysis on the current script is switched off if it is on; a null script is
            // skipped.
            owner.script?.let {
                val state = it.analysisEnabled
                if (state.value == true) state.value = false
            }
            viewModel.videoClock = SessionState(owner, 7)
            val status = viewModel.mode
            // The bridge is switched to funscript mode only when the loaded script has points.
            if (!viewModel.repository.points.isEmpty()) {
                // Running bridge work and the adaptive job are stopped and cleared before the mode
                // changes, and the sample buffer is emptied, so the funscript run starts from
                // clean state.
                viewModel.stop()
                viewModel.adaptiveJob?.cancel(null)
                viewModel.adaptiveJob = null
                // The mode is written only when it differs from FUNSCRIPT.
                if (status.value != BridgeMode.FUNSCRIPT) status.value = BridgeMode.FUNSCRIPT
                viewModel.resetAdaptive()
                viewModel.sampleBuffer.clear()
                viewModel.applyDisplayLevel()
                // The old funscript job is cancelled before a new one is launched, so only one
                // runs.
                viewModel.funscriptJob?.cancel(null)
                viewModel.funscriptJob = Coroutines.launch(viewModel.scope, null, null, DataBridgeTask(viewModel, null, 1), 3)
            }
            AppLog.logInfo(androidContext.getString(R.string.funscript_loaded, name))
        } else {
            // A false load result gets the same failure log as unreadable text.
            AppLog.logFormatted(R.string.funscript_load_failed, arrayOf<Any?>())
        }
        if (busy.value == true) {
            owner.close()
        }
        return Unit
    }
}
