package app.core;

// Stand-in for Compose UI's PathBuilder under the name PathDataBuilder; see VectorPathBuilder.
public final class PathDataBuilder extends VectorPathBuilder {
}
