package app.core;

/**
 * A public room as the Link screen lists it (RoomAccessLambda's public rooms section): its name,
 * its owner and a line of details (for example "4 online").
 */
public final class PublicRoom {
    public final String name;
    public final String owner;
    public final String details;

    public PublicRoom(String name, String owner, String details) {
        this.name = name;
        this.owner = owner;
        this.details = details;
    }

    @Override
    public String toString() {
        return name;
    }
}
