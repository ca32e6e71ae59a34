package app.core;

/**
 * Stands in for kotlinx.coroutines' internal flow symbols under the renamed class the code calls:
 * UNSET marks a slot that has not received a value yet (kotlinx's UNINITIALIZED), distinct from
 * every value a flow can emit, null included.
 */
public class FlowUtil {
    public static final Object UNSET = new Object() {
        @Override
        public String toString() {
            return "UNSET";
        }
    };
}
