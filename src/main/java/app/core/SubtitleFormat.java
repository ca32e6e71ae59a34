/*
 * Parses a subtitle "Format:" line into the column positions of its start, end, style and text
 * fields, together with the total column count.
 */
package app.core;

import android.text.TextUtils;

import java.util.Locale;

public final class SubtitleFormat {
    public final int startIndex;
    public final int endIndex;
    /**
     * Stays -1 when the Format line names no style column.
     */
    public final int styleIndex;
    public final int textIndex;
    /**
     * Number of comma-separated columns in the Format line.
     */
    public final int length;

    public SubtitleFormat(int startIndex, int endIndex, int styleIndex, int textIndex, int length) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.length = length;
    }

    public static SubtitleFormat parse(String str) {
        // Only the exact, case-sensitive "Format:" prefix is accepted; anything else throws
        // IllegalArgumentException.
        if (!str.startsWith("Format:")) {
            throw new IllegalArgumentException();
        }
        // Splits after the 7-character prefix, then trims and lowercases each name. "Format:
        // Layer, Start, End, Style, Text" gives start 1, end 2, style 3, text 4 and length 5.
        String[] split = TextUtils.split(str.substring(7), ",");
        int start = -1;
        int end = -1;
        int style = -1;
        int text = -1;
        for (int column = 0; column < split.length; column++) {
            String key = split[column].trim().toLowerCase(Locale.ROOT);
            switch (key) {
                case "start":
                    start = column;
                    break;
                case "end":
                    end = column;
                    break;
                case "style":
                    style = column;
                    break;
                case "text":
                    text = column;
                    break;
            }
        }
        // Start, end and text columns are required, and style is optional. If a name repeats, its
        // last column wins.
        if (start == -1 || end == -1 || text == -1) {
            return null;
        }
        return new SubtitleFormat(start, end, style, text, split.length);
    }
}
