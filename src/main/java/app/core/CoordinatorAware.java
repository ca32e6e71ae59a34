package app.core;

import androidx.compose.ui.node.NodeCoordinator;

/**
 * A node that is given a {@link NodeCoordinator}.
 */
public interface CoordinatorAware extends ModifierNode {
    void attachCoordinator(NodeCoordinator coordinator);
}
