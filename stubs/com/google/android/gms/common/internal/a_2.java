package com.google.android.gms.common.internal;

import app.core.ConnectionResult;

// Stand-in for Play services' obfuscated BaseGmsClient (com.google.android.gms.common.internal.a):
// its connection-progress callbacks are reached through field i.
public abstract class a_2 {
    // Stand-in for BaseGmsClient.ConnectionProgressReportCallbacks: told how a connection ended.
    public interface ProgressCallbacks {
        void i(ConnectionResult result);
    }

    public ProgressCallbacks i;
}
