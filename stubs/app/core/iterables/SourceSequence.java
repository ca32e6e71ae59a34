package app.core.iterables;

import kotlin.sequences.Sequence;

// Stand-in for the renamed sequence SwitchIterable's kind 1 iterates: a Kotlin Sequence.
public interface SourceSequence extends Sequence {
}
