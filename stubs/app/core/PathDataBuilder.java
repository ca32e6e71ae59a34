package app.core;

// Stand-in for Compose UI's PathBuilder under the name PathDataBuilder; see VectorPathBuilder.
// The int constructor is the builder with the defaults mask.
public final class PathDataBuilder extends VectorPathBuilder {
    public PathDataBuilder() {
    }

    public PathDataBuilder(int mask) {
    }
}
