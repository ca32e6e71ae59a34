package app.core;

/**
 * Stands in for Play services' SuccessContinuation (obfuscated): turns a task's result into the
 * next task.
 */
public interface bg3 {
    TaskSource c(Object result);
}
