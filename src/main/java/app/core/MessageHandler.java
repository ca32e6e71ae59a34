/*
 * Realtime message listener whose behavior is chosen by kind. Kind 0 captures an AblyRealtime
 * session, drops messages from that session's own connection, parses the payload as JSON and hands
 * it to one of the callbacks held in static fields of RealtimeManager. Any other kind just reports
 * the captured channel name to RealtimeManager.channelListener. Callbacks are read when each
 * message arrives, so setting or clearing them takes effect for the next message.
 */
package app.core;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.types.Message;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessageHandler implements MessageListener {
    public final int kind;
    public final Object captured;

    public MessageHandler(int i, Object obj) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final void onMessage(Message message) {
        switch (this.kind) {
            case 0:
                AblyRealtime session = (AblyRealtime) this.captured;
                RealtimeManager manager = RealtimeManager.INSTANCE;
                String connectionId = message.connectionId;
                // If either connection id is null, the message is not filtered out here.
                String ownConnectionId = session.connection.id;
                // Messages published from this device's own connection are ignored.
                if (connectionId != null && ownConnectionId != null && connectionId.equals(ownConnectionId)) {
                    return;
                }
                JSONObject jsonObject = RealtimeManager.toJsonObject(message.data);
                // A payload that does not convert to a JSONObject is dropped without any callback.
                if (jsonObject != null) {
                    String deviceId = jsonObject.optString("deviceId");
                    // optString returns an empty string for a missing key, so a message with a
                    // missing or empty deviceId is dropped.
                    if (deviceId.length() == 0) {
                        return;
                    }
                    String origin = jsonObject.optString("origin");
                    // origin falls back to deviceId when it is absent or empty.
                    if (origin.length() == 0) {
                        origin = deviceId;
                    }
                    JSONArray optJSONArray = jsonObject.optJSONArray("samples");
                    Collection emptyList = EmptyList.INSTANCE;
                    if (optJSONArray != null) {
                        // Every index from 0 to length-1 is visited. An entry is kept only if it
                        // is an object with an integer "v" and a "t" key; anything else is skipped
                        // without failing the message.
                        IntRange rangeUntil = PassUtils.rangeUntil(0, optJSONArray.length());
                        emptyList = new ArrayList();
                        IntProgressionIterator indices = (IntProgressionIterator) rangeUntil.iterator();
                        while (indices.hasNext()) {
                            SyncSample sample = null;
                            JSONObject optJSONObject = optJSONArray.optJSONObject(indices.nextInt());
                            if (optJSONObject != null) {
                                Integer intOrNull = RealtimeManager.parseInt(optJSONObject.opt("v"));
                                if (intOrNull != null) {
                                    int intValue = intOrNull.intValue();
                                    if (optJSONObject.has("t")) {
                                        // The level is clamped to 0–100 and t is divided by 1000;
                                        // for example, {"v":130,"t":1500} gives level 100 at 1.5.
                                        // A "t" that is present but not numeric is read by optLong
                                        // as 0.
                                        int level = PassUtils.clampInt(intValue, 0, 100);
                                        sample = new SyncSample(optJSONObject.optLong("t") / 1000.0d, level);
                                    }
                                }
                            }
                            if (sample != null) {
                                emptyList.add(sample);
                            }
                        }
                    }
                    Function3 messageCallback = RealtimeManager.messageCallback;
                    // Samples take priority: a non-empty list reaches only messageCallback. An
                    // empty list, or no messageCallback, falls through to levelCallback, where
                    // a missing or non-integer "value" becomes 0. The two callbacks take origin in
                    // different argument positions.
                    if (!emptyList.isEmpty() && messageCallback != null) {
                        messageCallback.invoke(deviceId, origin, emptyList);
                        return;
                    }
                    Function3 levelCallback = RealtimeManager.levelCallback;
                    if (levelCallback != null) {
                        Integer intOrNull2 = RealtimeManager.parseInt(jsonObject.opt("value"));
                        levelCallback.invoke(deviceId, intOrNull2 != null ? intOrNull2.intValue() : 0, origin);
                        return;
                    }
                    return;
                }
                return;
            default:
                String channel = (String) this.captured;
                Function3 channelListener = RealtimeManager.channelListener;
                if (channelListener != null) {
                    // Reports only the channel name; the other two arguments are always null here.
                    channelListener.invoke(channel, null, null);
                    return;
                }
                return;
        }
    }
}
