// Small stand-in for the app's server: the mining, contribution and real-name endpoints.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the mining part (MiningService, BaseService.fetchContributionRecord): products,
 * buying, my contracts, the on/off switch, re-invest, income, output records, total power,
 * contribution records, and the real-name review (a complete application is approved at once, as
 * the stand-in for the operator's review).
 * <p>
 * A contract (buy) runs while its status is "1" and isoff is true: every full day it moves
 * totalyield / days from its balance into an output record and the user's TTK balance. At balance 0
 * it waits for re-invest (status "2"); left so for {@link #DAYS_TO_EXPIRE} days it expires ("4").
 */
public class MiningApi {

    /** the platform coin (Constant.PLATFORM_CURRENCY_ID) */
    static final String TTK = "6";
    static final int PAGE_SIZE = 10;
    static final int DAYS_TO_EXPIRE = 7;
    static final long DAY = 24L * 3600 * 1000;

    /** a mining product; days is how long it takes to give its total yield */
    static class Product {
        String id;
        String content;
        double price;
        double totalyield;
        double byfl;
        double arithmetic_value;
        transient int days;
    }

    /** one output record of a contract */
    static class Record {
        String note;
        double value;
        String inputtime;
    }

    /** a bought contract, as MyProductEntity reads it */
    static class Buy {
        String id;
        String proid;
        String content;
        String status;
        boolean isoff;
        double totalyield;
        double balance;
        double byfl;
        double arithmetic_value;
        transient String uid;
        transient int days;
        /** when output was last paid (status "1") or when the contract ran out (status "2") */
        transient long lastTick;
        transient List<Record> records = new ArrayList<>();
    }

    /** the part's state, kept in the store (built from the seed's "mining" section on first use) */
    static class State {
        final List<Product> products = new ArrayList<>();
        final List<Buy> buys = new ArrayList<>();
        /** uid -> contribution records, newest first */
        final Map<String, List<Record>> contribution = new LinkedHashMap<>();
        /** uid -> the last real-name application (the data[...] fields) */
        final Map<String, Map<String, String>> applications = new LinkedHashMap<>();
    }

    static State state(Store store) {
        State s = (State) store.extra.get("mining");
        if (s == null) {
            s = new State();
            Gson gson = new Gson();
            JsonObject seed = store.seed("mining");
            long now = System.currentTimeMillis();
            if (seed.has("products")) {
                for (JsonElement e : seed.getAsJsonArray("products")) {
                    Product p = gson.fromJson(e, Product.class);
                    p.days = e.getAsJsonObject().get("days").getAsInt();
                    s.products.add(p);
                }
            }
            if (seed.has("buys")) {
                for (JsonElement e : seed.getAsJsonArray("buys")) {
                    JsonObject o = e.getAsJsonObject();
                    Buy b = gson.fromJson(o, Buy.class);
                    b.uid = o.get("uid").getAsString();
                    Product p = product(s, b.proid);
                    b.days = p.days;
                    b.lastTick = now;
                    b.records = new ArrayList<>();
                    if (o.has("records")) {
                        for (JsonElement r : o.getAsJsonArray("records")) {
                            b.records.add(gson.fromJson(r, Record.class));
                        }
                    }
                    s.buys.add(b);
                }
            }
            if (seed.has("contribution")) {
                for (Map.Entry<String, JsonElement> en : seed.getAsJsonObject("contribution").entrySet()) {
                    List<Record> list = new ArrayList<>();
                    double total = 0;
                    for (JsonElement r : en.getValue().getAsJsonArray()) {
                        Record record = gson.fromJson(r, Record.class);
                        list.add(record);
                        total += record.value;
                    }
                    s.contribution.put(en.getKey(), list);
                    // the total the wallet part's mywalletinfo reports as WalletInfo.contribution
                    store.extra.put("contribution." + en.getKey(), total);
                }
            }
            store.extra.put("mining", s);
        }
        return s;
    }

    static Product product(State s, String id) {
        for (Product p : s.products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** the user's buys, newest first, after paying the output that is due */
    static List<Buy> buys(Store store, Store.User u) {
        State s = state(store);
        long now = System.currentTimeMillis();
        List<Buy> list = new ArrayList<>();
        for (Buy b : s.buys) {
            if (b.uid.equals(u.uid)) {
                tick(store, u, b, now);
                list.add(0, b);
            }
        }
        return list;
    }

    private static void tick(Store store, Store.User u, Buy b, long now) {
        while ("1".equals(b.status) && now - b.lastTick >= DAY) {
            b.lastTick += DAY;
            if (!b.isoff) {
                continue;
            }
            double out = Math.min(b.balance, b.totalyield / b.days);
            b.balance -= out;
            store.addBalance(u, TTK, out);
            b.records.add(0, record("挖矿产出", out));
            if (b.balance <= 0) {
                b.balance = 0;
                b.status = "2";
            }
        }
        if ("2".equals(b.status) && now - b.lastTick >= DAYS_TO_EXPIRE * DAY) {
            b.status = "4";
        }
    }

    static Record record(String note, double value) {
        Record r = new Record();
        r.note = note;
        r.value = value;
        r.inputtime = Store.now();
        return r;
    }

    static <T> List<T> page(List<T> all, String page) {
        int p = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        int from = Math.max(0, (p - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static Buy ownBuy(Store store, Store.User u, String buyId) throws ApiError {
        for (Buy b : buys(store, u)) {
            if (b.id.equals(buyId)) {
                return b;
            }
        }
        throw new ApiError(0, "合约不存在");
    }

    static void checkPayPassword(Store.User u, String password) throws ApiError {
        if (u.payPassword == null || u.payPassword.isEmpty()) {
            throw new ApiError(0, "请先设置支付密码");
        }
        if (!u.payPassword.equals(password)) {
            throw new ApiError(0, "支付密码错误");
        }
    }

    static void charge(Store store, Store.User u, double price) throws ApiError {
        if (store.balance(u, TTK) < price) {
            throw new ApiError(0, "TTK余额不足");
        }
        store.addBalance(u, TTK, -price);
    }

    public static void register(ApiServer server, Store store) {
        state(store);

        // 产品列表: uid, page; buystatus "1" when the user holds a running contract of the product
        server.route("wallet", "product", "getProduct", req -> {
            Store.User u = req.user();
            List<Buy> mine = buys(store, u);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Product p : state(store).products) {
                boolean held = false;
                for (Buy b : mine) {
                    held |= b.proid.equals(p.id) && "1".equals(b.status);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("content", p.content);
                m.put("price", p.price);
                m.put("totalyield", p.totalyield);
                m.put("byfl", p.byfl);
                m.put("arithmetic_value", p.arithmetic_value);
                m.put("buystatus", held ? "1" : "0");
                list.add(m);
            }
            return page(list, req.get("page"));
        });

        // 购买: uid, proid, deal_psw
        server.route("wallet", "product", "buyProduct", req -> {
            Store.User u = req.user();
            Product p = product(state(store), req.need("proid"));
            if (p == null) {
                throw new ApiError(0, "产品不存在");
            }
            checkPayPassword(u, req.get("deal_psw"));
            for (Buy b : buys(store, u)) {
                if (b.proid.equals(p.id) && "1".equals(b.status)) {
                    throw new ApiError(0, "您已持有该合约");
                }
            }
            charge(store, u, p.price);
            Buy b = new Buy();
            b.id = store.nextId();
            b.uid = u.uid;
            b.proid = p.id;
            b.content = p.content;
            b.status = "1";
            b.isoff = true;
            b.totalyield = p.totalyield;
            b.balance = p.totalyield;
            b.byfl = p.byfl;
            b.arithmetic_value = p.arithmetic_value;
            b.days = p.days;
            b.lastTick = System.currentTimeMillis();
            b.records.add(record("购买合约", -p.price));
            state(store).buys.add(b);
            return null;
        });

        // 我的合约: uid, status ("" all), page; or uid, proid: that product's contracts, the running one first
        server.route("wallet", "product", "getProductBuyLog", req -> {
            Store.User u = req.user();
            String proid = req.get("proid");
            List<Buy> list = new ArrayList<>();
            if (proid != null) {
                for (Buy b : buys(store, u)) {
                    if (b.proid.equals(proid)) {
                        list.add(b);
                    }
                }
                list.sort(Comparator.comparing((Buy b) -> b.status));
                return list;
            }
            String status = req.get("status");
            for (Buy b : buys(store, u)) {
                if (status == null || status.isEmpty() || status.equals(b.status)) {
                    list.add(b);
                }
            }
            return page(list, req.get("page"));
        });

        // 开启/停止: uid, buyid ("" = all running contracts: all off if any is on, else all on)
        server.route("wallet", "tTK", "setIsoff", req -> {
            Store.User u = req.user();
            String buyId = req.get("buyid");
            if (buyId == null || buyId.isEmpty()) {
                List<Buy> running = new ArrayList<>();
                boolean anyOn = false;
                for (Buy b : buys(store, u)) {
                    if ("1".equals(b.status)) {
                        running.add(b);
                        anyOn |= b.isoff;
                    }
                }
                if (running.isEmpty()) {
                    throw new ApiError(0, "没有运行中的合约");
                }
                for (Buy b : running) {
                    b.isoff = !anyOn;
                }
                return null;
            }
            Buy b = ownBuy(store, u, buyId);
            if (!"1".equals(b.status)) {
                throw new ApiError(0, "合约未在运行期");
            }
            b.isoff = !b.isoff;
            return null;
        });

        // 复投: uid, buyid, deal_psw; pays the price again and restarts the contract
        server.route("wallet", "tTK", "reProduct", req -> {
            Store.User u = req.user();
            Buy b = ownBuy(store, u, req.need("buyid"));
            checkPayPassword(u, req.get("deal_psw"));
            if (!"2".equals(b.status)) {
                throw new ApiError(0, "该合约无需复投");
            }
            Product p = product(state(store), b.proid);
            charge(store, u, p.price);
            b.status = "1";
            b.isoff = true;
            b.balance = b.totalyield;
            b.lastTick = System.currentTimeMillis();
            b.records.add(0, record("复投合约", -p.price));
            return null;
        });

        // 收益: uid -> {itest}: all output paid so far
        server.route("wallet", "product", "getFinancialInfo", req -> {
            double income = 0;
            for (Buy b : buys(store, req.user())) {
                for (Record r : b.records) {
                    if (r.value > 0) {
                        income += r.value;
                    }
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("itest", income);
            return m;
        });

        // 挖矿记录: uid, coin_id, cid (= proid, "" all), type, page
        server.route("wallet", "financial", "getTransactionDetails", req -> {
            String cid = req.get("cid");
            List<Record> list = new ArrayList<>();
            for (Buy b : buys(store, req.user())) {
                if (cid == null || cid.isEmpty() || cid.equals(b.proid)) {
                    list.addAll(b.records);
                }
            }
            list.sort(Comparator.comparing((Record r) -> r.inputtime).reversed());
            return page(list, req.get("page"));
        });

        // 总算力: uid -> the computing power of the running contracts, as a string
        server.route("wallet", "tTK", "getMysl", req -> {
            double power = 0;
            for (Buy b : buys(store, req.user())) {
                if ("1".equals(b.status) && b.isoff) {
                    power += b.arithmetic_value;
                }
            }
            return String.valueOf(power);
        });

        // 贡献记录: uid, page
        server.route("wallet", "tTK", "getContribution", req -> {
            List<Record> list = state(store).contribution.get(req.user().uid);
            return page(list == null ? new ArrayList<Record>() : list, req.get("page"));
        });

        // 实名认证状态: uid -> {status, note}; status "" before any application
        server.route("auth", "api", "getAuthStatus", req -> {
            Store.User u = req.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", u.authStatus == null ? "" : u.authStatus);
            m.put("note", "");
            return m;
        });

        // 提交实名认证: uid, data[auth_name], data[auth_sn], data[auth_type], data[auth_sfzzm], data[auth_sfzfm], data[auth_scsfz]
        server.route("auth", "api", "submitApply", req -> {
            Store.User u = req.user();
            if ("3".equals(u.authStatus)) {
                throw new ApiError(0, "您已通过实名认证");
            }
            Map<String, String> application = new LinkedHashMap<>();
            for (String f : new String[]{"auth_name", "auth_sn", "auth_type", "auth_sfzzm", "auth_sfzfm", "auth_scsfz"}) {
                application.put(f, req.need("data[" + f + "]"));
            }
            state(store).applications.put(u.uid, application);
            u.authStatus = "3";
            return null;
        });
    }
}
