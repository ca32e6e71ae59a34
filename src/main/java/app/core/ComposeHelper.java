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
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class ComposeHelper {
    /**
     * One scale state per Context, guarded by the map's own lock. Entries are never removed here,
     * so every Context passed in stays referenced.
     */
    public static final LinkedHashMap contextScales = new LinkedHashMap<>();

    /**
     * The first call for a context builds a flow that watches the global animator_duration_scale
     * setting. That flow is shared into a state seeded with the current value, which defaults to 1
     * when the setting is absent. Later calls return the cached state.
     */
    public static final u04 getAnimatorScale(Context context) {
        LinkedHashMap linkedHashMap = contextScales;
        u04 scale;
        synchronized (linkedHashMap) {
            Object result = linkedHashMap.get(context);
            if (result == null) {
                final ContentResolver contentResolver = context.getContentResolver();
                final Uri uri = Settings.Global.getUriFor("animator_duration_scale");
                v40 channel = pi0.c(-1, 6, null);
                // Settings-change callbacks are delivered through an async handler on the main
                // looper.
                Handler async = Handler.createAsync(Looper.getMainLooper());
                final qq4 settingsObserver = new qq4(channel, async);
                s81 receiver = new s81(contentResolver, uri, settingsObserver, channel, context, null);
                pv4 flow = new pv4(29, receiver);
                f44 job = gi4.b();
                tm0 scopeContext = bs4.R(job, gh2.a_3);
                l04 started = new l04(0L, Long.MAX_VALUE);
                Float initialScale = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1f);
                r05 sharing = pc.J(flow, 1);
                MutableStateFlow state = i12.e(initialScale);
                tm0 sharingContext = (tm0) sharing.d;
                uf1 upstream = (uf1) sharing.b;
                fn0 start;
                if (started.equals(qu3.a)) {
                    start = fn0.DEFAULT;
                } else {
                    start = fn0.UNDISPATCHED;
                }
                de sharingBlock = new de(started, upstream, state, initialScale, null);
                tm0 coroutineContext = us4.y(scopeContext, sharingContext, true);
                bv0 dispatcher = k11.a_3;
                // The dispatcher k11.a_3 is added only when the context is not already that
                // dispatcher and has no e9.H element.
                if (coroutineContext != dispatcher && coroutineContext.M(e9.H) == null) {
                    coroutineContext = coroutineContext.K(dispatcher);
                }
                t2 coroutine;
                if (start == fn0.LAZY) {
                    coroutine = new la2(coroutineContext, sharingBlock);
                } else {
                    coroutine = new b04(coroutineContext, true);
                }
                coroutine.i0(start, coroutine, sharingBlock);
                result = new pd3(state);
                linkedHashMap.put(context, result);
            }
            scale = (u04) result;
        }
        return scale;
    }

    /**
     * Returns null when the view has no tag for that id or the tag is not a tg0.
     */
    public static final tg0 getCompositionContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_composition_context);
        if (tag instanceof tg0) {
            return (tg0) tag;
        }
        return null;
    }
}
