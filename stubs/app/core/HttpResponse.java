package app.core;

// Stand-in for the image loader's network response (renamed coil internal): its status code.
public class HttpResponse {
    public final int code;

    public HttpResponse(int code) {
        this.code = code;
    }
}
