package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.ScheduledExecutorService;

// Stand-in for a renamed Play services sync task: it runs on its service's executor once the
// device has a network connection.
public class ScanTask implements Runnable {
    public static final class Service {
        public final ScheduledExecutorService executor;

        public Service(ScheduledExecutorService executor) {
            this.executor = executor;
        }
    }

    public final Context context;
    public final Service service;
    public final Runnable work;

    public ScanTask(Context context, Service service, Runnable work) {
        this.context = context;
        this.service = service;
        this.work = work;
    }

    public boolean isReady() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    @Override
    public void run() {
        work.run();
    }
}
