package app.core;

/**
 * Stands in for a merged class of library helpers the code calls under this one name (Compose's
 * snapshot and scroll helpers, the billing result delivery). Only the members whose callers can
 * build are here: throwUnsupported throws what Compose's root snapshot throws for an operation it
 * does not support.
 */
public final class ResultUtil {
    private ResultUtil() {
    }

    /** MainActivity's room access error screen: the room access sheet (RoomAccessSheet). */
    public static void errorContent(RoomAccessViewModel viewModel, kotlin.jvm.functions.Function0 onClose, ComposerState composer, int changed) {
        RoomAccessSheet.errorContent(viewModel, onClose, composer);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /** Delivers a Play Billing catalogue answer (null: none) to its request and closes the connection. */
    public static void deliver(BillingGateway gateway, BillingSession session, Object result) {
        session.endConnection();
        gateway.deliver((java.util.Map<String, Object>) result);
    }
}
