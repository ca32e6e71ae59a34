package app.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// Stand-in for appcompat's AppLocalesStorageHelper (renamed library class): keeps the app's
// chosen locales, as language tags, in a file of the app's own.
public final class LocaleStorage {
    static final String FILE_NAME = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private LocaleStorage() {
    }

    /** The stored language tags, or "" when none were stored. */
    public static String read(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Stores the language tags; "" removes the record. */
    public static void write(Context context, String languageTags) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (languageTags == null || languageTags.isEmpty()) {
            file.delete();
            return;
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), languageTags.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Not stored: the choice holds until the process ends.
        }
    }
}
