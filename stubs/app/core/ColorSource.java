package app.core;

// Stand-in for material's RippleAlpha under the name ColorSource: the alphas of a ripple's
// pressed, focused, dragged and hovered states, which only drawing reads. The stand-in draws
// nothing, so each value keeps only its name.
public final class ColorSource {
    public final String name;

    public ColorSource(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RippleAlpha(" + name + ")";
    }
}
