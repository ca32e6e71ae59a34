/*
 * Serves two roles, chosen by constructor. As a Task it asks the transport's uploader to schedule
 * the payload at index plus one and returns null. As a Callback it passes the index and two nodes
 * to a visitor. Each role casts target and argument to its own types, so calling the other role's
 * method throws ClassCastException.
 */
package app.core;

import app.core.nodes.Callback;
import app.core.nodes.Node;
import app.core.nodes.NodeVisitor;
import app.core.transport.BrightnessControl;
import app.core.transport.ChallengeAuthTransport;
import app.core.transport.Payload;
import app.core.transport.Task;

public final class DeferredTask implements Task, Callback {
    public final int index;
    public final Object target;
    public final Object argument;

    @Override
    public Object run() {
        ChallengeAuthTransport challengeAuthTransport = (ChallengeAuthTransport) this.target;
        Payload payload = (Payload) this.argument;
        ((BrightnessControl) challengeAuthTransport.uploader).scheduleBatch(payload, this.index + 1, false);
        return null;
    }

    @Override
    public void invoke(Object obj) {
        Node node = (Node) this.target;
        Node node2 = (Node) this.argument;
        NodeVisitor nodeVisitor = (NodeVisitor) obj;
        nodeVisitor.getClass();
        nodeVisitor.visit(this.index, node, node2);
    }

    public DeferredTask(int i, Node node, Node node2) {
        this.index = i;
        this.target = node;
        this.argument = node2;
    }

    public DeferredTask(ChallengeAuthTransport challengeAuthTransport, Payload payload, int i) {
        this.target = challengeAuthTransport;
        this.argument = payload;
        this.index = i;
    }
}
