package app.core

/**
 * One point of the funscript graph (SyncSuspendLambda case 0): x the fraction of the video's
 * duration, y the position 0..1, intensity the speed against the 95th percentile, 0..1.
 */
data class GraphPoint(val x: Float, val y: Float, val intensity: Float)
