package com.google.android.gms.common.api;

import android.app.PendingIntent;

// Stand-in for Play services' Status as its obfuscated fields read it: l is the status code (zero
// or less is success), n the resolution's PendingIntent when the failure can be resolved.
public final class Status {
    public final int l;
    public final PendingIntent n;

    public Status(int statusCode, PendingIntent resolution) {
        this.l = statusCode;
        this.n = resolution;
    }
}
