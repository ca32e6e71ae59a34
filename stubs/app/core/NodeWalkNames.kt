package app.core

// The names RetryingStateJob's ancestor walk gives the stand-in's modifier-node chain (see
// NodeLink): ElementNode is Modifier.Node (NodeLink), CompositeNode DelegatingNode, HostNode the
// LayoutNode (LayoutNodeRef), NodeStack Compose runtime's MutableVector (CallbackQueue).
typealias ElementNode = NodeLink

typealias CompositeNode = DelegatingNode

typealias HostNode = LayoutNodeRef

typealias NodeStack = CallbackQueue
