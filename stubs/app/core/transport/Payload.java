package app.core.transport;

// Stand-in for datatransport's TransportContext under the name DeferredTask gives it (not
// app.core.Payload): the backend whose events are uploaded (no member of it is called here).
public abstract class Payload {
}
