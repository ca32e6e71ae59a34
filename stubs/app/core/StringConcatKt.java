package app.core;

// Stand-in for two renamed helpers filed under one name: Kotlin's string-template building
// (append a value and a closing character, answer the string) and Compose UI's composite key hash
// update of a node (see NodeSetters.applyKeyHash).
public final class StringConcatKt {
    private StringConcatKt() {
    }

    public static String append(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return append(sb, value, end);
    }

    public static String appendLast(StringBuilder sb, Object value, char end) {
        return append(sb, value, end);
    }

    public static String closeWith(StringBuilder sb, Object value, char end) {
        return append(sb, value, end);
    }

    public static void updateKeyHash(int hash, ComposerState composer, int sameHash, Object setter) {
        NodeSetters.applyKeyHash(hash, composer, setter);
    }

    public static void applyKeyHash(int hash, ComposerState composer, int sameHash, Object setter) {
        NodeSetters.applyKeyHash(hash, composer, setter);
    }

    public static void setCompositeKeyHash(int hash, ComposerState composer, int sameHash, Object setter) {
        NodeSetters.applyKeyHash(hash, composer, setter);
    }

    /** PathBuilder().moveTo(x, y), the start of the room access card's Groups icon. */
    public static PathDataBuilder pathStartingAt(float x, float y) {
        PathDataBuilder path = new PathDataBuilder();
        path.moveTo(x, y);
        return path;
    }
}
