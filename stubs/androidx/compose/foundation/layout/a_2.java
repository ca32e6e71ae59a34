package androidx.compose.foundation.layout;

// Stand-in for Compose foundation's PaddingKt under its short name a_2; see PaddingKt.
public final class a_2 extends PaddingKt {
    private a_2() {
    }
}
