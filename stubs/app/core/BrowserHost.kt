package app.core

// Stand-in for Compose foundation's ScrollableNode under the name BrowserHost, as ScrollFlingLambda
// reads it: the scrolling logic it drives (dragController).
class BrowserHost(@JvmField val dragController: ScrollDragController)
