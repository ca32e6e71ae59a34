package app.core

/** One poll's result, stamped with the time it was taken; [DevicePollLoop] compares the stamps. */
class PollSnapshot(val timestamp: Long)
