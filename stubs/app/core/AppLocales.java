package app.core;

import android.os.LocaleList;

// Stand-in for androidx.core's LocaleListCompat (renamed library class): a list of locales,
// read from and written as language tags.
public final class AppLocales {
    public final Impl impl;

    // LocaleListCompat's platform wrapper.
    public static final class Impl {
        public final LocaleList locales;

        Impl(LocaleList locales) {
            this.locales = locales;
        }
    }

    public AppLocales(LocaleList locales) {
        this.impl = new Impl(locales);
    }

    /** The locales of a comma-separated list of language tags; empty for null or "". */
    public static AppLocales fromStored(String languageTags) {
        return new AppLocales(LocaleList.forLanguageTags(languageTags == null ? "" : languageTags));
    }

    public String asString() {
        return impl.locales.toLanguageTags();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppLocales && impl.locales.equals(((AppLocales) other).impl.locales);
    }

    @Override
    public int hashCode() {
        return impl.locales.hashCode();
    }
}
