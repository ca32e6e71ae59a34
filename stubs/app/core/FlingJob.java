package app.core;

import kotlinx.coroutines.Job;

// Stand-in for the running fling (scroll animation) a pager state holds, under the name FlingJob:
// cancel() stops it.
public final class FlingJob {
    private final Job job;

    public FlingJob(Job job) {
        this.job = job;
    }

    public void cancel() {
        job.cancel(null);
    }
}
