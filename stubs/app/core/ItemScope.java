package app.core;

// Stand-in for Compose foundation's LazyItemScope under the name ItemScope: the receiver of one
// item of a lazy list. The stand-in's lists are plain columns, so the scope offers nothing more.
public interface ItemScope {
}
