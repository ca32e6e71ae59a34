// Stand-in for the backend's room paths (area rooms), added to the backend stand-in
// (BackendServer) as a subclass: rooms with owner, optional password and invite code, members with
// roles, bans, and the Ably token request, signed with the key of the Ably stand-in (AblyServer).
// All in memory and checked: a wrong password or a ban refuses a join, only the owner or a
// moderator sees and changes bans, only the owner changes roles.
// Start with RoomBackend.start(ably).useAsAppBackend().
package app.core.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomBackend extends BackendServer {

    static final class Room {
        final String id;
        final String code;
        final String ownerId;
        final String password;
        // user id -> role (owner, moderator, member), in joining order
        final Map<String, String> members = new LinkedHashMap<>();
        // user id -> reason
        final Map<String, String> bans = new LinkedHashMap<>();

        Room(String id, String code, String ownerId, String password) {
            this.id = id;
            this.code = code;
            this.ownerId = ownerId;
            this.password = password;
        }
    }

    private volatile AblyServer ably;
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final Map<String, String> globalBans = new ConcurrentHashMap<>();

    public static RoomBackend start(AblyServer ably) throws IOException {
        RoomBackend server = new RoomBackend();
        server.ably = ably;
        return server;
    }

    protected RoomBackend() throws IOException {
        super();
    }

    @Override
    protected void routes() {
        super.routes();
        route("POST", "/auth_user/rooms/join", true, this::join);
        route("POST", "/auth_user/rooms/join_code", true, this::join);
        route("GET", "/auth_user/rooms/{id}", true, this::details);
        route("GET", "/auth_user/rooms/{id}/bans", true, this::bans);
        route("POST", "/auth_user/rooms/{id}/bans", true, this::ban);
        route("DELETE", "/auth_user/rooms/{id}/bans/{user}", true, this::unban);
        route("DELETE", "/auth_user/rooms/{id}/members/{user}", true, this::removeMember);
        route("POST", "/auth_user/rooms/{id}/role", true, this::setRole);
        route("POST", "/auth_user/realtime/token", true, this::realtimeToken);
    }

    // ---- what a test may do or read ----------------------------------------------------------------

    /** Bans a user from every room, as the service's staff would. */
    public void banEverywhere(String userId) {
        globalBans.put(userId, "global_ban");
    }

    /** The invite code of a room. */
    public String roomCode(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? null : room.code;
    }

    public String role(String roomId, String userId) {
        Room room = rooms.get(roomId);
        return room == null ? null : room.members.get(userId);
    }

    // ---- handlers ------------------------------------------------------------------------------------

    private Reply join(Call c) throws Exception {
        String roomId = c.body.optString("room_id");
        String code = c.body.optString("code");
        String password = c.body.isNull("password") ? "" : c.body.optString("password");
        Room room;
        if (!roomId.isEmpty() && c.body.optBoolean("create", false)) {
            if (rooms.containsKey(roomId)) return error(409, "room_exists", "a room with this id exists");
            room = new Room(roomId, newCode(), c.user.id, password);
            room.members.put(c.user.id, "owner");
            rooms.put(roomId, room);
            return json(200, roomJson(room, c.user.id));
        }
        if (!roomId.isEmpty()) {
            room = rooms.get(roomId);
        } else if (!code.isEmpty()) {
            room = null;
            for (Room r : rooms.values()) {
                if (r.code.equalsIgnoreCase(code.trim())) room = r;
            }
        } else {
            return error(400, "invalid_request", "room_id or code required");
        }
        if (room == null) return error(404, "room_not_found", "no such room");
        if (globalBans.containsKey(c.user.id)) return banned("global_ban");
        if (room.bans.containsKey(c.user.id)) return banned("room_ban");
        if (!room.members.containsKey(c.user.id) && !room.password.isEmpty() && !room.password.equals(password)) {
            return error(403, "wrong_password", "the room's password does not match");
        }
        room.members.putIfAbsent(c.user.id, "member");
        return json(200, roomJson(room, c.user.id));
    }

    private Reply details(Call c) throws Exception {
        Room room = rooms.get(c.params.get("id"));
        if (room == null) return error(404, "room_not_found", "no such room");
        if (!room.members.containsKey(c.user.id)) return error(403, "not_member", "not a member of this room");
        JSONObject body = roomJson(room, c.user.id);
        JSONArray members = new JSONArray();
        AblyServer realtime = ably;
        String channel = System.getProperty("nornerix.env", "PRODUCTION").trim().toLowerCase() + ":room:" + room.id;
        for (Map.Entry<String, String> e : room.members.entrySet()) {
            Account account = accounts.get(e.getKey());
            members.put(new JSONObject()
                    .put("user_id", e.getKey())
                    .put("display_name", account == null || account.displayName == null ? "" : account.displayName)
                    .put("role", e.getValue())
                    .put("online", realtime != null && realtime.presentClients(channel).contains(e.getKey())));
        }
        return json(200, body.put("members", members));
    }

    private Reply bans(Call c) throws Exception {
        Room room = rooms.get(c.params.get("id"));
        if (room == null) return error(404, "room_not_found", "no such room");
        if (!canModerate(room, c.user.id)) return error(403, "forbidden", "only the owner or a moderator sees bans");
        JSONArray bans = new JSONArray();
        for (Map.Entry<String, String> e : room.bans.entrySet()) {
            bans.put(new JSONObject().put("user_id", e.getKey()).put("reason", e.getValue()));
        }
        return json(200, new JSONObject().put("bans", bans));
    }

    private Reply ban(Call c) throws Exception {
        Room room = rooms.get(c.params.get("id"));
        if (room == null) return error(404, "room_not_found", "no such room");
        String target = c.body.optString("user_id");
        Reply refused = checkModeration(room, c.user.id, target);
        if (refused != null) return refused;
        room.members.remove(target);
        room.bans.put(target, c.body.optString("reason", ""));
        return json(200, new JSONObject().put("ok", true));
    }

    private Reply unban(Call c) throws Exception {
        Room room = rooms.get(c.params.get("id"));
        if (room == null) return error(404, "room_not_found", "no such room");
        if (!canModerate(room, c.user.id)) return error(403, "forbidden", "only the owner or a moderator lifts bans");
        if (room.bans.remove(c.params.get("user")) == null) return error(404, "not_banned", "no such ban");
        return json(200, new JSONObject().put("ok", true));
    }

    private Reply removeMember(Call c) throws Exception {
        Room room = rooms.get(c.params.get("id"));
        if (room == null) return error(404, "room_not_found", "no such room");
        String target = c.params.get("user");
        if (!target.equals(c.user.id)) {
            Reply refused = checkModeration(room, c.user.id, target);
            if (refused != null) return refused;
        } else if (room.ownerId.equals(target)) {
            return error(403, "forbidden", "the owner can't leave the room");
        }
        if (room.members.remove(target) == null) return error(404, "not_member", "not a member of this room");
        return json(200, new JSONObject().put("ok", true));
    }

    private Reply setRole(Call c) throws Exception {
        Room room = rooms.get(c.params.get("id"));
        if (room == null) return error(404, "room_not_found", "no such room");
        if (!room.ownerId.equals(c.user.id)) return error(403, "forbidden", "only the owner changes roles");
        String target = c.body.optString("user_id");
        String role = c.body.optString("role");
        if (!role.equals("member") && !role.equals("moderator")) return error(400, "invalid_role", role);
        if (target.equals(room.ownerId)) return error(403, "forbidden", "the owner's role can't change");
        if (!room.members.containsKey(target)) return error(404, "not_member", "not a member of this room");
        room.members.put(target, role);
        return json(200, new JSONObject().put("ok", true));
    }

    private Reply realtimeToken(Call c) throws Exception {
        AblyServer realtime = ably;
        if (realtime == null) return error(503, "realtime_unavailable", "no realtime service");
        return json(200, realtime.signTokenRequest(c.user.id, "{\"*\":[\"*\"]}").toString());
    }

    // ---- rules ------------------------------------------------------------------------------------

    private static boolean canModerate(Room room, String userId) {
        String role = room.members.get(userId);
        return "owner".equals(role) || "moderator".equals(role);
    }

    /** The owner moderates anyone but themselves; a moderator only plain members. */
    private static Reply checkModeration(Room room, String actor, String target) {
        if (!canModerate(room, actor)) return error(403, "forbidden", "only the owner or a moderator moderates");
        if (target.isEmpty()) return error(400, "invalid_request", "user_id required");
        if (target.equals(room.ownerId) || target.equals(actor)) return error(403, "forbidden", "can't moderate this member");
        if (!"owner".equals(room.members.get(actor)) && "moderator".equals(room.members.get(target))) {
            return error(403, "forbidden", "a moderator can't moderate another moderator");
        }
        return null;
    }

    private static Reply banned(String reason) {
        try {
            return json(403, new JSONObject().put("error", "banned").put("reason", reason));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject roomJson(Room room, String userId) throws Exception {
        JSONObject json = new JSONObject()
                .put("id", room.id)
                .put("name", room.id)
                .put("code", room.code)
                .put("owner_id", room.ownerId)
                .put("has_password", !room.password.isEmpty());
        return new JSONObject().put("room", json).put("role", room.members.get(userId));
    }

    private String newCode() {
        String code;
        do {
            code = randomToken(6).replaceAll("[^A-Za-z0-9]", "").toUpperCase();
            code = code.substring(0, Math.min(6, code.length()));
        } while (code.length() < 6 || codeTaken(code));
        return code;
    }

    private boolean codeTaken(String code) {
        for (Room r : rooms.values()) {
            if (r.code.equals(code)) return true;
        }
        return false;
    }
}
