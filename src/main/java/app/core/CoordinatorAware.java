package app.core;

import androidx.compose.ui.node.NodeCoordinator;

/**
 * A node that is given a {@link NodeCoordinator}.
 */
public interface CoordinatorAware extends DelegatableNode {
    void attachCoordinator(NodeCoordinator coordinator);
}
