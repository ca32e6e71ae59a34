package app.core

// Stand-in for Compose foundation's MutatePriority: the priority a scroll takes over another.
// ScrollFlingLambda names it DragRequest.
enum class DragPriority { Default, UserInput, PreventUserInput }

typealias DragRequest = DragPriority
