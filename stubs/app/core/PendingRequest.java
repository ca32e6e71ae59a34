package app.core;

// Stand-in for a renamed Play services pending request entry.
public class PendingRequest {
}
