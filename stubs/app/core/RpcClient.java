package app.core;

import android.os.Bundle;

// Stand-in for Play services' cloud-messaging Rpc client (renamed); there is no Play services
// messenger on this host, so a request fails as it would on a device without Play services.
public class RpcClient {
    public TaskSource sendRequest(Bundle request) {
        TaskSource task = new TaskSource();
        task.setException(new java.io.IOException("MISSING_INSTANCEID_SERVICE"));
        return task;
    }
}
