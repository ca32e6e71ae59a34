package app.core;

// Stand-in for a renamed library pair (androidx.core.util.Pair as androidx.biometric uses it, and
// its AuthenticationCallbackProvider: the platform callback made lazily in first, the listener it
// reports to in second).
public final class PairHolder {
    public Object first;
    public Object second;

    public PairHolder(Object second) {
        this.second = second;
    }

    public PairHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
