package app.core;

// Stand-in for Compose UI's NodeChain: a layout node's modifier nodes from head to tail.
public class NodeHolder {
    public NodeLink head;
    public NodeLink tail;
}
