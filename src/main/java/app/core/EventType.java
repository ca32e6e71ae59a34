package app.core;

/** The kind of event a Dispatcher is given; ANY reaches every listener. */
public enum EventType {
    ANY
}
