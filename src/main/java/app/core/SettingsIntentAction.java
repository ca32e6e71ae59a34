/*
 * Runs one no-argument action chosen by actionId: it opens the location settings, the Bluetooth
 * settings or this app's details screen, or, for any other id, it composes a support email. The
 * email path builds a URL-encoded mailto link carrying device and locale details. When no mail app
 * handles that link and the context is an Activity, it shows an explanatory dialog instead.
 * Failures not caught locally are rethrown unchanged through sneakyThrow, so invoke declares no
 * checked exceptions.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.segaiteam.sync.R;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SettingsIntentAction implements Function0 {
    /**
     * Ids 0 and 1 open location settings, 2 and 4 open app details, 3 and 5 open Bluetooth
     * settings; every other value sends the support email.
     */
    public final int actionId;
    public final Context context;

    public SettingsIntentAction(Context context, int actionId) {
        this.actionId = actionId;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        try {
            Unit unit = Unit.INSTANCE;
            Context context = this.context;
            switch (this.actionId) {
                case 0:
                    context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    break;
                case 1:
                    context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    break;
                case 2:
                    Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    String packageName = context.getPackageName();
                    // The package-scheme URI names this app, so the details screen opens for it
                    // rather than for some other app.
                    settingsIntent.setData(Uri.fromParts("package", packageName, null));
                    context.startActivity(settingsIntent);
                    break;
                case 3:
                    context.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                    break;
                case 4:
                    Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    String ownPackage = context.getPackageName();
                    detailsIntent.setData(Uri.fromParts("package", ownPackage, null));
                    context.startActivity(detailsIntent);
                    break;
                case 5:
                    context.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                    break;
                default:
                    String subject = context.getString(R.string.app_name);
                    subject = "[" + subject + "] Support";
                    String appName = context.getString(R.string.app_name);
                    Locale locale = Locale.getDefault();
                    String languageTag = locale.toLanguageTag();
                    // Trimming drops the separating space when the manufacturer or model is empty,
                    // so an empty model yields just the manufacturer.
                    String device = StringsKt.trim((CharSequence) (Build.MANUFACTURER + ' ' + Build.MODEL)).toString();
                    String appLine = "App: " + appName;
                    String platformLine = "Platform: Android " + Build.VERSION.RELEASE;
                    String deviceLine = "Device: " + device;
                    String localeLine = "Locale: " + languageTag;
                    // Version and build in the body are fixed text, not read from the installed
                    // package.
                    String body = "(Please describe your issue below)\n\n\n---\n" + appLine + "\nVersion: 1.4.7\nBuild: 34\n" + platformLine + "\n" + deviceLine + "\n" + localeLine + "\n---\n";
                    Charset charset = StandardCharsets.UTF_8;
                    String encoded = URLEncoder.encode(subject, charset.name());
                    // URLEncoder turns spaces into plus signs, which a mailto URI would show
                    // literally, so each plus becomes %20; a literal plus was already encoded as
                    // %2B and is untouched. For example, "[X] Support" encodes to %5BX%5D+Support
                    // and becomes %5BX%5D%20Support.
                    String encodedSubject = StringsKt.replace(encoded, "+", "%20", false);
                    encoded = URLEncoder.encode(body, charset.name());
                    String encodedBody = StringsKt.replace(encoded, "+", "%20", false);
                    String mailto = "mailto:contact@support.example?subject=" + encodedSubject + "&body=" + encodedBody;
                    Uri uri = Uri.parse(mailto);
                    Intent mailIntent = new Intent("android.intent.action.SENDTO");
                    mailIntent.setData(uri);
                    // The new-task flag lets this start from a non-Activity context.
                    mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        context.startActivity(mailIntent);
                    } catch (ActivityNotFoundException e) {
                        // The fallback dialog needs an Activity; with any other context, a missing
                        // mail client produces no visible response.
                        boolean isActivity = context instanceof Activity;
                        Activity activity = null;
                        if (isActivity) {
                            activity = (Activity) context;
                        }

                        if (activity != null) {
                            DialogBuilder builder = (new DialogBuilder(activity)).setTitle(activity.getString(R.string.contact_email_no_client_title));
                            String message = activity.getString(R.string.contact_email_no_client_message);
                            builder.params.message = message;
                            String confirmText = activity.getString(R.string.common_confirm);
                            DialogParams params = builder.params;
                            params.positiveButtonText = confirmText;
                            params.positiveButtonListener = null;
                            builder.create().show();
                        }
                    }
            }

            return unit;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged, such as UnsupportedEncodingException from
            // URLEncoder.encode, along with ActivityNotFoundException from the settings cases.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
