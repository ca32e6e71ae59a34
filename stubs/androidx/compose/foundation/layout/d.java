package androidx.compose.foundation.layout;

// Stand-in for Compose foundation's SizeKt under its short name d; see SizeKt.
public final class d extends SizeKt {
    private d() {
    }
}
