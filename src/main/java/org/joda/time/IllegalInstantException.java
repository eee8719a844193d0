/*
 * Exception for a local datetime that falls in a time-zone offset gap, with a message that shows
 * the bad local time. The two-argument constructor formats the local millis through
 * createFormatter. createFormatter first looks up its fixed pattern in the shared DateTimeFormat.a
 * cache. On a miss, it tokenizes the pattern and turns each token into builder calls chosen by its
 * first letter and length, then builds the formatter and offers it to the cache.
 */
package org.joda.time;

import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.base.BaseDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

/**
 * IllegalInstantException is thrown when a datetime field is set to a value
 * that cannot be combined with the other datetime fields without causing the
 * datetime to be invalid.
 *
 */
public class IllegalInstantException extends IllegalArgumentException {
    
    /** Serialization version */
    private static final long serialVersionUID = 2858712538216L;

    /**
     * Constructs a IllegalInstantException with the given message.
     * 
     * @param message  the invalid instant message
     */
    public IllegalInstantException(String message) {
        super(message);
    }
    
    /**
     * Constructs a IllegalInstantException by instant and time zone.
     * 
     * @param instantLocal  the instant that is invalid, as local millis
     * @param zoneId  the time zone id where the time is invalid
     */
    public IllegalInstantException(long instantLocal, String zoneId) {
        // The message joins the fixed text, the local millis wrapped in an Instant and passed to
        // the formatter's b, and the zone id in parentheses when non-null. For example, zoneId
        // "UTC" appends " (UTC)", and null appends nothing.
        super("Illegal instant due to time zone offset transition (daylight savings time 'gap'): " +
                createFormatter().b(new Instant(instantLocal)) +
                (zoneId != null ? (" (" + zoneId + ")") : ""));
    }
    
    /**
     * Returns the cached formatter for the pattern, or parses the pattern into a
     * new formatter and caches it while the cache holds fewer than 500 entries.
     */
    private static DateTimeFormatter createFormatter() {
        // The pattern is 25 characters long, which is why the loop and the peek checks compare
        // against 25.
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        // A cache hit skips all parsing below.
        DateTimeFormatter formatter = DateTimeFormat.a.get(pattern);
        if (formatter == null) {
            DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
            int[] indexRef = new int[1];
            int index;
            // Each pass starts one past the end index the tokenizer reported for the previous
            // token. The peeks below change indexRef, but the next start comes from the local
            // index captured before them.
            for (int start = 0; start < 25; start = index + 1) {
                indexRef[0] = start;
                String token = DateTimeFormat.b(pattern, indexRef);
                index = indexRef[0];
                int length = token.length();
                // An empty token ends parsing before the end of the pattern.
                if (length == 0) {
                    break;
                }
                char c = token.charAt(0);
                // The first character selects the builder call, and the token length picks the
                // variant or becomes an argument; for example, "SSS" has length 3 and gives h(3,
                // 3).
                switch (c) {
                    case '\'': {
                        String literal = token.substring(1);
                        // After the leading quote, one remaining character goes to i as a char,
                        // and longer text goes to j as a string.
                        if (literal.length() == 1) {
                            builder.i(literal.charAt(0));
                        } else {
                            builder.j(new String(literal));
                        }
                        break;
                    }
                    case 'K':
                        builder.e(DateTimeFieldType.x, length, 2);
                        break;
                    case 'M':
                        // Length 4 or more uses n, length 3 uses l, and 1 or 2 uses e with the
                        // length and 2, so "MM" gives e(q, 2, 2).
                        if (length >= 3) {
                            if (length >= 4) {
                                builder.n(DateTimeFieldType.q);
                            } else {
                                builder.l(DateTimeFieldType.q);
                            }
                        } else {
                            builder.e(DateTimeFieldType.q, length, 2);
                        }
                        break;
                    case 'S':
                        builder.h(length, length);
                        break;
                    case 'a':
                        builder.n(DateTimeFieldType.w);
                        break;
                    case 'h':
                        builder.e(DateTimeFieldType.y, length, 2);
                        break;
                    case 'k':
                        builder.e(DateTimeFieldType.z, length, 2);
                        break;
                    case 'm':
                        builder.e(DateTimeFieldType.C, length, 2);
                        break;
                    case 's':
                        builder.e(DateTimeFieldType.E, length, 2);
                        break;
                    case 'G':
                        builder.n(DateTimeFieldType.k);
                        break;
                    case 'H':
                        builder.e(DateTimeFieldType.A, length, 2);
                        break;
                    case 'Y':
                    case 'x':
                    case 'y':
                        // For a two-letter year, lenient is true at the pattern end; otherwise it
                        // is the negation of DateTimeFormat.a applied to the peeked next token.
                        if (length == 2) {
                            boolean lenient;
                            if (index + 1 < 25) {
                                indexRef[0]++;
                                lenient = !DateTimeFormat.a(DateTimeFormat.b(pattern, indexRef));
                                indexRef[0]--;
                            } else {
                                lenient = true;
                            }
                            // Two-digit years pivot around the current year
                            if (c != 'x') {
                                // The pivot comes from a new DateTime at build time, so a cached
                                // formatter keeps the pivot from the moment it was built.
                                BaseDateTime now = new DateTime();
                                int pivot = now.g().J().b(now.n()) - 30;
                                DateTimeFormatterBuilder.TwoDigitYear year = new DateTimeFormatterBuilder.TwoDigitYear(DateTimeFieldType.o, pivot, lenient);
                                // The builder's field b is cleared, and the same element is added
                                // twice to its list a; the same sequence appears in the 'Z' and
                                // 'z' cases.
                                builder.b = null;
                                builder.a.add(year);
                                builder.a.add(year);
                            } else {
                                BaseDateTime now = new DateTime();
                                int pivot = now.g().E().b(now.n()) - 30;
                                DateTimeFormatterBuilder.TwoDigitYear year = new DateTimeFormatterBuilder.TwoDigitYear(DateTimeFieldType.t, pivot, lenient);
                                builder.b = null;
                                builder.a.add(year);
                                builder.a.add(year);
                            }
                        } else {
                            // For "yyyy", the length is 4 and maxDigits starts at 9. It drops to 4
                            // only when the peeked next token passes DateTimeFormat.a.
                            int maxDigits = 9;
                            if (index + 1 < 25) {
                                indexRef[0]++;
                                if (DateTimeFormat.a(DateTimeFormat.b(pattern, indexRef))) {
                                    maxDigits = length;
                                }
                                indexRef[0]--;
                            }
                            // 'Y' uses e with field l, 'x' uses r, and 'y' uses s, all with the
                            // same length and maxDigits.
                            if (c == 'Y') {
                                builder.e(DateTimeFieldType.l, length, maxDigits);
                            } else if (c == 'x') {
                                builder.r(length, maxDigits);
                            } else {
                                builder.s(length, maxDigits);
                            }
                        }
                        break;
                    case 'Z':
                        // "Z" passes false and "ZZ" passes true to o. Three or more letters add
                        // the shared TimeZoneId instance instead.
                        if (length == 1) {
                            builder.o(null, "Z", false, 2, 2);
                        } else if (length == 2) {
                            builder.o(null, "Z", true, 2, 2);
                        } else {
                            DateTimeFormatterBuilder.TimeZoneId zoneIdElement = DateTimeFormatterBuilder.TimeZoneId.INSTANCE;
                            builder.b = null;
                            builder.a.add(zoneIdElement);
                            builder.a.add(zoneIdElement);
                        }
                        break;
                    case 'd':
                        builder.e(DateTimeFieldType.r, length, 2);
                        break;
                    case 'e':
                        builder.e(DateTimeFieldType.v, length, 1);
                        break;
                    case 'C':
                        builder.m(DateTimeFieldType.m, length, length);
                        break;
                    case 'D':
                        builder.e(DateTimeFieldType.p, length, 3);
                        break;
                    case 'E':
                        if (length >= 4) {
                            builder.n(DateTimeFieldType.v);
                        } else {
                            builder.l(DateTimeFieldType.v);
                        }
                        break;
                    case 'w':
                        builder.e(DateTimeFieldType.u, length, 2);
                        break;
                    case 'z':
                        // Four or more letters add TimeZoneName(0, null) followed by a null entry,
                        // while shorter tokens add TimeZoneName(1, null) twice.
                        if (length >= 4) {
                            DateTimeFormatterBuilder.TimeZoneName zoneName = new DateTimeFormatterBuilder.TimeZoneName(0, null);
                            builder.b = null;
                            builder.a.add(zoneName);
                            builder.a.add(null);
                        } else {
                            DateTimeFormatterBuilder.TimeZoneName zoneName = new DateTimeFormatterBuilder.TimeZoneName(1, null);
                            builder.b = null;
                            builder.a.add(zoneName);
                            builder.a.add(zoneName);
                        }
                        break;
                    // Any other first character throws and quotes the token; for example, "qq"
                    // gives "Illegal pattern component: qq".
                    default:
                        throw new IllegalArgumentException("Illegal pattern component: " + token);
                }
            }
            formatter = builder.x();
            ConcurrentHashMap<String, DateTimeFormatter> cache = DateTimeFormat.a;
            // Storing stops once the cache holds 500 entries, and the built formatter is then
            // returned uncached.
            if (cache.size() < 500) {
                DateTimeFormatter existing = cache.putIfAbsent(pattern, formatter);
                // If another thread stored a formatter first, that one is returned, so callers
                // share one instance per pattern.
                if (existing != null) {
                    formatter = existing;
                }
            }
        }
        return formatter;
    }
}
