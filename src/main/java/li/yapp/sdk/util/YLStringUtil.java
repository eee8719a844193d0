/*
 * String helpers for copying to the clipboard, converting CSS shorthand to Android padding order,
 * computing MD5 hex digests and joining strings. Others rewrite app-scheme or native links into
 * API URLs, normalise line endings, detect query parameters and check for ASCII-only text.
 */
package li.yapp.sdk.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import li.yapp.sdk.R;

import okio.ByteString;

public class YLStringUtil {
	/**
	 * Replaces the current primary clip with the content as plain text, labelled "text_data".
	 */
	public static void copyToClipboard(Context ctx, String content) {
		ClipData.Item item = new ClipData.Item(content);
		String[] mimeType = new String[1];
		mimeType[0] = ClipDescription.MIMETYPE_TEXT_PLAIN;
		ClipData cd = new ClipData(new ClipDescription("text_data", mimeType), item);
		ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(cd);
	}

	/**
	 * Uses a scale of 1.0, so values are only truncated to int.
	 */
	public static int[] cssPositionToAndroidPosition (String position) {
		return cssPositionToAndroidPosition(position, 1.0f);
	}

	// Reads a CSS shorthand (top right bottom left) and returns it in Android order: left, top, right, bottom.
	public static int[] cssPositionToAndroidPosition (String position, float fontScale) {
		float top, right, bottom, left;

		// A null or empty string gives all zeros.
		if (position == null || position.isEmpty()) {
			top = right = bottom = left = 0;
		} else {
			// Splits on single spaces, so a double space yields an empty token that becomes 0. For
			// example, "4  8" gives three values: top 4, sides 0, bottom 8.
			String[] stringPieces = position.split(" ");
			ArrayList<Float> floatPieces = new ArrayList<>();
			for (String p : stringPieces) {
				try {
					floatPieces.add(Float.parseFloat(p));
				} catch (NumberFormatException e) {
					floatPieces.add(0.0f);
				}
			}

			// Follows the CSS one-to-four-value rules; any other count gives zeros. For example,
			// "10 20" gives top=bottom=10 and left=right=20, returned as [20, 10, 20, 10].
			switch (floatPieces.size()) {
				case 1:
					top = right = bottom = left = floatPieces.get(0);
					break;

				case 2:
					top = bottom = floatPieces.get(0);
					right = left = floatPieces.get(1);
					break;

				case 3:
					top = floatPieces.get(0);
					right = left = floatPieces.get(1);
					bottom = floatPieces.get(2);
					break;

				case 4:
					top = floatPieces.get(0);
					right = floatPieces.get(1);
					bottom = floatPieces.get(2);
					left = floatPieces.get(3);
					break;

				default:
					top = right = bottom = left = 0;

			}
		}

		// Values are scaled and then truncated toward zero by the int cast, so 1.5 at scale 1.3
		// gives 1.95, which becomes 1.
		top *= fontScale;
		right *= fontScale;
		bottom *= fontScale;
		left *= fontScale;

		return new int[]{(int) left, (int) top, (int) right, (int) bottom};
	}

	/**
	 * Returns the lowercase hex MD5 of the UTF-8 bytes. The checked exceptions become
	 * AssertionError because the Java platform requires both MD5 and UTF-8 to be available.
	 */
	static public String md5Hex (String message) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return ByteString.of(md.digest(message.getBytes("UTF-8"))).hex();
		} catch(NoSuchAlgorithmException e){
			throw new AssertionError(e);
		} catch(UnsupportedEncodingException e){
			throw new AssertionError(e);
		}
	}

	public static String join(String[] array, String separator) {
		StringBuffer buffer = new StringBuffer();
		for(String str : array) {
			// A separator is added only once the buffer holds text, so leading empty strings
			// produce none: ["", "a"] joined with "," gives "a".
			if(buffer.length() > 0) {
				buffer.append(separator);
			}
			buffer.append(str);
		}
		return buffer.toString();
	}

	public static String fixInnterPathToGlobalPath(Context context, String url) {
		if(url == null || url.isEmpty()) {
			return "";
		}

		String scheme = Uri.parse(url).getScheme();
		YLAPIUtil.Endpoint endpoint = YLAPIUtil.endpoint(context);
		if(scheme != null && (scheme.equals(context.getString(R.string.app_scheme)) || scheme.equals("native"))) {
			String hostScheme = scheme + ":";
			String prefix = endpoint.getScheme() + "://" + endpoint.getHost() + "/api";
			url = url.replace(hostScheme, prefix);
		}

		return url;
	}

	public static String stripCR(String body) {
		// CRLF is collapsed first so that each pair becomes one newline, not two. Any lone CR left
		// over then becomes LF.
		String output = body.replace("\r\n", "\r");
		output = output.replace("\r", "\n");
		return output;
	}

	public static boolean hasQuery(String url, String query) {
		// True when the URL starts with "http" and contains "?query=" or "&query=" anywhere after
		// that.
		if (url.matches("^http.*[?&]" + query + "=.*$")) {
			return true;
		}
		return false;
	}

	public static Boolean isHalfWidthAlphanumeric(String s) {
		// Null or empty input counts as true.
		if(s == null || s.length() == 0) {
			return true;
		} else {
			// Any character outside U+0000 to U+007F encodes to two or more UTF-8 bytes, so equal
			// lengths mean the text is ASCII only.
			return s.length() == s.getBytes(StandardCharsets.UTF_8).length;
		}
	}
}
