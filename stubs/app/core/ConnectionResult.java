package app.core;

// Stand-in for Play services' ConnectionResult (renamed): the status code of a connection attempt.
public final class ConnectionResult {
    public static final ConnectionResult SUCCESS = new ConnectionResult(0);

    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }
}
