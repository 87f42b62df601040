// Small stand-in for the app's server: the me (profile and settings) endpoints, bulletins and discover.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the me part (BaseService): nickname, avatar and image upload, login-password change,
 * pay-password status, change and reset (by SMS code or private key), private-key export, mnemonic
 * check, invite banner and share page, bulletins and their pages, customer-service contacts (also as a
 * page), my team,
 * and the discover banners, categories and contents. Member info and wallet info are answered by
 * AccountApi and WalletApi.
 * <p>
 * Uploads, the invite banner and the discover pages are kept in {@link Store#files} and served at "/".
 */
public class MeApi {

    static final int PAGE_SIZE = 10;

    /** a small solid blue PNG: the invite banner and the discover covers */
    static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAE0lEQVR42mNg6PxPGhrVMCg0AABpnNyBnsftUAAAAABJRU5ErkJggg==");

    static final String BANNER_FILE = "me/invite_banner.png";
    static final String COVER_FILE = "discover/cover.png";

    @SuppressWarnings("unchecked")
    public static void register(final ApiServer server, final Store store) {
        final Map<String, Object> seed = (Map<String, Object>) Store.plain(store.seed("me"));
        final List<Map<String, Object>> bulletins = list(seed.get("bulletins"));
        final List<Map<String, Object>> banners = list(seed.get("discoverBanners"));
        final List<Map<String, Object>> categories = list(seed.get("discover"));
        store.files.put(BANNER_FILE, IMAGE);
        store.files.put(COVER_FILE, IMAGE);
        for (Map<String, Object> item : banners) {
            putPage(store, item);
        }
        for (Map<String, Object> cat : categories) {
            for (Map<String, Object> item : list(cat.get("list"))) {
                putPage(store, item);
            }
        }

        // 修改昵称: uid, name
        server.route("appapi", "api", "editName", req -> {
            Store.User u = req.user();
            u.name = req.need("name").trim();
            return null;
        });

        // 上传图片: multipart file; uid, auth, ext in the query -> {id, url}
        server.route("appapi", "api", "upload", req -> {
            req.user();
            byte[] data = req.file("file");
            if (data == null || data.length == 0) {
                throw new ApiError(0, "请选择图片");
            }
            String ext = req.get("ext");
            String id = store.nextId();
            String name = "upload/" + id + "." + (ext == null || ext.isEmpty() ? "jpg" : ext);
            store.files.put(name, data);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("url", server.baseUrl() + name);
            return m;
        });

        // 修改头像: uid, avatar (an uploaded url)
        server.route("appapi", "api", "update_avatar", req -> {
            Store.User u = req.user();
            u.avatar = req.need("avatar");
            return null;
        });

        // 修改登录密码: data[uid], data[old_password], data[password], data[password2]
        server.route("appapi", "api", "editpassword", req -> {
            Store.User u = req.user();
            if (!req.need("data[old_password]").equals(u.password)) {
                throw new ApiError(0, "原密码错误");
            }
            u.password = newPassword(req);
            return null;
        });

        // 支付密码是否已设置: uid -> true / false
        server.route("wallet", "api", "getDealPswStatus", req -> {
            Store.User u = req.user();
            return u.payPassword != null && !u.payPassword.isEmpty();
        });

        // 修改支付密码: data[uid], data[old_password], data[password], data[password2]
        server.route("wallet", "api", "editdealpsw", req -> {
            Store.User u = req.user();
            if (u.payPassword == null || u.payPassword.isEmpty()) {
                throw new ApiError(0, "请先设置支付密码");
            }
            if (!req.need("data[old_password]").equals(u.payPassword)) {
                throw new ApiError(0, "原支付密码错误");
            }
            u.payPassword = newPassword(req);
            return null;
        });

        // 设置 / 找回支付密码: data[uid], data[password], data[password2], data[type], data[code];
        // type 1: code is the SMS code sent to the user's phone, type 2: code is the private key
        server.route("wallet", "api", "forgetDealPsw", req -> {
            Store.User u = req.user();
            String type = req.need("data[type]");
            String code = req.need("data[code]").trim();
            if ("1".equals(type)) {
                if (!store.codeOk(u.username, code)) {
                    throw new ApiError(0, "验证码错误");
                }
            } else if ("2".equals(type)) {
                if (!code.equals(u.privateKey)) {
                    throw new ApiError(0, "私钥错误");
                }
            } else {
                throw new ApiError(0, "类型错误");
            }
            String password = newPassword(req);
            if ("1".equals(type)) {
                store.useCode(u.username);
            }
            u.payPassword = password;
            return null;
        });

        // 导出私钥: data[uid], data[code] (SMS code), data[deal_psw]
        server.route("wallet", "api", "exportPrivateKey", req -> {
            Store.User u = req.user();
            if (!store.codeOk(u.username, req.need("data[code]").trim())) {
                throw new ApiError(0, "验证码错误");
            }
            MiningApi.checkPayPassword(u, req.need("data[deal_psw]"));
            store.useCode(u.username);
            return u.privateKey;
        });

        // 校验助记词: uid, word (the words in order, separated by spaces), type
        server.route("wallet", "api", "checkword", req -> {
            Store.User u = req.user();
            req.need("type");
            List<String> words = Arrays.asList(req.need("word").trim().split("\\s+"));
            if (!words.equals(u.mnemonic)) {
                throw new ApiError(0, "助记词错误");
            }
            store.extra.put("me.backedUp." + u.uid, Boolean.TRUE);
            return null;
        });

        // 邀请图: the url of an image
        server.route("wallet", "tTK", "getyqymt", req -> server.baseUrl() + BANNER_FILE);

        // 邀请注册页: invite_code -> a web page
        server.route("appapi", "share", "sharereg", req -> {
            String code = req.get("invite_code");
            Store.User inviter = code == null ? null : store.userByInvite(code.trim());
            if (inviter == null) {
                return page("邀请注册", "<p>邀请码无效</p>");
            }
            return page("邀请注册", "<p>邀请码：<b>" + escape(inviter.yaoqingma) + "</b></p>"
                    + "<p>下载 TTK，注册时填写以上邀请码。</p>");
        });

        // 公告列表: page -> [{id, title, inputtime}]
        server.route("news", "api", "news", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : page(bulletins, req.get("page"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.get("id"));
                m.put("title", b.get("title"));
                m.put("inputtime", b.get("inputtime"));
                list.add(m);
            }
            return list;
        });

        // 公告详情页: id -> a web page
        server.route("news", "api", "newsShow", req -> {
            String id = req.need("id");
            for (Map<String, Object> b : bulletins) {
                if (id.equals(String.valueOf(b.get("id")))) {
                    return page(String.valueOf(b.get("title")), "<p>" + b.get("inputtime") + "</p><p>"
                            + escape(String.valueOf(b.get("content"))) + "</p>");
                }
            }
            throw new ApiError(0, "公告不存在");
        });

        // 联系客服: {wx:{gfwx, zskf}, mail:{wt1, wt2}, other}
        server.route("wallet", "tTK", "getLxwm", req -> seed.get("customService"));

        // 联系客服页: the contacts above as a web page
        server.route("news", "api", "contactCustomerService", req -> {
            StringBuilder body = new StringBuilder();
            for (Object group : ((Map<String, Object>) seed.get("customService")).values()) {
                if (group instanceof Map) {
                    for (Object v : ((Map<String, Object>) group).values()) {
                        body.append("<p>").append(escape(String.valueOf(v))).append("</p>");
                    }
                }
            }
            return page("联系客服", body.toString());
        });

        // 我的团队: puid (the user's uid), page -> {invitenums, list:[{username, name, regtime}]}
        server.route("wallet", "invite", "getMyzt", req -> {
            Store.User u = store.userByUid(req.get("puid"));
            if (u == null) {
                throw new ApiError(101, "登录已失效");
            }
            List<Map<String, Object>> members = new ArrayList<>();
            for (Store.User x : store.users.values()) {
                if (u.uid.equals(x.parentUid)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("username", x.username);
                    m.put("name", x.name);
                    m.put("regtime", x.regtime);
                    members.add(m);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("invitenums", String.valueOf(members.size()));
            m.put("list", page(members, req.get("page")));
            return m;
        });

        // 发现 banner -> [{title, description, thumb, lianjie}]
        server.route("faxian", "api", "findBanner", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : banners) {
                list.add(content(server, item));
            }
            return list;
        });

        // 发现分类，每类带前几条内容 -> [{id, name, list:[...]}]
        server.route("faxian", "api", "findList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> cat : categories) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> item : list(cat.get("list"))) {
                    if (items.size() < 3) {
                        items.add(content(server, item));
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", cat.get("id"));
                m.put("name", cat.get("name"));
                m.put("list", items);
                list.add(m);
            }
            return list;
        });

        // 某一类的内容: catid, page -> [{title, description, thumb, lianjie}]
        server.route("faxian", "api", "findContent", req -> {
            String catId = req.need("catid");
            for (Map<String, Object> cat : categories) {
                if (catId.equals(String.valueOf(cat.get("id")))) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Map<String, Object> item : page(list(cat.get("list")), req.get("page"))) {
                        list.add(content(server, item));
                    }
                    return list;
                }
            }
            throw new ApiError(0, "分类不存在");
        });
    }

    /** the new password of a change or reset, when both entries agree */
    static String newPassword(Req req) throws ApiError {
        String password = req.need("data[password]");
        if (!password.equals(req.get("data[password2]"))) {
            throw new ApiError(0, "两次输入的密码不一致");
        }
        if (password.length() < 6 || password.length() > 16) {
            throw new ApiError(0, "密码为6-16位");
        }
        return password;
    }

    /** a discover item as the app reads it; its link is its page on this server */
    static Map<String, Object> content(ApiServer server, Map<String, Object> item) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", item.get("title"));
        m.put("description", item.get("description"));
        m.put("thumb", server.baseUrl() + COVER_FILE);
        m.put("lianjie", server.baseUrl() + pageFile(item));
        return m;
    }

    static String pageFile(Map<String, Object> item) {
        return "discover/" + item.get("id") + ".html";
    }

    static void putPage(Store store, Map<String, Object> item) {
        String html = page(String.valueOf(item.get("title")), "<p>" + escape(String.valueOf(item.get("description"))) + "</p>").html;
        store.files.put(pageFile(item), html.getBytes(StandardCharsets.UTF_8));
    }

    static ApiServer.Page page(String title, String body) {
        return new ApiServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h2>" + escape(title) + "</h2>" + body + "</body></html>");
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (o instanceof List) {
            for (Object x : (List<Object>) o) {
                l.add((Map<String, Object>) x);
            }
        }
        return l;
    }

    static <T> List<T> page(List<T> all, String page) {
        int p = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        int from = Math.max(0, (p - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
