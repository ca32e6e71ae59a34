package app.core

// Compose foundation's ScrollScope is the stand-in Sample; ScrollDragController names it ScrollScope.
typealias ScrollScope = Sample
