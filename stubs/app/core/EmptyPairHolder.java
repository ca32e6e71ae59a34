package app.core;

// Stand-in for a library's empty triple holder the helpers keep as a shared initial value (three
// empty slots).
public final class EmptyPairHolder {
    public final Object first;
    public final Object second;
    public final Object third;

    public EmptyPairHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
