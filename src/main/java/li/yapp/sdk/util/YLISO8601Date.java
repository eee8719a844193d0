/*
 * Parses date strings into one of four shapes, each flagged by fields: a bare seconds count
 * (remain), a "P<n>H" hour offset (relative), a "start/end" interval whose sides are parsed
 * recursively (term), or an absolute timestamp, where a string that fails to parse is tried again
 * with today's date in front. inRange() tests a date against an interval built this way, and the
 * remaining methods format or expose the parsed values.
 */
package li.yapp.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * YL独自のUTCフォーマットのラッパー
 * 基本は ISO8601形式だが、ミリセカンドは不要、相対時間ではなく固定スタンプ、が基本形
 */
public class YLISO8601Date {

    public static final int TIMEFORMAT_DATE = 1;
    public static final int TIMEFORMAT_INPUT_FORMAT = 2;

    /**
     * Shared by every formatter here, so changing it affects all later parsing and formatting.
     */
    public static Locale locale = Locale.JAPAN;
    public YLISO8601Date   from;
    public YLISO8601Date   to;
    public Date            date;
    public boolean         relative = false;
    public boolean         term     = false;
    public boolean         dateOnly = false;
    public boolean         remain   = false;

    public int             relativeSeconds = 0;
    public long            remainMillis    = 0;


    public static YLISO8601Date parse(String dateString) {

        // タイムゾーンの hh:mm 表記を hhmm に補正する
        Pattern p = Pattern.compile("([+-]\\d{2}):(\\d{2})$");
        Matcher m = p.matcher(dateString);
        dateString = m.replaceFirst("$1$2");

        YLISO8601Date isoDate       = new YLISO8601Date();

        Pattern pattern = Pattern.compile("^([0-9]+)$");
        Matcher matcher = pattern.matcher(dateString);

        // matches() needs the whole string, so "P3H" qualifies but "xP3H" does not.
        Pattern jspattern = Pattern.compile("P([0-9]+)H");
        Matcher jsmatcher = jspattern.matcher(dateString);

        final boolean isNumber = matcher.matches();
        final boolean isJSFormat = jsmatcher.matches();

        if (isNumber) {
            // 秒数をミリ秒にして保持
            long numberPart = Long.parseLong(matcher.group(1));
            // For "90" this gives 90000 ms; a number too long for a long throws
            // NumberFormatException to the caller.
            isoDate.remainMillis = numberPart * 1000;
            isoDate.remain = true;
        } else if (isJSFormat) {
            // P{時間}H 形式の相対時間
            isoDate.relative = true;

            try {
                int hours = Integer.parseInt(jsmatcher.group(1));
                // For "P3H" this is 10800; an hour count too long for an int falls back to 0.
                isoDate.relativeSeconds = hours * 60 * 60;
            } catch (NumberFormatException e) {
                isoDate.relativeSeconds = 0;
            }
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ssz", locale);

            String[] dateStringArray = dateString.split("/");

            // Exactly two parts make an interval; any other count is parsed as a single date.
            if (dateStringArray.length == 2) {
                // From/To
                isoDate.term = true;
                isoDate.from = YLISO8601Date.parse(dateStringArray[0]);
                isoDate.to = YLISO8601Date.parse(dateStringArray[1]);
            } else {
                String[] dateTimeFormat = dateString.split("T");

                // dateOnly only records that the string has no "T", as in "10:00:00+0900".
                if (dateTimeFormat.length == 1) {
                    isoDate.dateOnly = true;
                } else {
                    isoDate.dateOnly = false;
                }

                try {
                    Date date = dateFormat.parse(dateString);
                    isoDate.date = date;
                } catch (ParseException e) {
                    // The fallback prefixes today's date in the device's default zone, so
                    // "10:00:00+0900" is read as that time today; if that also fails, date stays
                    // null.
                    Date currentDate = new Date();
                    SimpleDateFormat currentGMTFormat = new SimpleDateFormat(
                            "yyyy-MM-dd'T'", locale);
                    String currentGMTDateString = currentGMTFormat
                            .format(currentDate);
                    try {
                        Date date = dateFormat.parse(currentGMTDateString
                                + dateString);
                        isoDate.date = date;
                    } catch (ParseException e2) {
                        e2.getMessage();
                    }
                }
            }
        }

        return isoDate;
    }

    /**
     * Formats the current time with the parse pattern in the device's default time zone.
     */
    public static String currentString() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssz", locale);
        return dateFormat.format(now);
    }

    public static String getDateStringSeparateSlash(Date date, TimeZone timeZone) {
        YLISO8601Date isoDate = new YLISO8601Date();
        isoDate.date = date;
        // Formats as "yyyy/MM/dd HH:mm" in the given zone, or in the default zone when it is null.
        return isoDate.getDateString(TIMEFORMAT_INPUT_FORMAT, "yyyy/MM/dd HH:mm", timeZone);
    }

    public Date getDate() {
        return this.date;
    }

    public String getDateString(int timeformat, String inputFormat, TimeZone tz) {
        SimpleDateFormat dateFormat = null;
        // An unknown timeformat leaves dateFormat null, and the method returns null.
        switch (timeformat) {
        case TIMEFORMAT_DATE:
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
            break;
        case TIMEFORMAT_INPUT_FORMAT:
            dateFormat = new SimpleDateFormat(inputFormat, locale);
            break;
        default:
            break;
        }
        if (dateFormat != null) {
            if (tz != null) {
                dateFormat.setTimeZone(tz);
            }
            return dateFormat.format(this.date);
        } else {
            return null;
        }

    }

    public YLISO8601Date getFrom() {
        return this.from;
    }

    public int getRelativeSeconds() {
        return this.relativeSeconds;
    }

    public long getRemain() {
        return this.remainMillis;
    }

    public YLISO8601Date getTo() {
        return this.to;
    }

    /**
     * 日付がこのYLISO8601Date期間に包含されているかどうかを判定するもの
     */
    public boolean inRange(Date date) {
        YLISO8601Date _from = from;
        YLISO8601Date _to = to;

        // Needs both sides present, neither side an interval, and a non-relative start; otherwise
        // the result is false.
        if (_from == null || _to == null) {
            return false;
        } else if (_from.isTerm() || _to.isTerm()) {
            return false;
        } else if (_from.isRelative()) {
            return false;
        } else if (_from.dateOnly) {
            Date fromDate = from.date;
            Calendar compareDate = Calendar.getInstance();
            Calendar fromCalendar = Calendar.getInstance();

            compareDate.setTime(date);
            fromCalendar.setTime(fromDate);
            fromCalendar.set(Calendar.YEAR, compareDate.get(Calendar.YEAR));
            fromCalendar.set(Calendar.MONTH, compareDate.get(Calendar.MONTH));
            fromCalendar.set(Calendar.DAY_OF_MONTH, compareDate.get(Calendar.DAY_OF_MONTH));

            // 補正後の日付の方が未来になってしまった時には、一日前にして合わせる
            if (fromCalendar.after(compareDate)) {
                fromCalendar.add(Calendar.DATE, -1);
            }
            // This writes the adjusted start back into from, so later calls start from the moved
            // date.
            from.date = fromCalendar.getTime();
        }

        if (_from.date.after(date)) {
            return false;
        } else if (_to.isRelative()) {
            Calendar _toDate = Calendar.getInstance();
            _toDate.setTime(_from.date);
            _toDate.add(Calendar.SECOND, _to.getRelativeSeconds());
            if (_toDate.getTime().before(date)) {
                return false;
            }
        } else if (_to.date.before(date)) {
            return false;
        }

        // Both bounds are inclusive, so a date equal to the start or end returns true.
        return true;
    }

    public boolean isRelative() {
        return this.relative;
    }

    public boolean isRemain() {
        return this.remain;
    }

    public boolean isTerm() {
        return this.term;
    }

    @Override
    public String toString() {
        // Only fields that are set are listed; remainMillis and every flag except relative are
        // left out.
        ArrayList<String> params = new ArrayList<String>();

        if (this.from != null) {
            params.add("from = " + this.from);
        }
        if (this.to != null) {
            params.add("to = " + this.to);
        }
        if (this.date != null) {
            params.add("date = " + this.date);
        }
        if (this.relative) {
            params.add("relativeSecond = " + this.relativeSeconds);
        }
        return "<YLISO8601Date " + YLStringUtil.join(params.toArray(new String[params.size()]), ",") + " >";
    }
}
