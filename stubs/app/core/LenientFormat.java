package app.core;

// Stand-in for Guava's Strings.lenientFormat under the name LenientFormat: each %s takes the next
// argument; arguments left over are appended in square brackets; a null template reads "null".
public final class LenientFormat {
    private LenientFormat() {
    }

    public static String format(String template, Object... args) {
        String t = String.valueOf(template);
        if (args == null) {
            args = new Object[] {"(Object[])null"};
        }
        StringBuilder b = new StringBuilder(t.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = t.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            b.append(t, start, at).append(args[i++]);
            start = at + 2;
        }
        b.append(t, start, t.length());
        if (i < args.length) {
            b.append(" [").append(args[i++]);
            while (i < args.length) {
                b.append(", ").append(args[i++]);
            }
            b.append(']');
        }
        return b.toString();
    }
}
