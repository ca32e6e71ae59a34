package app.core;

// Stand-in for Compose foundation's Indication under the name IndicationFactory: what a clickable
// draws for its interactions, remembered per interaction source (BorderIndication implements it).
public interface IndicationFactory {
    IndicationHandle rememberIndication(InteractionEvents source, ComposerState composer);
}
