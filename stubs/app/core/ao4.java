package app.core;

// Stand-in for an obfuscated type (ao4) that RoomScreenLambda's scaffold form hands on to its top
// bar and content unread.
public interface ao4 {
}
