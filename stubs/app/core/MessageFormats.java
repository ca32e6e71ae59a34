package app.core;

// Stand-in for OkHttp's Util.format under its renamed holder, in the form the HTTP/2 reader calls
// it: the message reads "<prefix><a><suffix><b>", e.g.
// "PROTOCOL_ERROR padding 5 > remaining length 3".
public final class MessageFormats {
    public static String format(String prefix, int a, int b, String suffix) {
        return prefix + a + suffix + b;
    }

    private MessageFormats() {
    }
}
