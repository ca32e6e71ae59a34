package app.core;

// Stand-in for the image loader's network response (renamed coil internal): its status code,
// content type (null when absent) and body (its bytes).
public class HttpResponse {
    public final int code;
    public HttpContentType contentType;
    public Object body;

    public HttpResponse(int code) {
        this.code = code;
    }
}
