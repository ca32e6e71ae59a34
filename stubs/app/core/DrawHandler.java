package app.core;

// Stand-in for Compose UI's DrawModifierNode under the name DrawHandler: draws into a content draw
// scope. The views draw themselves here, so no node calls it.
public interface DrawHandler {
    void draw(ContentDrawContext drawContext);
}
