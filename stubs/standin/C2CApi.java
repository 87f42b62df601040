// Small stand-in for the app's server: the C2C trading endpoints (payment accounts, ads, orders).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Endpoints of C2CService (s=trans, c=api). An ad ("release") is type 1 (its owner buys) or type 2
 * (its owner sells); an order is taken on an ad by another user, whose side is the order's type
 * (1 buys from a sell ad, 2 sells to a buy ad). The seller's coins are frozen while they are on
 * offer: a sell ad freezes its amount when it is published, a taker selling to a buy ad freezes the
 * order's amount. Order status: 1 unpaid, 2 paid (to be confirmed), 3 under appeal, 4 done (the
 * coins go from the seller to the buyer), 5 cancelled (the coins return), 6 deleted by a party.
 * Ad status: 1 on offer, 2 taken up (orders still open), 4 done, 5 withdrawn, 6 deleted.
 * The seed's "c2c" section gives payment accounts by uid ("accounts") and ads ("ads").
 */
public class C2CApi {

    static final int PAGE_SIZE = 10;
    /** time to pay an order, in seconds */
    static final long PAY_SECONDS = 15 * 60;
    /** the code the app reads as "no payment account yet" */
    static final int NO_ACCOUNT = 201;
    /** wallet record type of C2C movements (listed under "all") */
    static final String RECORD_TYPE = "c2c";

    /** An ad as C2CTransactionInfo reads it; uid and coin_id stay on the server. */
    public static class Ad {
        transient String uid;
        transient String coin_id;
        String id;
        String username;
        String coinname;
        String type;
        String status = "1";
        String pay_type;
        String inputtime;
        double price;
        double min;
        double max;
        double totalnums;
        double nums;
    }

    /** An order as C2COrder reads it; uid is the taker. The payee's accounts are filled in when sent. */
    public static class Order {
        transient String cid;
        transient String owner;
        transient String coin_id;
        transient String reason = "";
        transient String payvoucher = "";
        transient Set<String> hiddenFor = new HashSet<>();
        String id;
        String uid;
        String type;
        String status = "1";
        String pay_type = "";
        String coinname;
        String paycode;
        String inputtime;
        double price;
        double nums;
        long endtime;
        Map<String, String> bank;
        Map<String, String> alipay;
        Map<String, String> wxpay;
    }

    /** A user's payment accounts; null where not set. */
    public static class Accounts {
        Map<String, String> bank;
        Map<String, String> alipay;
        Map<String, String> wxpay;

        boolean any() {
            return bank != null || alipay != null || wxpay != null;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Ad> ads(Store store) {
        return (List<Ad>) store.extra.computeIfAbsent("c2c.ads", k -> new ArrayList<Ad>());
    }

    @SuppressWarnings("unchecked")
    static List<Order> orders(Store store) {
        return (List<Order>) store.extra.computeIfAbsent("c2c.orders", k -> new ArrayList<Order>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Accounts> accounts(Store store) {
        return (Map<String, Accounts>) store.extra.computeIfAbsent("c2c.accounts", k -> new LinkedHashMap<String, Accounts>());
    }

    public static void register(ApiServer server, Store store) {
        seed(server, store);

        // 收款账户：一个都没有时 201
        server.route("trans", "api", "getUserinfo", req -> {
            Store.User u = req.user();
            Accounts a = accounts(store).get(u.uid);
            if (a == null || !a.any()) {
                throw new ApiError(NO_ACCOUNT, "您还未添加收款账户");
            }
            return a;
        });

        // 设置收款账户：bank / alipay / wxpay 为 JSON 对象，空串表示该项不变
        server.route("trans", "api", "updateUserinfo", req -> {
            Store.User u = req.user();
            checkPayPassword(req, u);
            Map<String, String> bank = account(req.get("bank"), "username", "bannumber", "banname", "fromban");
            Map<String, String> alipay = account(req.get("alipay"), "username", "account", "url");
            Map<String, String> wxpay = account(req.get("wxpay"), "username", "account", "url");
            Accounts a = accounts(store).computeIfAbsent(u.uid, k -> new Accounts());
            if (bank != null) {
                a.bank = bank;
            }
            if (alipay != null) {
                a.alipay = alipay;
            }
            if (wxpay != null) {
                a.wxpay = wxpay;
            }
            return null;
        });

        // 发布广告：出售广告冻结发布数量
        server.route("trans", "api", "creatTrans", req -> {
            Store.User u = req.user();
            String type = req.need("type");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new ApiError(0, "交易类型错误");
            }
            String coinId = req.need("coin_id");
            if (store.coin(coinId) == null) {
                throw new ApiError(0, "币种不存在");
            }
            double price = number(req, "price");
            double nums = number(req, "nums");
            double min = number(req, "min");
            double max = number(req, "max");
            String payType = req.need("pay_type");
            if (price <= 0 || nums <= 0 || min <= 0) {
                throw new ApiError(0, "单价、数量和限额须大于 0");
            }
            if (min > max || max > nums) {
                throw new ApiError(0, "限额须满足 最小 ≤ 最大 ≤ 数量");
            }
            if (!payType.matches("[1-7]")) {
                throw new ApiError(0, "请选择收款方式");
            }
            checkPayPassword(req, u);
            Accounts acc = accounts(store).get(u.uid);
            if (acc == null || !acc.any()) {
                throw new ApiError(NO_ACCOUNT, "请先添加收款账户");
            }
            if ("2".equals(type)) {
                freeze(store, u, coinId, nums);
            }
            Ad ad = new Ad();
            ad.id = store.nextId();
            ad.uid = u.uid;
            ad.coin_id = coinId;
            ad.username = displayName(u);
            ad.coinname = WalletApi.coinName(store, coinId);
            ad.type = type;
            ad.pay_type = payType;
            ad.inputtime = Store.now();
            ad.price = price;
            ad.min = min;
            ad.max = max;
            ad.totalnums = nums;
            ad.nums = nums;
            ads(store).add(0, ad);
            return ad.id;
        });

        // 广告列表：uid 为空为市场（在售的广告），否则为自己的广告（id 给出时只有这一条）
        server.route("trans", "api", "getTrans", req -> {
            expire(store);
            String token = req.get("uid");
            String coinId = req.get("coin_id");
            String id = req.get("id");
            String type = req.get("type");
            Store.User u = empty(token) ? null : req.user();
            List<Ad> list = new ArrayList<>();
            for (Ad ad : ads(store)) {
                if (u == null ? !"1".equals(ad.status) : !u.uid.equals(ad.uid) || "6".equals(ad.status)) {
                    continue;
                }
                if (!empty(coinId) && !coinId.equals(ad.coin_id) || !empty(type) && !type.equals(ad.type)
                        || !empty(id) && !id.equals(ad.id)) {
                    continue;
                }
                list.add(ad);
            }
            return page(list, req);
        });

        // 下单：type 为下单方的方向（1 买入出售广告，2 卖给购买广告），卖方的数量冻结
        server.route("trans", "api", "transaction", req -> {
            Store.User u = req.user();
            expire(store);
            Ad ad = ad(store, req.need("cid"));
            if (ad == null || !"1".equals(ad.status)) {
                throw new ApiError(0, "该广告已下架");
            }
            if (ad.uid.equals(u.uid)) {
                throw new ApiError(0, "不能与自己交易");
            }
            String type = req.need("type");
            if (type.equals(ad.type) || !"1".equals(type) && !"2".equals(type)) {
                throw new ApiError(0, "交易类型错误");
            }
            double nums = number(req, "nums");
            if (nums < ad.min || nums > ad.max) {
                throw new ApiError(0, "数量须在 " + WalletApi.plain(ad.min) + " - " + WalletApi.plain(ad.max) + " 之间");
            }
            if (nums > ad.nums) {
                throw new ApiError(0, "广告剩余数量不足");
            }
            checkPayPassword(req, u);
            if ("2".equals(type)) {
                Accounts acc = accounts(store).get(u.uid);
                if (acc == null || !acc.any()) {
                    throw new ApiError(NO_ACCOUNT, "请先添加收款账户");
                }
                freeze(store, u, ad.coin_id, nums);
            }
            ad.nums = WalletApi.round(ad.nums - nums);
            if (ad.nums <= 0) {
                ad.status = "2";
            }
            Order o = new Order();
            o.id = store.nextId();
            o.cid = ad.id;
            o.owner = ad.uid;
            o.coin_id = ad.coin_id;
            o.uid = u.uid;
            o.type = type;
            o.coinname = ad.coinname;
            o.price = ad.price;
            o.nums = nums;
            o.paycode = String.format("%06d", store.random.nextInt(1000000));
            o.inputtime = Store.now();
            o.endtime = System.currentTimeMillis() / 1000 + PAY_SECONDS;
            orders(store).add(0, o);
            return o.id;
        });

        // 订单：id 给出时为这一单（双方可见）；cid 给出时为该广告的订单（广告主）；否则为自己的全部订单
        server.route("trans", "api", "getOrder", req -> {
            Store.User u = req.user();
            expire(store);
            String id = req.get("id");
            String cid = req.get("cid");
            String type = req.get("type");
            String coinId = req.get("coin_id");
            List<Order> list = new ArrayList<>();
            for (Order o : orders(store)) {
                boolean party = u.uid.equals(o.uid) || u.uid.equals(o.owner);
                if (!party || !empty(id) && !id.equals(o.id)) {
                    continue;
                }
                if (empty(id) && (o.hiddenFor.contains(u.uid) || !empty(cid) && !(cid.equals(o.cid) && u.uid.equals(o.owner))
                        || !empty(type) && !type.equals(o.type) || !empty(coinId) && !coinId.equals(o.coin_id))) {
                    continue;
                }
                Accounts payee = accounts(store).get(seller(o));
                o.bank = payee == null ? null : payee.bank;
                o.alipay = payee == null ? null : payee.alipay;
                o.wxpay = payee == null ? null : payee.wxpay;
                list.add(o);
            }
            return empty(id) ? page(list, req) : list;
        });

        // 订单状态：2 买方付款，4 卖方确认收款（放币），5 取消（未付款时，币退回），3 申诉（已付款时），6 删除（已结束的）
        server.route("trans", "api", "updateOrder", req -> {
            Store.User u = req.user();
            expire(store);
            Order o = order(store, req.need("id"));
            if (o == null || !u.uid.equals(o.uid) && !u.uid.equals(o.owner)) {
                throw new ApiError(0, "订单不存在");
            }
            String status = req.need("status");
            switch (status) {
                case "2":
                    need(o, "1", "订单不是未付款状态");
                    if (!u.uid.equals(buyer(o))) {
                        throw new ApiError(0, "只有买方可以标记付款");
                    }
                    o.pay_type = req.get("pay_type") == null ? "" : req.get("pay_type");
                    o.status = "2";
                    break;
                case "4":
                    need(o, "2", "买方尚未付款");
                    if (!u.uid.equals(seller(o))) {
                        throw new ApiError(0, "只有卖方可以确认收款");
                    }
                    Store.User seller = store.userByUid(seller(o));
                    Store.User buyer = store.userByUid(buyer(o));
                    addFrozen(seller, o.coin_id, -o.nums);
                    store.addBalance(buyer, o.coin_id, o.nums);
                    WalletApi.addRecord(store, seller, o.coin_id, RECORD_TYPE, "C2C出售", -o.nums);
                    WalletApi.addRecord(store, buyer, o.coin_id, RECORD_TYPE, "C2C买入", o.nums);
                    o.status = "4";
                    Ad ad = ad(store, o.cid);
                    if (ad != null && "2".equals(ad.status) && !hasOpenOrders(store, ad.id)) {
                        ad.status = "4";
                    }
                    break;
                case "5":
                    need(o, "1", "只有未付款的订单可以取消");
                    cancel(store, o);
                    break;
                case "3":
                    need(o, "2", "只有已付款的订单可以申诉");
                    o.reason = req.need("reason");
                    o.payvoucher = req.need("payvoucher");
                    o.status = "3";
                    break;
                case "6":
                    if (!"4".equals(o.status) && !"5".equals(o.status)) {
                        throw new ApiError(0, "进行中的订单不能删除");
                    }
                    o.hiddenFor.add(u.uid);
                    break;
                default:
                    throw new ApiError(0, "状态错误");
            }
            return null;
        });

        // 广告状态：5 撤销（无进行中的订单时；出售广告剩余的冻结退回），6 删除（已结束的）
        server.route("trans", "api", "updateTrans", req -> {
            Store.User u = req.user();
            expire(store);
            Ad ad = ad(store, req.need("id"));
            if (ad == null || !u.uid.equals(ad.uid) || "6".equals(ad.status)) {
                throw new ApiError(0, "广告不存在");
            }
            String status = req.need("status");
            if ("5".equals(status)) {
                if ("5".equals(ad.status)) {
                    throw new ApiError(0, "该广告已撤销");
                }
                if (hasOpenOrders(store, ad.id)) {
                    throw new ApiError(0, "该广告还有进行中的订单");
                }
                if ("2".equals(ad.type) && ad.nums > 0) {
                    unfreeze(store, u, ad.coin_id, ad.nums);
                }
                ad.status = "5";
            } else if ("6".equals(status)) {
                if ("1".equals(ad.status) || "2".equals(ad.status)) {
                    throw new ApiError(0, "请先撤销该广告");
                }
                ad.status = "6";
            } else {
                throw new ApiError(0, "状态错误");
            }
            return null;
        });
    }

    /** accounts and ads of the seed; a seeded sell ad's amount is frozen for its owner, besides the balance */
    private static void seed(ApiServer server, Store store) {
        JsonObject seed = store.seed("c2c");
        Gson gson = new Gson();
        if (seed.has("accounts")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("accounts").entrySet()) {
                Accounts a = gson.fromJson(e.getValue(), Accounts.class);
                // 支付宝、微信收款码：种子里为 "qr"，生成一张图片供应用显示
                for (Map<String, String> m : Arrays.asList(a.alipay, a.wxpay)) {
                    if (m != null && "qr".equals(m.get("url"))) {
                        String name = "c2c/qr_" + e.getKey() + "_" + m.get("account") + ".png";
                        store.files.put(name, qrImage());
                        m.put("url", server.baseUrl() + name);
                    }
                }
                accounts(store).put(e.getKey(), a);
            }
        }
        if (seed.has("ads")) {
            for (JsonElement e : seed.getAsJsonArray("ads")) {
                JsonObject o = e.getAsJsonObject();
                Ad ad = new Ad();
                ad.id = o.get("id").getAsString();
                ad.uid = o.get("uid").getAsString();
                ad.coin_id = o.get("coin_id").getAsString();
                ad.type = o.get("type").getAsString();
                ad.pay_type = o.get("pay_type").getAsString();
                ad.price = o.get("price").getAsDouble();
                ad.min = o.get("min").getAsDouble();
                ad.max = o.get("max").getAsDouble();
                ad.totalnums = o.get("nums").getAsDouble();
                ad.nums = ad.totalnums;
                ad.inputtime = o.get("inputtime").getAsString();
                ad.coinname = WalletApi.coinName(store, ad.coin_id);
                Store.User owner = store.userByUid(ad.uid);
                ad.username = displayName(owner);
                if ("2".equals(ad.type)) {
                    // 种子里的出售广告：币已冻结在余额之外
                    addFrozen(owner, ad.coin_id, ad.nums);
                }
                ads(store).add(ad);
            }
        }
    }

    /** unpaid orders past their time are cancelled */
    static void expire(Store store) {
        long now = System.currentTimeMillis() / 1000;
        for (Order o : orders(store)) {
            if ("1".equals(o.status) && o.endtime <= now) {
                cancel(store, o);
            }
        }
    }

    /** status 5; the seller's coins go back to the ad while it is on offer, else to the seller */
    static void cancel(Store store, Order o) {
        Ad ad = ad(store, o.cid);
        boolean adOpen = ad != null && ("1".equals(ad.status) || "2".equals(ad.status));
        if ("1".equals(o.type) && !adOpen) {
            unfreeze(store, store.userByUid(o.owner), o.coin_id, o.nums);
        } else if ("2".equals(o.type)) {
            unfreeze(store, store.userByUid(o.uid), o.coin_id, o.nums);
        }
        if (adOpen) {
            ad.nums = WalletApi.round(ad.nums + o.nums);
            ad.status = "1";
        }
        o.status = "5";
    }

    static String buyer(Order o) {
        return "1".equals(o.type) ? o.uid : o.owner;
    }

    static String seller(Order o) {
        return "1".equals(o.type) ? o.owner : o.uid;
    }

    static boolean hasOpenOrders(Store store, String adId) {
        for (Order o : orders(store)) {
            if (adId.equals(o.cid) && ("1".equals(o.status) || "2".equals(o.status) || "3".equals(o.status))) {
                return true;
            }
        }
        return false;
    }

    static void need(Order o, String status, String msg) throws ApiError {
        if (!status.equals(o.status)) {
            throw new ApiError(0, msg);
        }
    }

    static Ad ad(Store store, String id) {
        for (Ad ad : ads(store)) {
            if (ad.id.equals(id)) {
                return ad;
            }
        }
        return null;
    }

    static Order order(Store store, String id) {
        for (Order o : orders(store)) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    static void freeze(Store store, Store.User u, String coinId, double n) throws ApiError {
        if (store.balance(u, coinId) < n) {
            throw new ApiError(0, "余额不足（可用 " + WalletApi.plain(store.balance(u, coinId)) + " " + WalletApi.coinName(store, coinId) + "）");
        }
        store.addBalance(u, coinId, -n);
        addFrozen(u, coinId, n);
        WalletApi.addRecord(store, u, coinId, RECORD_TYPE, "C2C冻结", -n);
    }

    static void unfreeze(Store store, Store.User u, String coinId, double n) {
        addFrozen(u, coinId, -n);
        store.addBalance(u, coinId, n);
        WalletApi.addRecord(store, u, coinId, RECORD_TYPE, "C2C解冻", n);
    }

    static void addFrozen(Store.User u, String coinId, double delta) {
        Double d = u.frozen.get(coinId);
        u.frozen.put(coinId, WalletApi.round((d == null ? 0 : d) + delta));
    }

    static void checkPayPassword(Req req, Store.User u) throws ApiError {
        if (!req.need("deal_psw").equals(u.payPassword)) {
            throw new ApiError(0, "资金密码错误");
        }
    }

    /** an account sent as a JSON object with all the keys filled; null when the value is empty */
    static Map<String, String> account(String json, String... keys) throws ApiError {
        if (empty(json)) {
            return null;
        }
        Map<String, String> m;
        try {
            m = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } catch (JsonParseException e) {
            m = null;
        }
        if (m == null) {
            throw new ApiError(0, "账户格式错误");
        }
        for (String k : keys) {
            if (empty(m.get(k))) {
                throw new ApiError(0, "账户信息不完整：" + k);
            }
        }
        return m;
    }

    static double number(Req req, String name) throws ApiError {
        try {
            return Double.parseDouble(req.need(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(0, "数值格式错误：" + name);
        }
    }

    static <T> List<T> page(List<T> list, Req req) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(req.get("page")));
        } catch (NumberFormatException e) {
            // no page: the first
        }
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    static String displayName(Store.User u) {
        return u.name == null || u.name.isEmpty() ? u.username : u.name;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** a small PNG standing in for a payment QR code */
    static byte[] qrImage() {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.BLACK);
        for (int y = 0; y < 12; y++) {
            for (int x = 0; x < 12; x++) {
                if ((x * 7 + y * 3 + x * y) % 3 == 0) {
                    g.fillRect(x * 10, y * 10, 10, 10);
                }
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
