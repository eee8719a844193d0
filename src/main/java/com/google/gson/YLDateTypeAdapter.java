/*
 * Converts Date fields to and from JSON strings using one pattern fixed at construction, with a
 * new US-locale SimpleDateFormat for each call.
 */
package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads and writes a Date in the given date format; a JSON null stays null.
 */
public class YLDateTypeAdapter extends TypeAdapter<Date> {

    private final String format;

    public YLDateTypeAdapter(String format) {
        this.format = format;
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // A new formatter is made for each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe. Locale.US keeps month and day names the same whatever the device
        // language is.
        out.value(new SimpleDateFormat(format, Locale.US).format(value));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            return new SimpleDateFormat(format, Locale.US).parse(text);
        } catch (ParseException e) {
            // A string that does not match the pattern comes out as a JsonSyntaxException that
            // carries the text, so Gson reports it as malformed input.
            throw new JsonSyntaxException(text, e);
        }
    }
}
