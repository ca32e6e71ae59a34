package app.core;

import java.util.ArrayList;

// Stand-in for Ably's PendingMessageQueue (renamed internal): sent messages awaiting their ack.
public class PendingMessageQueue {
    public final ArrayList messages = new ArrayList();
}
