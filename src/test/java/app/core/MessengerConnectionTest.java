/*
 * Tests MessengerConnection.then, which receives a finished TaskSource holding an RPC reply. A
 * reply carrying the "google.messenger" key makes it resend the original request through
 * RpcClient.sendRequest, and the caller's task then completes with the retry's result. A reply
 * without that key, or a failed task, comes back as the same object and nothing is resent.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessengerConnectionTest {
    /**
     * Builds a TaskSource that is already complete, as then receives it once an RPC has finished.
     */
    private static TaskSource finished(Bundle result) {
        TaskSource task = new TaskSource();
        task.setResult(result);
        return task;
    }

    @Test
    public void aReplyAskingForTheMessengerIsSentAgainAndChainedToTheRetry() {
        Bundle request = new Bundle();
        Bundle answer = new Bundle();
        answer.putString("token", "t2");
        TaskSource retry = new TaskSource();
        // A one-element array lets the anonymous client count sends, because inner classes can
        // only capture effectively final locals.
        int[] sent = {0};
        RpcClient client = new RpcClient() {
            @Override
            public TaskSource sendRequest(Bundle bundle) {
                sent[0]++;
                assertSame(request, bundle);
                return retry;
            }
        };
        MessengerConnection connection = new MessengerConnection(client, request);
        Bundle redirect = new Bundle();
        redirect.putString("google.messenger", "");

        TaskSource chained = (TaskSource) connection.then(finished(redirect));
        assertEquals(1, sent[0]);
        // The chained task stays open until the retry completes, then holds the very Bundle the
        // retry received.
        assertTrue(!chained.isComplete());
        retry.setResult(answer);
        assertSame(answer, chained.getResult());
    }

    @Test
    public void plainAndFailedRepliesPassThroughUnchanged() {
        RpcClient client = new RpcClient() {
            @Override
            public TaskSource sendRequest(Bundle bundle) {
                // Any resend fails the test, so both checks below show that then leaves these
                // replies untouched.
                throw new AssertionError("not sent again");
            }
        };
        MessengerConnection connection = new MessengerConnection(client, new Bundle());
        TaskSource plain = finished(new Bundle());
        assertSame(plain, connection.then(plain));
        TaskSource failed = new TaskSource();
        failed.setException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
        assertSame(failed, connection.then(failed));
    }
}
