/*
 * A SyncTask sends signals into a channel with no buffer. While one signal waits to be received,
 * repeated events of the same kind must not send another.
 */
package app.core

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SyncTaskTest {
    /** Events that come while a signal is still being handed over send no second one. */
    @Test
    fun oneSignalAtATimeWhileTheChannelWaits() = runBlocking {
        // A Channel with no capacity given is a rendezvous channel, so a send waits until a
        // receive takes it.
        val channel = Channel<Any>()
        val task = SyncTask(channel)
        task.onEvent(SyncEvent(4), EventThread.Main, 0)
        task.onEvent(SyncEvent(4), EventThread.Main, 0)
        assertTrue(channel.receive() is PendingSignal)
        // An empty tryReceive shows the second event sent nothing.
        assertNull(channel.tryReceive().getOrNull())

        task.onEvent(SyncEvent(5), EventThread.Main, 0)
        task.onEvent(SyncEvent(5), EventThread.Main, 0)
        assertTrue(channel.receive() is ClearSignal)
        assertNull(channel.tryReceive().getOrNull())
    }
}
