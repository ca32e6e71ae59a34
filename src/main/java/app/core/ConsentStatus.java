package app.core;

/**
 * The answer kept for the update prompt: ACCEPTED once the update was agreed to but the store's
 * own flow could not take it (MultiTask kind 0). Only this value is named in the app's sources.
 */
public enum ConsentStatus {
    ACCEPTED
}
