package app.core;

// Stand-in for Compose foundation's LazyGridItemSpanScope under the name SpanSource: the receiver
// of a lazy grid item's span lambda. The lambdas the code writes call none of its members.
public interface SpanSource {
}
