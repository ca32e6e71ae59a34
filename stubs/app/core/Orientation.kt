package app.core

// Stand-in for Compose foundation's Orientation (gestures): the axis a scroll or drag runs along.
// ScrollFlingLambda names it by its obfuscated name gy2, SizeAnimation as ScrollOrientation.
enum class Orientation { Vertical, Horizontal }

typealias gy2 = Orientation

typealias ScrollOrientation = Orientation
