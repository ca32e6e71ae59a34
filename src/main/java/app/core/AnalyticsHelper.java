/*
 * Builds analytics messages and a short error description, and turns any failure into a null
 * result instead of an exception. describeError formats an exception as its simple class name, a
 * colon and its message, capped at 40 characters. buildEvent fills an inner builder from a result
 * object plus optional forwarding and error values, then wraps it with a retry count and an action
 * name. buildRecord builds a smaller record from an int and an action name in the same way.
 */
package app.core;

import app.core.c45;
import app.core.d45;
import app.core.dz;
import app.core.i45;
import app.core.j45;
import app.core.k45;
import app.core.m45;
import app.core.p15;
import app.core.rx4;
import app.core.vz4;

public abstract class AnalyticsHelper {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        int k = vz4.k;
    }

    public static String describeError(Exception exc) {
        if (exc == null) {
            return null;
        }
        try {
            String simpleName = exc.getClass().getSimpleName();
            String message = exc.getMessage();
            // A null message gives the class name followed by a bare colon, so the text is never
            // null here.
            String str = simpleName + ":" + (message == null ? "" : message);
            int i = rx4.a_3;
            // The text is cut to its first 40 characters, so an IllegalStateException with message
            // "socket closed unexpectedly" becomes "IllegalStateException:socket closed unex".
            return str.length() > 40 ? str.substring(0, 40) : str;
        } catch (Throwable unused) {
            int i2 = rx4.a_3;
            return null;
        }
    }

    public static d45 buildEvent(int forwardToClient, int retryCount, dz result, String exception, m45 actionName) {
        try {
            j45 p = k45.p();
            p.d(result.a_3);
            String str = result.c;
            p.b();
            k45.r((k45) p.m, str);
            int i = result.b;
            // A zero value is skipped and never written to the builder; forwardToClient below
            // follows the same rule.
            if (i != 0) {
                p.b();
                k45.t((k45) p.m, i);
            }
            if (forwardToClient != 0) {
                p.c(forwardToClient);
            }
            if (exception != null) {
                p.b();
                k45.q((k45) p.m, exception);
            }
            c45 r = d45.r();
            r.c(p);
            r.e(retryCount);
            // The unspecified action is left out, and any other action is set on the wrapper.
            if (!actionName.equals(m45.BROADCAST_ACTION_UNSPECIFIED)) {
                r.b();
                d45.u((d45) r.m, actionName);
            }
            return (d45) r.a();
        } catch (Throwable unused) {
            int i2 = rx4.a_3;
            return null;
        }
    }

    public static i45 buildRecord(int forwardJson, m45 purchaseId) {
        try {
            p15 p = i45.p();
            p.b();
            i45.o((i45) p.m, forwardJson);
            if (!purchaseId.equals(m45.BROADCAST_ACTION_UNSPECIFIED)) {
                p.b();
                i45.r((i45) p.m, purchaseId);
            }
            return (i45) p.a();
        } catch (Exception unused) {
            int i = rx4.a_3;
            return null;
        }
    }
}
