/*
 * Fills a lazy list from the room state. invoke reads the member list once and registers that many
 * items. Each item's lambda looks up its member by index and shows it as a single text line.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

/**
 * The rooms debug screen's member list (RoomScreenLambda, kind 8): one line per member of the
 * room's state, with the member's role and whether they are online.
 */
public final class MemberListLambda implements zk1 {
    public final t04 roomState;
    public final CoroutineScope scope;
    public final t04 memberState;
    public final int kind;

    public MemberListLambda(t04 roomState, CoroutineScope scope, t04 memberState, int kind) {
        this.roomState = roomState;
        this.scope = scope;
        this.memberState = memberState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object listScope) {
        // Rows composed later index into the list captured here, not into a fresh read of
        // roomState, so the count and the entries stay matched.
        List<MemberInfo> members = ((RoomState) roomState.getValue()).getMembers();
        ((ListScope) listScope).items(members.size(), null, null, (Function4<Object, Object, Object, Object, Object>) (item, index, composer, changed) -> {
            MemberInfo member = members.get((Integer) index);
            // For example, display name "Guest", role "owner" and online give "Guest (owner,
            // online)". The same member offline gives "Guest (owner)".
            String line = member.getDisplayName() + " (" + member.getRole() + (member.getOnline() ? ", online)" : ")");
            TextViews.text(line, null, AppColors.sectionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, AppTypography.body((ComposerState) composer),
                    (ComposerState) composer, 0, 0, 65534);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
