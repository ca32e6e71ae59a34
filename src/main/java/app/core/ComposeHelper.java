/*
 * Offers two static helpers: a per-Context StateFlow of the global animator duration scale, and a
 * lookup of the CompositionParent stored in a view's tag. The StateFlow is built on the first
 * request for a Context, cached in a shared map under that map's lock, and returned for every
 * later request. It starts at the current setting value (1 when unset). A flow built from the
 * content resolver, the settings URI and a conflated channel feeds it through a sharing coroutine
 * on the main dispatcher.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.segaiteam.sync.R;

import java.util.LinkedHashMap;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ComposeHelper {
    /**
     * Maps each Context passed to getAnimatorScale to its read-only StateFlow; getAnimatorScale
     * holds this map's lock for every lookup and insert.
     */
    public static final LinkedHashMap contextScales = new LinkedHashMap<>();

    public static final StateFlow getAnimatorScale(Context context) {
        LinkedHashMap linkedHashMap = contextScales;
        StateFlow scale;
        // Holding the lock across both the lookup and the insert means two threads asking for the
        // same Context get one StateFlow and start one sharing coroutine, not two.
        synchronized (linkedHashMap) {
            Object result = linkedHashMap.get(context);
            if (result == null) {
                final ContentResolver contentResolver = context.getContentResolver();
                final Uri uri = Settings.Global.getUriFor("animator_duration_scale");
                // Capacity -1 is Channel.CONFLATED, so a burst of sends leaves only the latest
                // value waiting for the receiver.
                Channel channel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
                // Messages from an async Handler are not held back by synchronization barriers on
                // the main looper; this handler is passed, with the channel, to qq4.
                Handler async = Handler.createAsync(Looper.getMainLooper());
                final qq4 settingsObserver = new qq4(channel, async);
                s81 receiver = new s81(contentResolver, uri, settingsObserver, channel, context, null);
                Flow flow = FlowKt.flow(receiver);
                CompletableJob job = SupervisorKt.SupervisorJob(null);
                CoroutineContext scopeContext = job.plus(Dispatchers.getMain());
                // With WhileSubscribed(0, Long.MAX_VALUE), the upstream runs only while the state
                // has subscribers and stops as soon as the last one leaves. The last value is kept
                // rather than reset to the initial one.
                SharingStarted started = SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE);
                // If the setting key is missing, getFloat returns the default 1f, so readers see 1
                // until the upstream emits.
                Float initialScale = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1f);
                r05 sharing = pc.J(flow, 1);
                MutableStateFlow state = StateFlowKt.MutableStateFlow(initialScale);
                CoroutineContext sharingContext = (CoroutineContext) sharing.d;
                Flow upstream = (Flow) sharing.b;
                CoroutineStart start;
                // started is WhileSubscribed, not Eagerly, so this takes the UNDISPATCHED branch.
                // The sharing block therefore runs at once on the calling thread up to its first
                // suspension.
                if (started.equals(SharingStarted.Companion.getEagerly())) {
                    start = CoroutineStart.DEFAULT;
                } else {
                    start = CoroutineStart.UNDISPATCHED;
                }
                de sharingBlock = new de(started, upstream, state, initialScale, null);
                CoroutineContext coroutineContext = scopeContext.plus(sharingContext);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The dispatcher Dispatchers.Default is added only when the context is not already that
                // dispatcher and has no ContinuationInterceptor element.
                if (coroutineContext != dispatcher && coroutineContext.get(ContinuationInterceptor.Key) == null) {
                    coroutineContext = coroutineContext.plus(dispatcher);
                }
                AbstractCoroutine coroutine;
                if (start == CoroutineStart.LAZY) {
                    coroutine = new la2(coroutineContext, sharingBlock);
                } else {
                    coroutine = new b04(coroutineContext, true);
                }
                coroutine.start(start, coroutine, sharingBlock);
                // The map stores this read-only view, so repeated calls for the same Context
                // return the same instance.
                result = FlowKt.asStateFlow(state);
                linkedHashMap.put(context, result);
            }
            scale = (StateFlow) result;
        }
        return scale;
    }

    /**
     * Returns null when the view has no tag for that id or the tag is not a CompositionParent.
     */
    public static final CompositionParent getCompositionContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_composition_context);
        if (tag instanceof CompositionParent) {
            return (CompositionParent) tag;
        }
        return null;
    }
}
