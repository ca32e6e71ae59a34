package app.core;

// Stand-in for Play services' com.google.android.gms.common.Feature: an API feature name and its
// version, as a client declares the features it needs.
public final class ApiFeature {
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return "Feature{name=" + name + ", version=" + version + "}";
    }
}
