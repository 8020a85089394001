package app.util;

import java.util.Locale;

/**
 * Turns a size in bytes into the short text shown under a file message.
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    /**
     * E.g. 512 gives "512 B", 2048 gives "2.0 KB", 3,500,000 gives "3.3 MB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        // Starts at -1 so the first division selects KB. The loop runs at least once, since size
        // is at least 1024 here.
        int unit = -1;
        // Stops at TB, so larger sizes show as many TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
    }
}
