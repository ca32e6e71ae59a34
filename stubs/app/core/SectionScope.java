package app.core;

// Stand-in for Compose foundation's BoxScope under the name SectionScope (the Link screen's
// section box); its align is ContentScope's. LayoutWeights, the scope the stand-in's containers
// pass, implements it.
public interface SectionScope extends ContentScope {
}
