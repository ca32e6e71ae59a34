package app.core;

// Stand-in for Compose foundation's Arrangement constants under the holder the browser screen
// reads: Arrangement.Top, a column's default, kept on the layout policy.
public final class Arrangements {
    public static final Object top = new Object() {
        @Override
        public String toString() {
            return "Arrangement.Top";
        }
    };

    private Arrangements() {
    }

    /** The room access card's arrangements (RoomAccessLambda), kept on the layout policy:
     *  Arrangement.SpaceBetween for the device row, Arrangement.Start for a public room's row and
     *  Arrangement.Center for the sign-in card's column. */
    public static final Object deviceRow = named("Arrangement.SpaceBetween");
    public static final Object roomRow = named("Arrangement.Start");
    public static final Object cardColumn = named("Arrangement.Center");

    private static Object named(String name) {
        return new Object() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
