package androidx.compose.ui.node;

// Stand-in for Compose UI's InnerNodeCoordinator (obfuscated name a): the coordinator that places
// a layout node's children.
public class a_2 extends NodeCoordinator {
}
