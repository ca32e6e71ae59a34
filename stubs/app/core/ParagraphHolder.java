package app.core;

import java.util.ArrayList;

// Stand-in for Compose UI's MultiParagraphIntrinsics under the name ParagraphHolder: the
// intrinsics of each paragraph of a text, in order (see ParagraphInfo).
public final class ParagraphHolder {
    public final ArrayList<ParagraphInfo> paragraphs;

    public ParagraphHolder(ArrayList<ParagraphInfo> paragraphs) {
        this.paragraphs = paragraphs;
    }
}
