package app.core;

import kotlinx.coroutines.flow.Flow;

// Stand-in for Compose foundation's InteractionSource under the name InteractionEvents: the flow
// of interactions (press, release, focus...) a component emits.
public interface InteractionEvents {
    Flow<Object> getInteractions();
}
