package app.core;

// Stand-in for Compose UI's ColorFilter under the name TintFilter (an image's tint);
// ColorFilterInfo (BlendModeColorFilter) implements it.
public interface TintFilter {
}
