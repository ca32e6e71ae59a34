package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Stand-in for a renamed holder of Compose helpers and the app's form components:
// rememberInfiniteTransition / animateFloat (no animation: the value stays at its start),
// RectangleShape, the primary button (a progress indicator while loading), a divider and the
// sign-in provider buttons (Google, Apple and Facebook: the providers the app's button actions
// GoogleSignInAction and OpenSocialLinkAction 0/1 serve; a tap hands the provider's name to the
// callback).
public final class ComponentKit {
    public static final RoundedShape rectangleShape = Shapes.rectangle;
    static final String[] PROVIDERS = {"google", "apple", "facebook"};

    private ComponentKit() {
    }

    /** rememberInfiniteTransition(label). */
    public static Object rememberInfinite(String label, ComposerState composer, int changed) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerConstants.EMPTY) {
            remembered = "InfiniteTransition(" + label + ")";
            composer.updateRememberedValue(remembered);
        }
        return remembered;
    }

    /** InfiniteTransition.animateFloat(initialValue, targetValue, animationSpec, label). */
    public static TransitionValue animateFloat(Object transition, float initialValue, float targetValue, Object spec,
            String label, ComposerState composer, int changed, int defaults) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerConstants.EMPTY) {
            remembered = new TransitionValue(initialValue, label);
            composer.updateRememberedValue(remembered);
        }
        return (TransitionValue) remembered;
    }

    /** The form's primary button: text, or a progress indicator while loading. */
    public static void primaryButton(String text, boolean enabled, boolean loading, Function0 onClick,
            ComposerState composer, int changed) {
        Function2 content = (c, flags) -> {
            if (loading) {
                MaterialViews.progress(null, (ComposerState) c);
            } else {
                MaterialViews.text(text, null, (ComposerState) c);
            }
            return Unit.INSTANCE;
        };
        MaterialViews.button(onClick, null, enabled, content, composer);
    }

    /** A horizontal divider. */
    public static void divider(int changed, ComposerState composer) {
        PanelDivider.divider(false, null, composer, 6);
    }

    /** One button per sign-in provider. */
    public static void providerButtons(boolean enabled, Function1 onProviderSelected, Object modifier, Object a,
            Object b, Object c, ComposerState composer, int changed, int defaults) {
        for (String provider : PROVIDERS) {
            composer.startReplaceGroup(provider.hashCode());
            Function2 content = (cc, flags) -> {
                MaterialViews.text(Character.toUpperCase(provider.charAt(0)) + provider.substring(1), null,
                        (ComposerState) cc);
                return Unit.INSTANCE;
            };
            MaterialViews.button(() -> onProviderSelected.invoke(provider), null, enabled, content, composer);
            composer.endReplaceGroup();
        }
    }
}
