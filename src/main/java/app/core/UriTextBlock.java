package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.ByteStreamsKt;

/**
 * Reads the whole text of a document (kind 0), UTF-8, through the content resolver. A document
 * that can't be opened or read gives null.
 */
public final class UriTextBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;
    public final int kind;

    public UriTextBlock(Context context, Uri uri, Continuation continuation, int kind) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UriTextBlock(this.context, this.uri, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UriTextBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try (InputStream input = this.context.getContentResolver().openInputStream(this.uri)) {
            if (input == null) {
                return null;
            }
            return new String(ByteStreamsKt.readBytes(input), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
