package app.core;

// Stand-in for the event a dialog's dismiss request carries (a back press or an outside touch),
// under the name DismissEvent; the handler only dismisses, so it has no members.
public interface DismissEvent {
}
