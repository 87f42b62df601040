// Small stand-in for the app's server: the wallet endpoints (coins, balances, records, deposit
// addresses, withdrawal, exchange, withdrawal address book, wallet info).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of WalletURLConfig and the wallet calls of BaseURLConfig. The seed's "wallet" section
 * gives per coin its dollar price and withdrawal terms ("coins"), the exchange fee rate and the
 * coins one TTK buys ("exchange"), and saved addresses and records ("addresses", "records").
 * Withdrawal fee: cash_fee × amount, at least cashfee_min, when cashfee_status is "1"; else
 * cash_fee itself. Exchange fee: convert_fee × amount, in TTK.
 */
public class WalletApi {

    /** the platform coin, the only source of an exchange */
    static final String TTK = "6";
    static final int PAGE_SIZE = 10;

    /** A wallet record, as WalletDetailRecord reads it; uid, coin_id and type stay on the server. */
    public static class Record {
        transient String uid;
        transient String coin_id;
        transient String type;
        String note;
        String coin_name;
        double value;
        String inputtime;
    }

    /** A saved withdrawal address, as CoinAddress reads it. */
    public static class Address {
        transient String uid;
        transient String coin_id;
        String id;
        String coin_name;
        String title;
        String address;
        String thumb;
    }

    /** records of all users, oldest first */
    @SuppressWarnings("unchecked")
    public static List<Record> records(Store store) {
        return (List<Record>) store.extra.computeIfAbsent("wallet.records", k -> new ArrayList<Record>());
    }

    /** adds a record (value signed: + in, - out); other parts may call this when they move a balance */
    public static void addRecord(Store store, Store.User u, String coinId, String type, String note, double value) {
        Record r = new Record();
        r.uid = u.uid;
        r.coin_id = coinId;
        r.type = type;
        r.note = note;
        r.coin_name = coinName(store, coinId);
        r.value = round(value);
        r.inputtime = Store.now();
        records(store).add(r);
    }

    public static void register(ApiServer server, Store store) {
        JsonObject seed = store.seed("wallet");
        JsonObject terms = seed.has("coins") ? seed.getAsJsonObject("coins") : new JsonObject();
        JsonObject exchange = seed.has("exchange") ? seed.getAsJsonObject("exchange") : new JsonObject();
        double convertFee = exchange.has("convert_fee") ? exchange.get("convert_fee").getAsDouble() : 0;
        JsonObject ratios = exchange.has("ratios") ? exchange.getAsJsonObject("ratios") : new JsonObject();
        List<Address> addresses = new ArrayList<>();
        if (seed.has("addresses")) {
            for (JsonElement e : seed.getAsJsonArray("addresses")) {
                JsonObject o = e.getAsJsonObject();
                Address a = new Address();
                a.uid = o.get("uid").getAsString();
                a.coin_id = o.get("coin_id").getAsString();
                a.id = o.get("id").getAsString();
                a.title = o.get("title").getAsString();
                a.address = o.get("address").getAsString();
                a.coin_name = coinName(store, a.coin_id);
                a.thumb = icon(store, a.coin_id);
                addresses.add(a);
            }
        }
        if (seed.has("records")) {
            for (JsonElement e : seed.getAsJsonArray("records")) {
                JsonObject o = e.getAsJsonObject();
                Record r = new Record();
                r.uid = o.get("uid").getAsString();
                r.coin_id = o.get("coin_id").getAsString();
                r.type = o.get("type").getAsString();
                r.note = o.get("note").getAsString();
                r.coin_name = coinName(store, r.coin_id);
                r.value = o.get("value").getAsDouble();
                r.inputtime = o.get("inputtime").getAsString();
                records(store).add(r);
            }
        }

        // 币种列表
        server.route("wallet", "api", "getCoinList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : store.coins) {
                String id = String.valueOf(c.get("id"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("coinname", c.get("coinname"));
                m.put("icon", c.get("icon"));
                m.put("cashEnable", "1".equals(term(terms, id, "cash")));
                m.put("cash_fee", term(terms, id, "cash_fee"));
                m.put("cashfee_status", term(terms, id, "cashfee_status"));
                m.put("cashfee_min", term(terms, id, "cashfee_min"));
                m.put("usdt_rate", dollar(terms, id));
                list.add(m);
            }
            return list;
        });

        // 钱包列表：总资产（美元）和每个币的余额
        server.route("wallet", "api", "walletindex", req -> {
            Store.User u = req.user();
            double total = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : store.coins) {
                String id = String.valueOf(c.get("id"));
                double amount = store.balance(u, id);
                double dollar = dollar(terms, id);
                total += amount * dollar;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("coin_id", id);
                m.put("coinname", c.get("coinname"));
                m.put("icon", c.get("icon"));
                m.put("total", amount);
                m.put("dollar", dollar);
                m.put("dollariteam", round(amount * dollar));
                m.put("cash", term(terms, id, "cash"));
                m.put("cash_fee", term(terms, id, "cash_fee"));
                m.put("cashfee_status", term(terms, id, "cashfee_status"));
                m.put("cashfee_min", term(terms, id, "cashfee_min"));
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", round(total));
            m.put("coin_wallet", list);
            return m;
        });

        // 单个币的余额
        server.route("wallet", "api", "getWalletBlance", req -> {
            Store.User u = req.user();
            String coinId = coinOf(store, req.get("coin_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coinname", coinName(store, coinId));
            m.put("icon", icon(store, coinId));
            m.put("total", store.balance(u, coinId));
            return m;
        });

        // 币对 USDT 的汇率
        server.route("wallet", "api", "getToUsdtRat", req ->
                BigDecimal.valueOf(dollar(terms, coinOf(store, req.get("coin_id")))).toPlainString());

        // 钱包记录：coin_id 为空时为全部币种；type 为空时为全部类型，否则为逗号分隔的类型；新的在前
        server.route("wallet", "api", "getTransactionDetails", req -> {
            Store.User u = req.user();
            String coinId = req.get("coin_id");
            String type = req.get("type");
            List<String> types = type == null || type.isEmpty() ? null : Arrays.asList(type.split(","));
            List<Record> mine = new ArrayList<>();
            List<Record> all = records(store);
            for (int i = all.size() - 1; i >= 0; i--) {
                Record r = all.get(i);
                if (r.uid.equals(u.uid) && (coinId == null || coinId.isEmpty() || coinId.equals(r.coin_id))
                        && (types == null || types.contains(r.type))) {
                    mine.add(r);
                }
            }
            return page(mine, req.get("page"));
        });

        // 充币地址：每个用户每个币固定一个；EOS 为平台账户，按标签 "w"+uid 区分用户
        server.route("wallet", "api", "address", req -> {
            Store.User u = req.user();
            String coinId = coinOf(store, req.get("coin_id"));
            if ("EOS".equals(coinName(store, coinId))) {
                return "ttkdepositeos";
            }
            return "T" + sha256(u.uid + ":" + coinId).substring(0, 39);
        });

        // 钱包信息：贡献值、助记词、私钥
        server.route("wallet", "api", "mywalletinfo", req -> {
            Store.User u = req.user();
            Map<String, Object> m = new LinkedHashMap<>();
            Object contribution = store.extra.get("contribution." + u.uid);
            m.put("contribution", contribution instanceof Number ? contribution : 0);
            m.put("word", u.mnemonic);
            m.put("pkey", u.privateKey);
            return m;
        });

        // 兑换比例：1 TTK 可兑换的各币数量
        server.route("wallet", "exchange", "getSubscriptionRatio", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : ratios.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", e.getKey());
                m.put("num", e.getValue().getAsDouble());
                list.add(m);
            }
            return list;
        });

        // 兑换手续费（以 TTK 计）
        server.route("wallet", "exchange", "exhcangeFees", req -> {
            req.user();
            String coinId = coinOf(store, req.get("coin_id"));
            double num = amount(req.get("nums"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("convert_fee", convertFee);
            m.put("nums", round(num * convertFee));
            m.put("coinname", coinName(store, coinId));
            return m;
        });

        // 兑换：从 TTK 扣除数量和手续费，目标币按比例到账，各记一条记录
        server.route("wallet", "exchange", "startExchange", req -> {
            Store.User u = req.user();
            String from = coinOf(store, req.need("data[fromcid]"));
            String to = coinOf(store, req.need("data[coin_id]"));
            double num = amount(req.get("data[exchange_num]"));
            if (!TTK.equals(from) || !ratios.has(to)) {
                throw new ApiError(0, "不支持该兑换");
            }
            if (num <= 0) {
                throw new ApiError(0, "请输入正确的兑换数量");
            }
            if (!req.need("data[deal_psw]").equals(u.payPassword)) {
                throw new ApiError(0, "资金密码错误");
            }
            double fee = round(num * convertFee);
            if (num + fee > store.balance(u, from) + 1e-9) {
                throw new ApiError(0, "余额不足（需 " + plain(num + fee) + " " + coinName(store, from) + "，含手续费）");
            }
            double got = round(num * ratios.get(to).getAsDouble());
            store.addBalance(u, from, -round(num + fee));
            store.addBalance(u, to, got);
            addRecord(store, u, from, "3", "兑换" + coinName(store, to), -(num + fee));
            addRecord(store, u, to, "20", "兑换所得", got);
            return null;
        });

        // 提币手续费
        server.route("wallet", "cash", "getFrees", req -> {
            req.user();
            String coinId = coinOf(store, req.get("coin_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nums", withdrawFee(terms, coinId, amount(req.get("nums"))));
            m.put("coinname", coinName(store, coinId));
            return m;
        });

        // 提币：核对短信验证码和资金密码，扣除数量和手续费，记一条提币记录
        server.route("wallet", "cash", "startCash", req -> {
            Store.User u = req.user();
            String coinId = coinOf(store, req.need("data[coin_id]"));
            String address = req.need("data[address]");
            double num = amount(req.get("data[num]"));
            if (!"1".equals(term(terms, coinId, "cash"))) {
                throw new ApiError(0, "该币种暂不支持提币");
            }
            if (num <= 0) {
                throw new ApiError(0, "请输入正确的提币数量");
            }
            if (!store.codeOk(u.username, req.get("data[code]"))) {
                throw new ApiError(0, "验证码错误");
            }
            if (!req.need("data[deal_psw]").equals(u.payPassword)) {
                throw new ApiError(0, "资金密码错误");
            }
            double fee = withdrawFee(terms, coinId, num);
            if (num + fee > store.balance(u, coinId) + 1e-9) {
                throw new ApiError(0, "余额不足（需 " + plain(num + fee) + " " + coinName(store, coinId) + "，含手续费）");
            }
            store.useCode(u.username);
            store.addBalance(u, coinId, -round(num + fee));
            addRecord(store, u, coinId, "2", "提币至 " + address, -(num + fee));
            return null;
        });

        // 提币地址列表：coin_id 为空时为全部币种
        server.route("wallet", "cash", "walletCashAddressList", req -> {
            Store.User u = req.user();
            String coinId = req.get("coin_id");
            List<Address> mine = new ArrayList<>();
            for (Address a : addresses) {
                if (a.uid.equals(u.uid) && (coinId == null || coinId.isEmpty() || coinId.equals(a.coin_id))) {
                    mine.add(a);
                }
            }
            return page(mine, req.get("page"));
        });

        // 添加提币地址
        server.route("wallet", "cash", "addWalletCashAddress", req -> {
            Store.User u = req.user();
            Address a = new Address();
            a.uid = u.uid;
            a.coin_id = coinOf(store, req.need("data[coin_id]"));
            a.title = req.need("data[title]");
            a.address = req.need("data[address]").trim();
            a.id = store.nextId();
            a.coin_name = coinName(store, a.coin_id);
            a.thumb = icon(store, a.coin_id);
            addresses.add(a);
            return null;
        });

        // 删除提币地址
        server.route("wallet", "cash", "delCashAddress", req -> {
            Store.User u = req.user();
            String id = req.need("id");
            for (Address a : addresses) {
                if (a.id.equals(id) && a.uid.equals(u.uid)) {
                    addresses.remove(a);
                    return null;
                }
            }
            throw new ApiError(0, "地址不存在");
        });
    }

    /** the id of a known coin, else ApiError */
    static String coinOf(Store store, String id) throws ApiError {
        if (id == null || store.coin(id) == null) {
            throw new ApiError(0, "币种不存在");
        }
        return id;
    }

    static String coinName(Store store, String id) {
        Map<String, Object> c = store.coin(id);
        return c == null ? "" : String.valueOf(c.get("coinname"));
    }

    static String icon(Store store, String id) {
        Map<String, Object> c = store.coin(id);
        return c == null || c.get("icon") == null ? "" : String.valueOf(c.get("icon"));
    }

    /** a withdrawal term of a coin from the seed ("0" when not given) */
    static String term(JsonObject terms, String id, String name) {
        JsonObject t = terms.has(id) ? terms.getAsJsonObject(id) : null;
        return t != null && t.has(name) ? t.get(name).getAsString() : "0";
    }

    static double dollar(JsonObject terms, String id) {
        return Double.parseDouble(term(terms, id, "dollar"));
    }

    static double withdrawFee(JsonObject terms, String id, double num) {
        double fee = Double.parseDouble(term(terms, id, "cash_fee"));
        if ("1".equals(term(terms, id, "cashfee_status"))) {
            return round(Math.max(num * fee, Double.parseDouble(term(terms, id, "cashfee_min"))));
        }
        return fee;
    }

    /** an amount as sent ("" is 0); ApiError when it is not a number */
    static double amount(String s) throws ApiError {
        if (s == null || s.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(0, "请输入正确的数量");
        }
    }

    static <T> List<T> page(List<T> list, String page) {
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException ignored) {
        }
        int from = Math.min(list.size(), (p - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(8, RoundingMode.HALF_UP).doubleValue();
    }

    static String plain(double v) {
        return BigDecimal.valueOf(round(v)).stripTrailingZeros().toPlainString();
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
