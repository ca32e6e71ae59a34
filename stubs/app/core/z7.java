package app.core;

// Stand-in for an obfuscated type (z7) that RoomScreenLambda's scaffold form hands on to its top
// bar unread.
public interface z7 {
}
