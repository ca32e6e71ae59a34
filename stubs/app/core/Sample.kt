package app.core

// Stand-in for Compose foundation's ScrollScope under the name Sample: the scope a fling runs in.
// None of its members is called.
interface Sample
