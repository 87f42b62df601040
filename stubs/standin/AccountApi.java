// Small stand-in for the app's server: the account endpoints (SMS, register, login, member info, reset password).
package standin;

/**
 * Account endpoints of BaseURLConfig: send SMS, register, login, memberInfo, forgetPassword.
 */
public class AccountApi {

    public static void register(ApiServer server, Store store) {
        // 发送短信验证码: area, to
        server.route("sms", "api", "send", req -> {
            req.need("area");
            store.sendCode(req.need("to"));
            return null;
        });

        // 注册
        server.route("member", "register", "index", req -> {
            String phone = req.need("data[username]");
            String code = req.need("data[code]");
            String password = req.need("data[password]");
            String payPassword = req.need("data[deal_psw]");
            String invite = req.need("data[invite]");
            if (!store.codeOk(phone, code)) {
                throw new ApiError(0, "验证码错误");
            }
            if (!password.equals(req.get("data[password2]"))) {
                throw new ApiError(0, "两次输入的密码不一致");
            }
            if (!payPassword.equals(req.get("data[deal_psw2]"))) {
                throw new ApiError(0, "两次输入的资金密码不一致");
            }
            if (store.userByPhone(phone) != null) {
                throw new ApiError(0, "该手机号已注册");
            }
            Store.User parent = store.userByInvite(invite.trim());
            if (parent == null) {
                throw new ApiError(0, "邀请码不存在");
            }
            store.useCode(phone);
            Store.User u = new Store.User();
            u.uid = store.nextId();
            u.username = phone;
            String area = req.get("data[area]");
            if (area != null && !area.isEmpty()) {
                u.area = area;
            }
            u.password = password;
            u.payPassword = payPassword;
            u.yaoqingma = store.newInviteCode();
            u.parentUid = parent.uid;
            u.regtime = Store.now();
            u.privateKey = store.newPrivateKey();
            u.mnemonic = store.newMnemonic();
            store.users.put(u.uid, u);
            return u.json();
        });

        // 登录: username (phone), password
        server.route("appapi", "api", "login", req -> {
            Store.User u = store.userByPhone(req.need("username"));
            if (u == null) {
                throw new ApiError(0, "用户不存在");
            }
            if (!req.need("password").equals(u.password)) {
                throw new ApiError(0, "密码错误");
            }
            return u.json();
        });

        // 用户信息: uid (token)
        server.route("appapi", "api", "memberInfo", req -> req.user().json());

        // 忘记登录密码: type 1 by SMS code, type 2 by private key
        server.route("appapi", "api", "forgetPassword", req -> {
            String type = req.need("data[type]");
            Store.User u;
            String phone = null;
            if ("1".equals(type)) {
                phone = req.need("data[phone]");
                if (!store.codeOk(phone, req.need("data[code]"))) {
                    throw new ApiError(0, "验证码错误");
                }
                u = store.userByPhone(phone);
                if (u == null) {
                    throw new ApiError(0, "用户不存在");
                }
            } else if ("2".equals(type)) {
                String key = req.need("data[private_key]").trim();
                u = null;
                for (Store.User x : store.users.values()) {
                    if (key.equals(x.privateKey)) {
                        u = x;
                    }
                }
                if (u == null) {
                    throw new ApiError(0, "私钥错误");
                }
            } else {
                throw new ApiError(0, "类型错误");
            }
            String password = req.need("data[password]");
            if (!password.equals(req.get("data[password2]"))) {
                throw new ApiError(0, "两次输入的密码不一致");
            }
            if (phone != null) {
                store.useCode(phone);
            }
            u.password = password;
            return null;
        });
    }
}
