package app.core;

// Stand-in for Compose runtime's ComposerChangeListWriter as the code reaches it
// (composer.changeListWriter.changeList.operations): the operations queue whose SIDE_EFFECT
// entries run once the pass is applied.
public final class ChangeListWriter {
    public final ChangeList changeList;

    ChangeListWriter(ComposerState composer) {
        this.changeList = new ChangeList(composer);
    }

    public static final class ChangeList {
        public final OpQueue operations;

        ChangeList(ComposerState composer) {
            this.operations = new OpQueue(composer);
        }
    }
}
