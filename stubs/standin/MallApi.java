// Small stand-in for the app's server: the mall (shop) endpoints (goods, comments, addresses, orders,
// payment, shipping and logistics, returns, reviews).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of MallURLConfig that the app calls (review photos go through MeApi's appapi/upload).
 * The seed's "mall" section gives the area names by id, small pictures, goods (with their home
 * tabs, specs and stock), comments, addresses, existing orders and the courier's traces.
 * <p>
 * Orders are paid in the platform coin (TTK). The stand-in also plays the seller and the courier:
 * a paid order (待发货) is shipped when the buyer reminds the seller (operateOrder type 2), which
 * adds the first logistics trace; each later look at the logistics adds the next trace; confirming
 * receipt adds the last one. A return or refund is reviewed at once and approved: the line's money
 * goes back to the buyer's balance.
 */
public class MallApi {

    /** the platform coin the mall is paid in */
    static final String COIN = "6";
    static final int PAGE_SIZE = 10;
    /** the only pay type the app offers: the platform coin */
    static final String PAY_TYPE_COIN = "4";

    /** A goods item, as GoodsDetailBean reads it. */
    static class Goods {
        String id;
        String title;
        String content;
        List<String> thumb = new ArrayList<>();
        String photo;
        double order_price;
        double order_shipping;
        String order_volume;
        String order_quantity;
        String store_id;
        String store_name;
        List<Property> property = new ArrayList<>();
        List<GroupVal> group_val = new ArrayList<>();
    }

    static class Property {
        String group;
        String name;
        List<Spec> data = new ArrayList<>();
    }

    static class Spec {
        String name;
        String spec;
    }

    static class GroupVal {
        String key;
        int quantity;
        double price;
    }

    /** A goods item in the home lists, as MallHomeEntity.TAbEntityBean.GoodsBean reads it. */
    static class HomeGoods {
        String id;
        String title;
        String order_price;
        String order_volume;
        String thumb;
    }

    /** A comment, as CommentBean reads it. */
    static class Comment {
        String author;
        String inputtime;
        String content;
        float sort1;
        String avatar;
        List<String> img = new ArrayList<>();
    }

    /** An address, as GoodsAddress reads it. */
    static class Address {
        String id;
        String name;
        String phone;
        String address;
        String province;
        String city;
        String district;
        String province_name;
        String city_name;
        String district_name;
        String relAddress;
        @SerializedName("default")
        boolean isDefault;
    }

    /** An order, as Order reads it. */
    static class Order {
        String id;
        String sn;
        String orderStatus;
        String pay_type;
        String order_time;
        String shipping_type;
        String shipping_sn;
        String shipping_name;
        String shipping_phone;
        String relAddress;
        String store_id;
        String store_name;
        int goodsNum;
        double order_price;
        double shipping_price;
        double goodsSumMoney;
        boolean hasComment;
        List<Line> order_goods = new ArrayList<>();
    }

    /** An order line, as Order.OrderGoodsBean reads it: id is the line, cid the goods. */
    static class Line {
        String id;
        String cid;
        String title;
        String quantity;
        double order_price;
        String thumb;
        String specificationName;
        /** "0" returnable, "1" under review, "2" approved, "3" rejected */
        String return_status = "0";
        /** the spec key (group_val key) bought */
        transient String spec;
    }

    /** A return of one line, as ReturnGoodsDetail reads it. */
    static class ReturnDetail {
        String input_time;
        String check_time;
        String status;
        String pay_type;
        double money;
        String thumb;
        String title;
        double order_price;
        String quantity;
        transient String reason;
        transient String img_url;
        transient String express_company;
        transient String express_no;
        transient String express_img_url;
    }

    static class Trace {
        String context;
        String ftime;
    }

    /** What the server keeps about an order besides what the app sees. */
    static class OrderRec {
        String uid;
        boolean deleted;
        Order order = new Order();
        /** newest first */
        List<Trace> traces = new ArrayList<>();
        int nextTrace;
        /** by line id */
        Map<String, ReturnDetail> returns = new LinkedHashMap<>();
    }

    static class AddressRec {
        String uid;
        Address address = new Address();
    }

    static class State {
        final Map<String, String> areas = new LinkedHashMap<>();
        final Map<String, Goods> goods = new LinkedHashMap<>();
        final Map<String, List<String>> homeTabs = new LinkedHashMap<>();
        /** by goods id, oldest first */
        final Map<String, List<Comment>> comments = new LinkedHashMap<>();
        final List<AddressRec> addresses = new ArrayList<>();
        final List<OrderRec> orders = new ArrayList<>();
        String courier = "";
        String shipped = "";
        String received = "";
        final List<String> traces = new ArrayList<>();
    }

    public static void register(ApiServer server, Store store) {
        State st = load(store, server.baseUrl());
        store.extra.put("mall", st);

        // 首页：三个标签的商品
        server.route("mall", "api", "getHome", req -> {
            Map<String, Object> home = new LinkedHashMap<>();
            for (String tab : Arrays.asList("mayLike", "fashion", "platform")) {
                List<HomeGoods> pro = new ArrayList<>();
                for (Goods g : st.goods.values()) {
                    if (st.homeTabs.get(g.id).contains(tab)) {
                        pro.add(homeGoods(g));
                    }
                }
                home.put(tab, Collections.singletonMap("pro", pro));
            }
            return home;
        });

        // 商品列表：keywords 匹配标题，store_id 为店铺；分页
        server.route("mall", "api", "getGoodsList", req -> {
            String keywords = req.get("keywords");
            String storeId = req.get("store_id");
            List<HomeGoods> list = new ArrayList<>();
            for (Goods g : st.goods.values()) {
                if ((empty(keywords) || g.title.contains(keywords)) && (empty(storeId) || storeId.equals(g.store_id))) {
                    list.add(homeGoods(g));
                }
            }
            return page(list, req.get("page"));
        });

        // 商品详情: uid, id
        server.route("mall", "api", "getGoodsDetail", req -> {
            req.user();
            return goods(st, req.need("id"));
        });

        // 商品评论，新的在前: id, page
        server.route("mall", "api", "getGoodsComment", req -> {
            goods(st, req.need("id"));
            List<Comment> list = new ArrayList<>(st.comments.get(req.get("id")));
            Collections.reverse(list);
            return page(list, req.get("page"));
        });

        // 运费：每个店铺取其商品中最高的运费: address_id, goods=[{store_id,gid,quantity}]
        server.route("order", "api", "calFreight", req -> {
            addressById(st, req.get("address_id"));
            Map<String, Double> freight = new LinkedHashMap<>();
            for (JsonElement e : goodsArray(req.get("goods"))) {
                JsonObject o = e.getAsJsonObject();
                Goods g = goods(st, o.get("gid").getAsString());
                String storeId = o.get("store_id").getAsString();
                freight.put(storeId, Math.max(freight.containsKey(storeId) ? freight.get(storeId) : 0, g.order_shipping));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Double> en : freight.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("store_id", en.getKey());
                m.put("freight", en.getValue());
                list.add(m);
            }
            return list;
        });

        // 提交订单并用平台币支付: mid, uid, cid, num, spec, oid (购物车), data[pay_type], data[shipping_city] (地址ID), password
        server.route("order", "api", "submitOrder", req -> {
            Store.User u = req.user();
            if (!empty(req.get("oid"))) {
                throw new ApiError(0, "购物车商品不存在");
            }
            if (!PAY_TYPE_COIN.equals(req.get("data[pay_type]"))) {
                throw new ApiError(0, "请选择支付方式");
            }
            AddressRec a = addressById(st, req.get("data[shipping_city]"));
            if (!a.uid.equals(u.uid)) {
                throw new ApiError(0, "请选择收货地址");
            }
            Goods g = goods(st, req.need("cid"));
            int num = parseInt(req.get("num"));
            if (num <= 0) {
                throw new ApiError(0, "请选择商品数量");
            }
            String spec = req.get("spec") == null ? "" : req.get("spec");
            GroupVal gv = null;
            if (!g.group_val.isEmpty()) {
                for (GroupVal x : g.group_val) {
                    if (x.key.equals(spec)) {
                        gv = x;
                    }
                }
                if (gv == null) {
                    throw new ApiError(0, "请选择商品规格");
                }
            }
            if ((gv != null ? gv.quantity : parseInt(g.order_quantity)) < num) {
                throw new ApiError(0, "库存不足");
            }
            checkPayPassword(u, req.get("password"));
            double price = gv != null ? gv.price : g.order_price;
            double goodsMoney = round(price * num);
            double total = round(goodsMoney + g.order_shipping);
            pay(store, u, total);

            takeStock(g, gv, num);
            OrderRec rec = new OrderRec();
            rec.uid = u.uid;
            Order o = rec.order;
            o.id = store.nextId();
            o.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
            o.orderStatus = "待发货";
            o.pay_type = PAY_TYPE_COIN;
            o.order_time = nowSeconds();
            o.shipping_name = a.address.name;
            o.shipping_phone = a.address.phone;
            o.relAddress = a.address.relAddress;
            o.store_id = g.store_id;
            o.store_name = g.store_name;
            o.goodsNum = num;
            o.goodsSumMoney = goodsMoney;
            o.shipping_price = g.order_shipping;
            o.order_price = total;
            o.order_goods.add(line(store.nextId(), g, spec, num, price));
            st.orders.add(rec);
            return Collections.singletonList(o.id);
        });

        // 支付待付款的订单: uid, oid, password
        server.route("order", "api", "payment", req -> {
            Store.User u = req.user();
            OrderRec rec = order(st, u, req.need("oid"));
            if (!"待付款".equals(rec.order.orderStatus)) {
                throw new ApiError(0, "订单状态已改变，请刷新");
            }
            checkPayPassword(u, req.get("password"));
            pay(store, u, rec.order.order_price);
            rec.order.orderStatus = "待发货";
            rec.order.pay_type = PAY_TYPE_COIN;
            return null;
        });

        // 订单列表，新的在前: uid, page, status (""全部 1待付款 2待发货 3待收货 4待评价)
        server.route("order", "api", "getAllOrder", req -> {
            Store.User u = req.user();
            String status = req.get("status") == null ? "" : req.get("status");
            List<Order> list = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                OrderRec rec = st.orders.get(i);
                if (rec.uid.equals(u.uid) && !rec.deleted && inTab(rec.order, status)) {
                    list.add(rec.order);
                }
            }
            return page(list, req.get("page"));
        });

        // 各状态的订单数量: uid
        server.route("order", "api", "orderStatusNums", req -> {
            Store.User u = req.user();
            Map<String, Integer> nums = new LinkedHashMap<>();
            for (String status : Arrays.asList("1", "2", "3", "4")) {
                int n = 0;
                for (OrderRec rec : st.orders) {
                    if (rec.uid.equals(u.uid) && !rec.deleted && inTab(rec.order, status)) {
                        n++;
                    }
                }
                nums.put(status, n);
            }
            return nums;
        });

        // 订单详情: uid, id
        server.route("order", "api", "getOrderDetail", req -> order(st, req.user(), req.need("id")).order);

        // 订单操作: uid, id, type (1取消/删除 2提醒发货 3确认收货)
        server.route("order", "api", "operateOrder", req -> {
            OrderRec rec = order(st, req.user(), req.need("id"));
            Order o = rec.order;
            String type = req.need("type");
            if ("1".equals(type)) {
                if (Arrays.asList("待发货", "待收货", "退货中", "退款中").contains(o.orderStatus)) {
                    throw new ApiError(0, "该订单当前不能删除");
                }
                if ("待付款".equals(o.orderStatus)) {
                    // 取消未付款的订单，库存退回
                    for (Line l : o.order_goods) {
                        Goods g = st.goods.get(l.cid);
                        if (g != null) {
                            takeStock(g, groupVal(g, l.spec), -parseInt(l.quantity));
                        }
                    }
                }
                rec.deleted = true;
            } else if ("2".equals(type)) {
                if (!"待发货".equals(o.orderStatus)) {
                    throw new ApiError(0, "该订单当前不能提醒发货");
                }
                // 卖家收到提醒后发货
                o.orderStatus = "待收货";
                o.shipping_type = st.courier;
                o.shipping_sn = "SF" + (1000000000L + store.random.nextInt(900000000));
                addTrace(rec, st.shipped);
            } else if ("3".equals(type)) {
                if (!"待收货".equals(o.orderStatus)) {
                    throw new ApiError(0, "该订单当前不能确认收货");
                }
                o.orderStatus = "已完成";
                addTrace(rec, st.received);
            } else {
                throw new ApiError(0, "操作类型错误");
            }
            return null;
        });

        // 物流信息，新的在前: id (订单ID)；每次查看时快递多走一步
        server.route("order", "api", "express", req -> {
            OrderRec rec = null;
            for (OrderRec r : st.orders) {
                if (r.order.id.equals(req.get("id")) && !r.deleted) {
                    rec = r;
                }
            }
            if (rec == null || empty(rec.order.shipping_sn)) {
                throw new ApiError(0, "暂无物流信息");
            }
            if ("待收货".equals(rec.order.orderStatus) && rec.nextTrace < st.traces.size()) {
                addTrace(rec, st.traces.get(rec.nextTrace++));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shipping_type", rec.order.shipping_type);
            m.put("shipping_sn", rec.order.shipping_sn);
            m.put("list", rec.traces);
            return m;
        });

        // 评价订单: uid, orderID, content=[{cid,id,star1,star2,star3,content,thumb:[url]}]
        server.route("mall", "api", "submitComment", req -> {
            Store.User u = req.user();
            OrderRec rec = order(st, u, req.need("orderID"));
            if (rec.order.hasComment || !Arrays.asList("已完成", "已收货", "交易关闭").contains(rec.order.orderStatus)) {
                throw new ApiError(0, "该订单不能评价");
            }
            JsonArray items = goodsArray(req.get("content"));
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                String cid = o.has("cid") ? o.get("cid").getAsString() : "";
                if (!st.comments.containsKey(cid)) {
                    throw new ApiError(0, "商品不存在");
                }
                Comment c = new Comment();
                c.author = u.username;
                c.avatar = u.avatar;
                c.inputtime = nowSeconds();
                c.content = o.has("content") ? o.get("content").getAsString() : "";
                c.sort1 = o.has("star1") ? o.get("star1").getAsFloat() : 5;
                if (o.has("thumb")) {
                    for (JsonElement t : o.getAsJsonArray("thumb")) {
                        c.img.add(t.getAsString());
                    }
                }
                st.comments.get(cid).add(c);
            }
            rec.order.hasComment = true;
            return null;
        });

        // 申请退货/退款，平台当即审核通过并退回平台币: uid, oid, id (订单商品ID), reason, img_url, express_company, express_no, express_img_url
        server.route("order", "api", "applyReturn", req -> {
            Store.User u = req.user();
            OrderRec rec = order(st, u, req.need("oid"));
            Line l = line(rec, req.need("id"));
            if (!Arrays.asList("待发货", "待收货", "已收货", "已完成").contains(rec.order.orderStatus)) {
                throw new ApiError(0, "该订单不能申请退货");
            }
            if (!"0".equals(l.return_status)) {
                throw new ApiError(0, "该商品已申请过退货");
            }
            ReturnDetail d = new ReturnDetail();
            d.reason = req.need("reason");
            d.img_url = req.get("img_url");
            d.express_company = req.get("express_company");
            d.express_no = req.get("express_no");
            d.express_img_url = req.get("express_img_url");
            d.input_time = nowSeconds();
            d.pay_type = rec.order.pay_type;
            d.thumb = l.thumb;
            d.title = l.title;
            d.order_price = l.order_price;
            d.quantity = l.quantity;
            d.money = round(l.order_price * parseInt(l.quantity));
            // 审核（平台）：通过，退款到余额
            d.status = "2";
            d.check_time = nowSeconds();
            l.return_status = "2";
            rec.returns.put(l.id, d);
            store.addBalance(u, COIN, d.money);
            WalletApi.addRecord(store, u, COIN, "4", "商城退款", d.money);
            boolean all = true;
            for (Line x : rec.order.order_goods) {
                all &= "2".equals(x.return_status);
            }
            if (all) {
                rec.order.orderStatus = "已退货";
            }
            return null;
        });

        // 退货详情: uid, oid, gid (订单商品ID)
        server.route("order", "api", "returnDetail", req -> {
            OrderRec rec = order(st, req.user(), req.need("oid"));
            ReturnDetail d = rec.returns.get(line(rec, req.need("gid")).id);
            if (d == null) {
                throw new ApiError(0, "没有退货记录");
            }
            return d;
        });

        // 收货地址列表: uid
        server.route("order", "api", "getAddressList", req -> {
            Store.User u = req.user();
            List<Address> list = new ArrayList<>();
            for (AddressRec a : st.addresses) {
                if (a.uid.equals(u.uid)) {
                    list.add(a.address);
                }
            }
            return list;
        });

        // 新增（id 为空）或修改收货地址: data[uid|id|name|phone|province|city|district|address|default]
        server.route("order", "api", "updateAddress", req -> {
            Store.User u = req.user();
            String id = req.get("data[id]");
            AddressRec rec;
            if (empty(id)) {
                rec = new AddressRec();
                rec.uid = u.uid;
                rec.address.id = store.nextId();
            } else {
                rec = addressById(st, id);
                if (!rec.uid.equals(u.uid)) {
                    throw new ApiError(0, "收货地址不存在");
                }
            }
            Address a = new Address();
            a.id = rec.address.id;
            a.name = req.need("data[name]");
            a.phone = req.need("data[phone]");
            a.province = req.need("data[province]");
            a.city = req.need("data[city]");
            a.district = req.get("data[district]") == null ? "" : req.get("data[district]");
            a.address = req.need("data[address]");
            a.isDefault = "1".equals(req.get("data[default]"));
            fillNames(st, a);
            boolean first = true;
            for (AddressRec x : st.addresses) {
                if (x.uid.equals(u.uid) && x != rec) {
                    first = false;
                    if (a.isDefault) {
                        x.address.isDefault = false;
                    }
                }
            }
            // 用户唯一的地址就是默认地址
            a.isDefault |= first;
            rec.address = a;
            if (!st.addresses.contains(rec)) {
                st.addresses.add(rec);
            }
            return null;
        });

        // 删除收货地址: uid, id
        server.route("order", "api", "deleteAddress", req -> {
            Store.User u = req.user();
            AddressRec rec = addressById(st, req.need("id"));
            if (!rec.uid.equals(u.uid)) {
                throw new ApiError(0, "收货地址不存在");
            }
            st.addresses.remove(rec);
            if (rec.address.isDefault) {
                for (AddressRec x : st.addresses) {
                    if (x.uid.equals(u.uid)) {
                        x.address.isDefault = true;
                        break;
                    }
                }
            }
            return null;
        });
    }

    // ---- seed ----

    private static State load(Store store, String baseUrl) {
        Gson gson = new Gson();
        JsonObject seed = store.seed("mall");
        State st = new State();
        if (seed.has("areas")) {
            for (Map.Entry<String, JsonElement> en : seed.getAsJsonObject("areas").entrySet()) {
                st.areas.put(en.getKey(), en.getValue().getAsString());
            }
        }
        if (seed.has("images")) {
            for (Map.Entry<String, JsonElement> en : seed.getAsJsonObject("images").entrySet()) {
                store.files.put(en.getKey(), Base64.getDecoder().decode(en.getValue().getAsString()));
            }
        }
        if (seed.has("goods")) {
            for (JsonElement e : seed.getAsJsonArray("goods")) {
                Goods g = gson.fromJson(e, Goods.class);
                List<String> thumbs = new ArrayList<>();
                for (String t : g.thumb) {
                    thumbs.add(t.startsWith("http") ? t : baseUrl + t);
                }
                g.thumb = thumbs;
                g.photo = thumbs.isEmpty() ? "" : thumbs.get(0);
                if (!g.group_val.isEmpty()) {
                    g.order_quantity = String.valueOf(stockOf(g));
                }
                st.goods.put(g.id, g);
                List<String> tabs = new ArrayList<>();
                JsonObject o = e.getAsJsonObject();
                if (o.has("home")) {
                    for (JsonElement t : o.getAsJsonArray("home")) {
                        tabs.add(t.getAsString());
                    }
                }
                st.homeTabs.put(g.id, tabs);
                st.comments.put(g.id, new ArrayList<Comment>());
            }
        }
        if (seed.has("comments")) {
            for (JsonElement e : seed.getAsJsonArray("comments")) {
                List<Comment> list = st.comments.get(e.getAsJsonObject().get("goods_id").getAsString());
                if (list != null) {
                    list.add(gson.fromJson(e, Comment.class));
                }
            }
        }
        if (seed.has("addresses")) {
            for (JsonElement e : seed.getAsJsonArray("addresses")) {
                AddressRec rec = new AddressRec();
                rec.uid = e.getAsJsonObject().get("uid").getAsString();
                rec.address = gson.fromJson(e, Address.class);
                try {
                    fillNames(st, rec.address);
                } catch (ApiError x) {
                    throw new IllegalStateException("seed address " + rec.address.id + ": " + x.getMessage());
                }
                st.addresses.add(rec);
            }
        }
        if (seed.has("express")) {
            JsonObject x = seed.getAsJsonObject("express");
            st.courier = x.get("shipping_type").getAsString();
            st.shipped = x.get("shipped").getAsString();
            st.received = x.get("received").getAsString();
            for (JsonElement t : x.getAsJsonArray("traces")) {
                st.traces.add(t.getAsString());
            }
        }
        if (seed.has("orders")) {
            for (JsonElement e : seed.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                OrderRec rec = new OrderRec();
                rec.uid = o.get("uid").getAsString();
                rec.order = gson.fromJson(o, Order.class);
                rec.order.order_goods = new ArrayList<>();
                rec.order.pay_type = empty(rec.order.pay_type) ? PAY_TYPE_COIN : rec.order.pay_type;
                double goodsMoney = 0;
                double freight = 0;
                int num = 0;
                for (JsonElement le : o.getAsJsonArray("lines")) {
                    JsonObject lo = le.getAsJsonObject();
                    Goods g = st.goods.get(lo.get("goods_id").getAsString());
                    String spec = lo.get("spec").getAsString();
                    GroupVal gv = groupVal(g, spec);
                    int q = lo.get("quantity").getAsInt();
                    double price = gv != null ? gv.price : g.order_price;
                    rec.order.order_goods.add(line(lo.get("id").getAsString(), g, spec, q, price));
                    if (rec.order.store_id == null) {
                        rec.order.store_id = g.store_id;
                        rec.order.store_name = g.store_name;
                    }
                    goodsMoney += price * q;
                    freight = Math.max(freight, g.order_shipping);
                    num += q;
                }
                rec.order.goodsNum = num;
                rec.order.goodsSumMoney = round(goodsMoney);
                rec.order.shipping_price = freight;
                rec.order.order_price = round(goodsMoney + freight);
                st.orders.add(rec);
            }
        }
        return st;
    }

    // ---- helpers ----

    private static Goods goods(State st, String id) throws ApiError {
        Goods g = st.goods.get(id);
        if (g == null) {
            throw new ApiError(0, "商品不存在");
        }
        return g;
    }

    private static HomeGoods homeGoods(Goods g) {
        HomeGoods h = new HomeGoods();
        h.id = g.id;
        h.title = g.title;
        h.order_price = money(g.order_price);
        h.order_volume = g.order_volume;
        h.thumb = g.photo;
        return h;
    }

    private static GroupVal groupVal(Goods g, String key) {
        for (GroupVal gv : g.group_val) {
            if (gv.key.equals(key)) {
                return gv;
            }
        }
        return null;
    }

    private static int stockOf(Goods g) {
        int n = 0;
        for (GroupVal gv : g.group_val) {
            n += gv.quantity;
        }
        return n;
    }

    /** takes num from the stock (a negative num puts it back) and counts it as sold */
    private static void takeStock(Goods g, GroupVal gv, int num) {
        if (gv != null) {
            gv.quantity -= num;
            g.order_quantity = String.valueOf(stockOf(g));
        } else {
            g.order_quantity = String.valueOf(parseInt(g.order_quantity) - num);
        }
        g.order_volume = String.valueOf(parseInt(g.order_volume) + num);
    }

    private static Line line(String id, Goods g, String spec, int num, double price) {
        Line l = new Line();
        l.id = id;
        l.cid = g.id;
        l.title = g.title;
        l.quantity = String.valueOf(num);
        l.order_price = price;
        l.thumb = g.photo;
        l.specificationName = specName(g, spec);
        l.spec = spec;
        return l;
    }

    /** "红色,350ml" for the key "11_21" */
    private static String specName(Goods g, String key) {
        if (empty(key)) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (String k : key.split("_")) {
            for (Property p : g.property) {
                for (Spec s : p.data) {
                    if (s.spec.equals(k)) {
                        names.add(s.name);
                    }
                }
            }
        }
        return String.join(",", names);
    }

    private static Line line(OrderRec rec, String lineId) throws ApiError {
        for (Line l : rec.order.order_goods) {
            if (l.id.equals(lineId)) {
                return l;
            }
        }
        throw new ApiError(0, "订单商品不存在");
    }

    private static OrderRec order(State st, Store.User u, String id) throws ApiError {
        for (OrderRec rec : st.orders) {
            if (rec.order.id.equals(id) && rec.uid.equals(u.uid) && !rec.deleted) {
                return rec;
            }
        }
        throw new ApiError(0, "订单不存在");
    }

    private static boolean inTab(Order o, String status) {
        switch (status) {
            case "1":
                return "待付款".equals(o.orderStatus);
            case "2":
                return "待发货".equals(o.orderStatus);
            case "3":
                return "待收货".equals(o.orderStatus);
            case "4":
                return ("已完成".equals(o.orderStatus) || "已收货".equals(o.orderStatus)) && !o.hasComment;
            default:
                return true;
        }
    }

    private static void addTrace(OrderRec rec, String context) {
        Trace t = new Trace();
        t.context = context;
        t.ftime = Store.now();
        rec.traces.add(0, t);
    }

    private static AddressRec addressById(State st, String id) throws ApiError {
        for (AddressRec a : st.addresses) {
            if (a.address.id.equals(id)) {
                return a;
            }
        }
        throw new ApiError(0, "请选择收货地址");
    }

    private static void fillNames(State st, Address a) throws ApiError {
        a.province_name = st.areas.get(a.province);
        a.city_name = st.areas.get(a.city);
        a.district_name = empty(a.district) ? "" : st.areas.get(a.district);
        if (a.province_name == null || a.city_name == null || a.district_name == null) {
            throw new ApiError(0, "请选择所在地区");
        }
        StringBuilder sb = new StringBuilder(a.province_name).append(' ').append(a.city_name);
        if (!a.district_name.isEmpty()) {
            sb.append(' ').append(a.district_name);
        }
        a.relAddress = sb.append(' ').append(a.address).toString();
    }

    private static JsonArray goodsArray(String json) throws ApiError {
        try {
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            if (array.size() > 0) {
                return array;
            }
        } catch (RuntimeException e) {
            // falls through to the error below
        }
        throw new ApiError(0, "商品信息错误");
    }

    private static void checkPayPassword(Store.User u, String password) throws ApiError {
        if (u.payPassword == null || u.payPassword.isEmpty()) {
            throw new ApiError(0, "请先设置支付密码");
        }
        if (!u.payPassword.equals(password)) {
            throw new ApiError(0, "支付密码错误");
        }
    }

    /** takes the amount from the user's platform coin and records it */
    private static void pay(Store store, Store.User u, double amount) throws ApiError {
        if (store.balance(u, COIN) + 1e-9 < amount) {
            throw new ApiError(0, "TTK余额不足");
        }
        store.addBalance(u, COIN, -amount);
        WalletApi.addRecord(store, u, COIN, "4", "商城购物", -amount);
    }

    private static <T> List<T> page(List<T> list, String page) {
        int p = Math.max(parseInt(page), 1);
        int from = (p - 1) * PAGE_SIZE;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    private static String nowSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
