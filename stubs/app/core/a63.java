package app.core;

/**
 * Stands in for Play services' Tasks (obfuscated): C gives a task already completed with the value
 * (Tasks.forResult).
 */
public final class a63 {
    private a63() {
    }

    public static TaskSource C(Object value) {
        TaskSource task = new TaskSource();
        task.setResult(value);
        return task;
    }
}
