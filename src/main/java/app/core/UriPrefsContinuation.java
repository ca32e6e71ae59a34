package app.core;

import android.content.SharedPreferences;
import android.net.Uri;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * UriPrefsContinuation
 * importFromUri 挂起调用的续体
 */
public final class UriPrefsContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    /**
     * handleAuthUri keeps its progress here between suspensions.
     */
    public final ApiClient repository;

    public SharedPreferences prefs;
    public Uri uri;
    public String key;
    public long startTime;
    public long lastTime;
    public boolean flag;
    public String value;

    public UriPrefsContinuation(ApiClient repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit of label tells handleAuthUri that this call resumes a suspended run rather
        // than starting a new one.
        this.label |= 0x80000000;
        return this.repository.handleAuthUri(null, this);
    }
}
