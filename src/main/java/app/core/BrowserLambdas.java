package app.core;

import com.segaiteam.sync.R;
import kotlin.Unit;

/**
 * The browser screen's fixed composable lambdas (BrowserHelpers.BrowserContent): the blank page's
 * illustration, the detected-videos dialog's title and confirm slot (it has none; Close is its
 * dismiss button), and the error dialog's title.
 */
public final class BrowserLambdas {
    public static final ComposableBlock emptyIllustration = new ComposableBlock(-1251, new Content(0), false);
    public static final ComposableBlock confirmButton = new ComposableBlock(-1252, new Content(1), false);
    public static final ComposableBlock dialogTitle = new ComposableBlock(-1253, new Content(2), false);
    public static final ComposableBlock errorTitle = new ComposableBlock(-1254, new Content(3), false);

    private BrowserLambdas() {
    }

    /** Each kind's content, as a composable (composer, changed). */
    static final class Content implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        private final int kind;

        Content(int kind) {
            this.kind = kind;
        }

        @Override
        public Object invoke(Object composerObj, Object changed) {
            ComposerState composer = (ComposerState) composerObj;
            switch (kind) {
                case 0:
                    ViewNodes.image(composer, "browser", null);
                    break;
                case 1:
                    break;
                case 2:
                    ViewNodes.text(composer, StringResources.get(R.string.web_select_video, composer), null);
                    break;
                default:
                    ViewNodes.text(composer, StringResources.get(R.string.web_load_error, composer), null);
                    break;
            }
            return Unit.INSTANCE;
        }
    }
}
