// Stand-in for the app's backend: the date formats the app sends and reads (util/DateUtilities.kt,
// dataflow/models/utilities/DateRangeUtilities.kt).
package com.quavozo.taxbird.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Dates {
    private Dates() {}

    /** "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", the app's server time. */
    private static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final Pattern DAY = Pattern.compile("^\\s*\"?(\\d{1,4})-(\\d{1,2})-(\\d{1,2})");

    static String format(Instant t) { return SERVER.format(t.atOffset(ZoneOffset.UTC)); }

    static String now() { return format(Instant.now()); }

    /**
     * The calendar day of a date the app sent: "2024-03-05", "2024-03-05T14:02:11.000Z" or even
     * "1-01-01". The app writes its local clock time with a literal Z, so the day is taken as written.
     */
    static LocalDate day(String s) {
        Matcher m = s == null ? null : DAY.matcher(s);
        if (m == null || !m.find()) throw new ApiError(400, "Not a date: " + s);
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (java.time.DateTimeException e) {
            throw new ApiError(400, "Not a date: " + s);
        }
    }

    /** A timeline day as the app reads it: that day at midnight. */
    static String dayString(LocalDate d) { return d + "T00:00:00.000Z"; }

    /** Today as the app's clock sees it (in-process tests share this JVM's zone). */
    static LocalDate today() { return LocalDate.now(); }

    static LocalDate dayOf(Instant t) { return t.atZone(ZoneId.systemDefault()).toLocalDate(); }
}
