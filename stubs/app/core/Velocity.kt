package app.core

// Compose UI's Velocity is the stand-in kk4 (x and y packed in one Long); ScrollDragController and
// ScrollFlingLambda name it Velocity.
typealias Velocity = kk4
