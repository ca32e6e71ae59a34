package app.core;

// Stand-in for a renamed library listener of status events and errors; true means handled.
public interface StatusListener {
    boolean onStatus(StatusEvent event);

    boolean onError(Exception e);
}
