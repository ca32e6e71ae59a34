package app.core;

import android.content.Context;

/**
 * Where an AI script request goes (ActionTask case 6 through AiRequestTask): the source makes the
 * request with the context it is given.
 */
public interface ScriptSource {
    void request(Context context);
}
