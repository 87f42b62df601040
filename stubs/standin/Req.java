// Small stand-in for the app's server: one request as the API stand-in's routes see it.
package standin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Query values and form fields of a request (url-encoded or multipart). Names are taken literally,
 * so a field sent as data[uid] is read with get("data[uid]").
 */
public class Req {
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    public final String method;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    /** multipart parts by name, with their bytes */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Store store;

    Req(Store store, String method, String rawQuery, String contentType, byte[] body) {
        this.store = store;
        this.method = method;
        parseUrlEncoded(rawQuery, query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body);
        }
    }

    /** the query value, else the form field; null if absent */
    public String get(String name) {
        String v = query.get(name);
        return v != null ? v : form.get(name);
    }

    /** the value, or ApiError 0 when it is absent or empty */
    public String need(String name) throws ApiError {
        String v = get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(0, "参数不能为空：" + name);
        }
        return v;
    }

    /** the bytes of a multipart part; null if absent */
    public byte[] file(String partName) {
        return files.get(partName);
    }

    /** the user whose token is sent as uid or data[uid]; ApiError 101 when it names no user */
    public Store.User user() throws ApiError {
        String token = get("uid");
        if (token == null) {
            token = get("data[uid]");
        }
        Store.User u = token == null ? null : store.userByUid(token);
        if (u == null) {
            throw new ApiError(101, "登录已失效");
        }
        return u;
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(contentType);
        if (!bm.find()) {
            return;
        }
        // a CRLF in front, so that every delimiter (the first one too) reads CRLF--boundary
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf = "\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int after = pos + delim.length;
            if (after + 1 < b.length && b[after] == '-' && b[after + 1] == '-') {
                break; // closing delimiter
            }
            int lineEnd = indexOf(b, crlf, after);
            int headEnd = lineEnd < 0 ? -1 : indexOf(b, blank, lineEnd);
            int next = headEnd < 0 ? -1 : indexOf(b, delim, headEnd + 2);
            if (next < 0) {
                break;
            }
            String headers = headEnd > lineEnd ? new String(b, lineEnd + 2, headEnd - lineEnd - 2, StandardCharsets.UTF_8) : "";
            int contentStart = Math.min(headEnd + 4, next);
            byte[] content = Arrays.copyOfRange(b, contentStart, next);
            String name = null;
            boolean isFile = false;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    Matcher nm = NAME.matcher(line.substring(line.indexOf(':') + 1));
                    if (nm.find()) {
                        name = nm.group(1);
                    }
                    isFile = FILENAME.matcher(line).find();
                }
            }
            if (name != null) {
                files.put(name, content);
                if (!isFile) {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
