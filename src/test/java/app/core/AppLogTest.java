/*
 * Checks that AppLog publishes every log call as a new BannerMessage. Plain text goes into
 * content. A resource id and its arguments go into formatted and formatArgs. Each call produces a
 * fresh object, even for repeated text, and the arguments are copied at call time. sharedFlow and
 * logFlow both expose the latest message.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** AppLog's banner messages: the latest log call is what the banner shows. */
public class AppLogTest {

    @Test
    public void eachLogCallReplacesTheShownMessage() {
        AppLog.logInfo("Saved");
        BannerMessage first = (BannerMessage) AppLog.sharedFlow.getValue();
        assertEquals("Saved", first.getContent());
        assertNull(first.getFormatted());

        // The same text again is a new message, so the banner shows it again.
        AppLog.logInfo("Saved");
        BannerMessage second = (BannerMessage) AppLog.sharedFlow.getValue();
        assertNotSame(first, second);

        AppLog.logFormatted(42, "a", 7);
        BannerMessage formatted = (BannerMessage) AppLog.sharedFlow.getValue();
        assertNull(formatted.getContent());
        assertEquals(Integer.valueOf(42), formatted.getFormatted());
        assertArrayEquals(new Object[] {"a", 7}, formatted.getFormatArgs());
        assertSame(AppLog.logFlow.getValue(), formatted);
    }

    @Test
    public void formatArgumentsAreCopiedWhenLogged() {
        Object[] args = {"before"};
        AppLog.logFormatted(7, args);
        // Changing the caller's array after the call must not change the logged message.
        args[0] = "after";
        BannerMessage message = (BannerMessage) AppLog.sharedFlow.getValue();
        assertEquals("before", message.getFormatArgs()[0]);
    }

    @Test(expected = NullPointerException.class)
    public void nullFormatArgumentsAreRejected() {
        // The cast makes null the varargs array itself rather than a single null argument.
        AppLog.logFormatted(7, (Object[]) null);
    }
}
