/*
 * Stores the inputs of one of two composable bodies in a shared set of Object fields, with mode
 * recording which constructor filled them. invoke casts those fields back to that constructor's
 * types and emits UI through the ComposerState passed as its second argument. The rooms screen
 * reads RoomState several times per pass. Its callbacks are rebuilt only when the scope or states
 * change, or when nothing is stored yet.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Mode 0 builds the screen scaffold; mode 1 builds either the room form or the joined room's details.
public final class RoomScreenLambda implements el1 {
    /**
     * 0 from the scaffold constructor, 1 from the state constructor; invoke treats any value other
     * than 0 as mode 1.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final wq2 nameState;
    public final Function0 onAction;
    /**
     * In mode 0 this field and inviteState hold the zk1 primary and secondary callbacks; in mode 1
     * they hold the password and invite wq2 states.
     */
    public final Object passwordState;
    public final Object inviteState;

    public RoomScreenLambda(ao4 screen, z7 header, List entries, wq2 nameState, Function0 onAction, zk1 onPrimary, zk1 onSecondary) {
        mode = 0;
        first = screen;
        second = header;
        third = entries;
        this.nameState = nameState;
        this.onAction = onAction;
        passwordState = onPrimary;
        inviteState = onSecondary;
    }

    /**
     * stateValue and secondState are declared as wq2, but invoke casts them to t04. Callers must
     * pass objects that are both types, or invoke throws ClassCastException.
     */
    public RoomScreenLambda(wq2 stateValue, wq2 secondState, CoroutineScope scope, Function0 onAction, wq2 nameState, wq2 passwordState, wq2 inviteState) {
        mode = 1;
        this.first = stateValue;
        this.second = secondState;
        this.third = scope;
        this.onAction = onAction;
        this.nameState = nameState;
        this.passwordState = passwordState;
        this.inviteState = inviteState;
    }

    /**
     * arg1 is ignored, arg2 must be a ComposerState, and arg3 is unboxed to int, so a null there
     * throws NullPointerException.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                ao4 screen = (ao4) first;
                z7 header = (z7) second;
                List entries = (List) third;
                zk1 onPrimary = (zk1) passwordState;
                zk1 onSecondary = (zk1) inviteState;
                ComposerState composer = (ComposerState) arg2;
                int changed = (Integer) arg3;
                // Only bit 0x10 set with bit 0x01 clear passes. For example, changed 16 gives 16 &
                // 0x11 = 16, and if composer.y() is also true, composer.M() runs and nothing is
                // drawn; changed 17 gives 17 and always draws.
                if ((changed & 0x11) == 16 && composer.y()) {
                    composer.M();
                } else {
                    long containerColor = dc0.g;
                    // The top bar and the list content are wrapped by nk2.a0 under fixed keys
                    // 46229407 and -306439446, and dc0.g is passed as the container color.
                    g63.b(null, nk2.a0(46229407, new TopBarLambda(screen, header, entries, nameState, onAction), composer), null, null, null, 0,
                            containerColor, 0L, null, nk2.a0(-306439446, new RoomListContent(entries, screen, onPrimary, onSecondary, 1), composer),
                            composer, 806879280);
                }
                return unit;
            }
            default: {
                t04 roomState = (t04) first;
                t04 memberState = (t04) second;
                CoroutineScope scope = (CoroutineScope) third;
                wq2 password = (wq2) passwordState;
                wq2 invite = (wq2) inviteState;
                ComposerState composer = (ComposerState) arg2;
                int changed = (Integer) arg3;
                vg spacingAlignment = vg.u;
                if ((changed & 0x11) == 16 && composer.y()) {
                    composer.M();
                } else {
                    // Every section below is emitted inside this outer column until the final
                    // composer.q(true).
                    lo2 screenModifier = androidx.compose.foundation.layout.a_2.m(q23.k(androidx.compose.foundation.layout.d.c),
                            16.0F, 0.0F, 2);
                    nn topArrangement = zw2.c;
                    ry startAlignment = e9.y;
                    vc0 screenPolicy = tc0.a(topArrangement, startAlignment, composer, 0);
                    int screenHash = composer.P;
                    y23 screenLocals = composer.n();
                    lo2 screenNodeModifier = y63.C(composer, screenModifier);
                    ah0 nodeFactory = yf0.b;
                    // This node sequence repeats for each layout below: composer.V(), then
                    // composer.m(nodeFactory) when composer.O is true or composer.e0() otherwise,
                    // then q23.j for policy and locals. nh.s is called only when composer.O is
                    // true or composer.H() differs from the hash, and q23.j then sets the
                    // modifier. Keep this order when adding a layout.
                    composer.V();
                    if (composer.O) {
                        composer.m(nodeFactory);
                    } else {
                        composer.e0();
                    }
                    vg setPolicy = yf0.e;
                    q23.j(composer, setPolicy, screenPolicy);
                    vg setLocals = yf0.d;
                    q23.j(composer, setLocals, screenLocals);
                    vg setHash = yf0.f;
                    if (composer.O || !Intrinsics.areEqual(composer.H(), screenHash)) {
                        nh.s(screenHash, composer, screenHash, setHash);
                    }
                    vg setModifier = yf0.c;
                    q23.j(composer, setModifier, screenNodeModifier);
                    sy verticalCenter = e9.w;
                    lo2 emptyModifier = io2.b;
                    lo2 headerModifier = androidx.compose.foundation.layout.a_2.m(emptyModifier, 0.0F, 12.0F, 1);
                    zk3 headerPolicy = yk3.a(zw2.a_3, verticalCenter, composer, 48);
                    int headerHash = composer.P;
                    y23 headerLocals = composer.n();
                    lo2 headerNodeModifier = y63.C(composer, headerModifier);
                    composer.V();
                    if (composer.O) {
                        composer.m(nodeFactory);
                    } else {
                        composer.e0();
                    }
                    q23.j(composer, setPolicy, headerPolicy);
                    q23.j(composer, setLocals, headerLocals);
                    if (composer.O || !Intrinsics.areEqual(composer.H(), headerHash)) {
                        nh.s(headerHash, composer, headerHash, setHash);
                    }
                    q23.j(composer, setModifier, headerNodeModifier);
                    bf0 backContent = pc.m;
                    // The back control invokes this lambda's onAction, with pc.m as its content.
                    nr0.m(this.onAction, null, false, null, backContent, composer, 196608, 30);
                    aa4 titleStyle = AppTypography.headline(composer);
                    long titleColor = AppColors.titleColor;
                    g94.b("Rooms (debug)", null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 390, 0,
                            65530);
                    composer.q(true);
                    // The room is read from the current RoomState on each pass. Null selects the
                    // create/join form; any non-null room selects the details view.
                    RoomInfo room = ((RoomState) roomState.getValue()).getRoom();
                    d1 empty = cg0.a;
                    if (room == null) {
                        composer.R(-727828268);
                        lo2 formModifier = gi4.q(emptyModifier, gi4.n(composer));
                        vc0 formPolicy = tc0.a(new pn(12.0F, true, spacingAlignment), startAlignment, composer, 6);
                        int formHash = composer.P;
                        y23 formLocals = composer.n();
                        lo2 formNodeModifier = y63.C(composer, formModifier);
                        composer.V();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.e0();
                        }
                        q23.j(composer, setPolicy, formPolicy);
                        q23.j(composer, setLocals, formLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.H(), formHash)) {
                            nh.s(formHash, composer, formHash, setHash);
                        }
                        q23.j(composer, setModifier, formNodeModifier);
                        wq2 name = this.nameState;
                        String nameValue = (String) name.getValue();
                        // composer.H() is compared with cg0.a, and only on a match is a new
                        // TextInputSetter built and passed to composer.b0. Otherwise the stored
                        // object is reused. The three text fields use setter codes 23, 24 and 25.
                        Object onNameChange = composer.H();
                        if (onNameChange == empty) {
                            onNameChange = new TextInputSetter(name, 23);
                            composer.b0(onNameChange);
                        }
                        RoomForm.textField("Room name", nameValue, (zk1) onNameChange, composer, 390);
                        String passwordValue = (String) password.getValue();
                        Object onPasswordChange = composer.H();
                        if (onPasswordChange == empty) {
                            onPasswordChange = new TextInputSetter(password, 24);
                            composer.b0(onPasswordChange);
                        }
                        RoomForm.textField("Password (optional)", passwordValue, (zk1) onPasswordChange, composer, 390);
                        // Create is enabled only when k24.b0 returns false for the current name
                        // and the state is not busy. For example, while busy it stays disabled
                        // whatever the name.
                        boolean canCreate = !k24.b0((String) name.getValue()) && !((RoomState) roomState.getValue()).isBusy();
                        boolean scopeChanged = composer.i(scope);
                        Object onCreate = composer.H();
                        if (scopeChanged || onCreate == empty) {
                            // Code 0 with the name state builds the create action, and code 1 with
                            // the invite state builds the join action below; both carry the
                            // password state. The action is also rebuilt when composer.i(scope)
                            // returns true.
                            onCreate = new RoomFormAction(scope, name, password, 0);
                            composer.b0(onCreate);
                        }
                        RoomForm.actionButton("Create room", canCreate, (Function0) onCreate, composer, 6);
                        r33.a(composer, androidx.compose.foundation.layout.d.d(emptyModifier, 8.0F));
                        String inviteValue = (String) invite.getValue();
                        Object onInviteChange = composer.H();
                        if (onInviteChange == empty) {
                            onInviteChange = new TextInputSetter(invite, 25);
                            composer.b0(onInviteChange);
                        }
                        RoomForm.textField("Room / invite code", inviteValue, (zk1) onInviteChange, composer, 390);
                        boolean canJoin = !k24.b0((String) invite.getValue()) && !((RoomState) roomState.getValue()).isBusy();
                        boolean joinScopeChanged = composer.i(scope);
                        Object onJoin = composer.H();
                        if (joinScopeChanged || onJoin == empty) {
                            onJoin = new RoomFormAction(scope, invite, password, 1);
                            composer.b0(onJoin);
                        }
                        RoomForm.actionButton("Join room", canJoin, (Function0) onJoin, composer, 6);
                        // Error text and error resource are checked separately, so neither, either
                        // or both messages can show. Each check opens one of two groups whose keys
                        // differ by one, and composer.q(false) closes it.
                        String error = ((RoomState) roomState.getValue()).getErrorMessage();
                        if (error == null) {
                            composer.R(-441374711);
                        } else {
                            composer.R(-441374710);
                            RoomForm.message(error, composer, 0);
                        }
                        composer.q(false);
                        Number errorRes = ((RoomState) roomState.getValue()).getErrorRes();
                        if (errorRes == null) {
                            composer.R(-441307751);
                        } else {
                            composer.R(-441307750);
                            RoomForm.message(n13.r(errorRes.intValue(), composer), composer, 0);
                        }
                        composer.q(false);
                        // When kicked, the message shows and the RoomAction with code 2 goes to
                        // pc.s with unit as its key. The same action object is kept while
                        // composer.H() yields something other than cg0.a.
                        if (((RoomState) roomState.getValue()).getKicked()) {
                            composer.R(-441225290);
                            RoomForm.message("You were removed from the room.", composer, 6);
                            Object removalEffect = composer.H();
                            if (removalEffect == empty) {
                                removalEffect = new RoomAction(scope, 2);
                                composer.b0(removalEffect);
                            }
                            pc.s(composer, (Function2) removalEffect, unit);
                        } else {
                            composer.R(-444526945);
                        }
                        composer.q(false);
                        // composer.q(true) matches the form column's V(), and the following
                        // q(false) matches the R(-727828268) group of the form branch.
                        composer.q(true);
                        composer.q(false);
                    } else {
                        composer.R(-726507916);
                        lo2 roomModifier = androidx.compose.foundation.layout.a_2.k(po1.e(emptyModifier), 16.0F);
                        vc0 roomPolicy = tc0.a(topArrangement, startAlignment, composer, 0);
                        int roomHash = composer.P;
                        y23 roomLocals = composer.n();
                        lo2 roomNodeModifier = y63.C(composer, roomModifier);
                        composer.V();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.e0();
                        }
                        q23.j(composer, setPolicy, roomPolicy);
                        q23.j(composer, setLocals, roomLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.H(), roomHash)) {
                            nh.s(roomHash, composer, roomHash, setHash);
                        }
                        q23.j(composer, setModifier, roomNodeModifier);
                        g94.b(room.getName(), null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, AppTypography.headline(composer),
                                composer, 384, 0, 65530);
                        // For example, code "AB12" gives "code AB12". getCode() must not be null,
                        // since String.concat throws NullPointerException on a null argument.
                        String codeLabel = "code ".concat(room.getCode());
                        aa4 codeStyle = AppTypography.body(composer);
                        g94.b(codeLabel, null, AppColors.codeColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, codeStyle, composer, 384,
                                0, 65530);
                        // Ownership comes from the RoomManager singleton, not from roomState, and
                        // is read again for the second button. The label and the button each use
                        // the value from their own call.
                        if (RoomManager.INSTANCE.isCurrentUserOwner()) {
                            composer.R(-1586448921);
                            aa4 ownerStyle = AppTypography.body(composer);
                            g94.b("you are owner", null, AppColors.ownerColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ownerStyle,
                                    composer, 390, 0, 65530);
                        } else {
                            composer.R(-1590283466);
                        }
                        composer.q(false);
                        // This q(true) matches the room column's V(), so the spacer, buttons and
                        // member list that follow sit in the outer column rather than under
                        // roomModifier.
                        composer.q(true);
                        r33.a(composer, androidx.compose.foundation.layout.d.d(emptyModifier, 12.0F));
                        zk3 buttonRowPolicy = yk3.a(new pn(8.0F, true, spacingAlignment), e9.v, composer, 6);
                        int buttonRowHash = composer.P;
                        y23 buttonRowLocals = composer.n();
                        lo2 buttonRowModifier = y63.C(composer, emptyModifier);
                        composer.V();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.e0();
                        }
                        q23.j(composer, setPolicy, buttonRowPolicy);
                        q23.j(composer, setLocals, buttonRowLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.H(), buttonRowHash)) {
                            nh.s(buttonRowHash, composer, buttonRowHash, setHash);
                        }
                        q23.j(composer, setModifier, buttonRowModifier);
                        boolean scopeChanged = composer.i(scope);
                        Object onLeave = composer.H();
                        if (scopeChanged || onLeave == empty) {
                            // RoomAction codes on this screen: 0 for the first button, 1 for the
                            // owner-only button, 2 for the kicked effect. All share the same
                            // scope.
                            onLeave = new RoomAction(scope, 0);
                            composer.b0(onLeave);
                        }
                        i12.f((Function0) onLeave, al3.a(), false, null, null, null, null, pc.n, composer, 805306368, 508);
                        if (RoomManager.INSTANCE.isCurrentUserOwner()) {
                            composer.R(-1761411794);
                            boolean ownerScopeChanged = composer.i(scope);
                            Object onOwnerAction = composer.H();
                            if (ownerScopeChanged || onOwnerAction == empty) {
                                onOwnerAction = new RoomAction(scope, 1);
                                composer.b0(onOwnerAction);
                            }
                            i12.f((Function0) onOwnerAction, al3.a(), false, null, null, null, null, pc.o, composer, 805306368, 508);
                        } else {
                            composer.R(-1765688120);
                        }
                        composer.q(false);
                        composer.q(true);
                        r33.a(composer, androidx.compose.foundation.layout.d.d(emptyModifier, 12.0F));
                        // The count comes from the current member list size, so it follows each
                        // RoomState change.
                        String membersLabel = u91.h("Members (", ((RoomState) roomState.getValue()).getMembers().size(), ")");
                        aa4 membersStyle = AppTypography.body(composer);
                        g94.b(membersLabel, null, AppColors.sectionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, membersStyle,
                                composer, 384, 0, 65530);
                        pn memberSpacing = new pn(8.0F, true, spacingAlignment);
                        // The non-short-circuit | makes all three calls on every pass, even when
                        // an earlier one returns true.
                        boolean listChanged = composer.g(roomState) | composer.g(memberState) | composer.i(scope);
                        Object memberList = composer.H();
                        if (listChanged || memberList == empty) {
                            // MemberListLambda gets both states, the scope and the code 8. It is
                            // the zk1 content given to us4.k, which also receives the 8-unit pn
                            // spacing.
                            memberList = new MemberListLambda(roomState, scope, memberState, 8);
                            composer.b0(memberList);
                        }
                        us4.k(24576, 239, null, memberSpacing, composer, null, (zk1) memberList, null, null, null, false);
                        String error = ((RoomState) roomState.getValue()).getErrorMessage();
                        if (error == null) {
                            composer.R(-723887270);
                        } else {
                            composer.R(-723887269);
                            RoomForm.message(error, composer, 0);
                        }
                        composer.q(false);
                        Number errorRes = ((RoomState) roomState.getValue()).getErrorRes();
                        if (errorRes == null) {
                            composer.R(-723824278);
                        } else {
                            composer.R(-723824277);
                            RoomForm.message(n13.r(errorRes.intValue(), composer), composer, 0);
                        }
                        composer.q(false);
                        // Matches the R(-726507916) group that opened the joined-room branch.
                        composer.q(false);
                    }
                    // Matches the outer column's V(); both branches reach it.
                    composer.q(true);
                }
                return unit;
            }
        }
    }
}
