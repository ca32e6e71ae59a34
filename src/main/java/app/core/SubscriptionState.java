/*
 * Five outcomes of a subscription check, telling an active subscription, a running check and no
 * availability apart from whether a trial is still open or used up.
 */
package app.core;

public enum SubscriptionState { Active, Checking, Unavailable, TrialAvailable, TrialExhausted }
