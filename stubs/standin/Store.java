// Small stand-in for the app's server: the API stand-in's data, in memory, seeded from seed.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All state of one server. Requests are handled one at a time, under the server's lock.
 * Parts keep their own state in {@link #extra} and read their seed section with {@link #seed(String)}.
 */
public class Store {

    /** A user. uid is also the login token the app sends as uid / data[uid]; username is the phone. */
    public static class User {
        public String uid;
        public String username;
        public String area = "86";
        public String password;
        public String payPassword;
        public String name = "";
        public String avatar = "";
        public String yaoqingma;
        public String parentUid = "";
        public String regtime;
        public String groupid = "1";
        public String groupname = "普通会员";
        /** real-name review: "" none, "0"/"1" under review, "2" rejected, "3" passed */
        public String authStatus = "";
        public String privateKey;
        public List<String> mnemonic = new ArrayList<>();
        /** coin id -> amount */
        public Map<String, Double> balances = new LinkedHashMap<>();
        public Map<String, Double> frozen = new LinkedHashMap<>();

        /** the user as the app's User entity reads it */
        public Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", uid);
            m.put("username", username);
            m.put("area", area);
            m.put("regtime", regtime);
            m.put("groupid", groupid);
            m.put("groupname", groupname);
            m.put("yaoqingma", yaoqingma);
            m.put("name", name);
            m.put("avatar", avatar);
            return m;
        }
    }

    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();
    private static final String[] WORDS = {
            "apple", "river", "stone", "cloud", "tiger", "maple", "ocean", "piano", "silver", "garden",
            "rocket", "window", "candle", "forest", "bridge", "yellow", "orange", "summer", "winter", "valley",
            "planet", "pepper", "castle", "mirror", "thunder", "harbor", "meadow", "lantern", "saddle", "violet",
            "anchor", "blanket", "copper", "dragon", "engine", "falcon", "glacier", "hollow", "island", "jungle",
            "kettle", "ladder", "marble", "needle", "oyster", "pillow", "quartz", "ribbon"};

    /** users by uid */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** the coins, each a map as the seed gives it (id, coinname, icon ...) */
    public final List<Map<String, Object>> coins = new ArrayList<>();
    /** SMS codes waiting to be used, by phone */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** parts' own state */
    public final Map<String, Object> extra = new LinkedHashMap<>();
    /** stored uploads, served by the server at "/" + key */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Random random = new SecureRandom();

    private final JsonObject seed;
    private final AtomicLong ids = new AtomicLong(1000);

    @SuppressWarnings("unchecked")
    public Store(JsonObject seed) {
        this.seed = seed;
        Gson gson = new Gson();
        if (seed.has("coins")) {
            for (JsonElement c : seed.getAsJsonArray("coins")) {
                coins.add((Map<String, Object>) plain(c));
            }
        }
        if (seed.has("users")) {
            for (JsonElement u : seed.getAsJsonArray("users")) {
                User user = gson.fromJson(u, User.class);
                users.put(user.uid, user);
            }
        }
    }

    /** a top-level section of seed.json; an empty object if it is absent */
    public JsonObject seed(String section) {
        JsonElement e = seed.get(section);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** JSON as plain Maps, Lists, Strings, Booleans, Longs and Doubles */
    public static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                m.put(en.getKey(), plain(en.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) {
                l.add(plain(x));
            }
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            String t = p.getAsString();
            return t.contains(".") || t.contains("e") || t.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
        }
        return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
    }

    /** a new id, unique in this server (seed ids stay below 1000) */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.username != null && u.username.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User userByUid(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public User userByInvite(String code) {
        for (User u : users.values()) {
            if (u.yaoqingma != null && u.yaoqingma.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    public Map<String, Object> coin(String id) {
        for (Map<String, Object> c : coins) {
            if (String.valueOf(c.get("id")).equals(id)) {
                return c;
            }
        }
        return null;
    }

    public double balance(User u, String coinId) {
        Double d = u.balances.get(coinId);
        return d == null ? 0 : d;
    }

    /** adds delta (negative to take) and returns the new balance */
    public double addBalance(User u, String coinId, double delta) {
        double v = balance(u, coinId) + delta;
        u.balances.put(coinId, v);
        return v;
    }

    // ---- SMS gateway ----

    /** makes a random 6-digit code for the phone and "sends" it: printed on the console */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        LAST_CODES.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** true if code is the one waiting for the phone */
    public boolean codeOk(String phone, String code) {
        return code != null && phone != null && code.equals(smsCodes.get(phone));
    }

    /** the waiting code has been used */
    public void useCode(String phone) {
        smsCodes.remove(phone);
    }

    /** the last code sent to a phone by any server in this JVM (for tests) */
    public static String lastCode(String phone) {
        return LAST_CODES.get(phone);
    }

    // ---- new users' secrets ----

    public String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            if (userByInvite(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    public String newPrivateKey() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 64; i++) {
            sb.append("0123456789abcdef".charAt(random.nextInt(16)));
        }
        return sb.toString();
    }

    public List<String> newMnemonic() {
        // 12 different words: the backup screen shuffles them by value
        List<String> l = new ArrayList<>();
        while (l.size() < 12) {
            String w = WORDS[random.nextInt(WORDS.length)];
            if (!l.contains(w)) {
                l.add(w);
            }
        }
        return l;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
