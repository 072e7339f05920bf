// Stand-in for the app's backend server: accounts, profile, config, wallet, payment orders, uploads and settings.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendState.COIN_RATE;
import static backend.BackendState.RECHARGE_PRICES;
import static backend.BackendState.fail;
import static backend.BackendState.list;
import static backend.BackendState.map;
import static backend.BackendState.ok;

final class AccountApi {
    private AccountApi() {
    }

    // The six tag groups (class ids 1 to 6) in the order of the profile's tag rows; the profile hub edits the last two.
    private static final String[] TAG_CLASSES = {"运动", "美食", "音乐", "阅读", "旅行", "电影"};
    private static final String[][] TAGS = {{"跑步", "健身", "篮球", "瑜伽"}, {"火锅", "烧烤", "甜点", "日料"}, {"流行", "摇滚", "民谣", "古典"},
            {"小说", "历史", "诗歌", "漫画"}, {"海边", "古镇", "雪山", "草原"}, {"喜剧", "科幻", "悬疑", "动画"}};
    private static final String[] QUESTIONS = {"你理想的周末是怎样的？", "你最喜欢的一句话？", "你最想去的地方？"};

    static void register(BackendServer s) {
        BackendState st = s.state();

        // ---- passport ----
        s.open("/trace/getbuvid", c -> {
            String buvid = java.util.UUID.randomUUID().toString().replace("-", "");
            st.buvids.put(buvid, 1);
            return ok(map("buvid", buvid));
        });
        s.open("/trace/log/netease_login_fail", c -> ok());
        s.open("/trace/index/netease_fail", c -> ok());
        s.open("/passport/domain_check", c -> ok(map("effect", 0)));
        s.open("/passport/domain", c -> {
            Map<String, Object> data = map("domain", domain(st));
            if (c.user != null) {
                data.putAll(map("uid", String.valueOf(c.user.uid), "token", c.user.token, "netease_token", c.user.imToken,
                        "nickname", c.user.nickname, "appface", c.user.appface, "sex", c.user.sex, "type", "1", "regfrom", "phone"));
            }
            return ok(data);
        });
        s.open("/passport/phone_code", c -> {
            String phone = c.get("phone").isEmpty() && c.user != null ? c.user.phone : c.get("phone");
            if (phone.length() < 5) {
                return fail(0, "请输入正确手机号");
            }
            st.issueCode(phone);
            return ok();
        });
        s.open("/passport/login_captcha", c -> {
            String phone = c.get("phone");
            if (!st.takeCode(phone, c.get("msg_code"))) {
                return fail(0, "验证码错误");
            }
            BackendState.Account account = st.accountByPhone(phone);
            adopt(account, c);
            return ok(st.login(account));
        });
        s.open("/passport/phone_login", c -> {
            Integer uid = st.byPhone.get(c.get("phone"));
            BackendState.Account account = uid == null ? null : st.accounts.get(uid);
            if (account == null || account.password.isEmpty() || !account.password.equals(c.get("password"))) {
                return fail(0, "手机号或密码错误");
            }
            return ok(st.login(account));
        });
        s.open("/passport/guest_login", c -> {
            BackendState.Account account = st.newAccount();
            adopt(account, c);
            return ok(st.login(account));
        });
        // WeChat and one-key login are sign-in services that are not here: their codes are never valid.
        s.open("/passport/login_wechat", c -> fail(0, "微信登录不可用"));
        s.open("/passport/login_onekey", c -> fail(0, "一键登录不可用"));
        s.on("/passport/bind_phone_onekey", c -> fail(0, "一键登录不可用"));
        s.open("/passport/find_password", c -> {
            Integer uid = st.byPhone.get(c.get("phone"));
            String error = checkPassword(c.get("password1"), c.get("password2"));
            if (error != null) {
                return fail(0, error);
            }
            if (uid == null) {
                return fail(0, "该手机号未注册");
            }
            if (!st.takeCode(c.get("phone"), c.get("msg_code"))) {
                return fail(0, "验证码错误");
            }
            st.accounts.get(uid).password = c.get("password1");
            return ok();
        });
        s.on("/passport/set_password", c -> {
            String error = checkPassword(c.get("new_password1"), c.get("new_password2"));
            if (error != null) {
                return fail(0, error);
            }
            if (!c.get("phone").equals(c.user.phone) || !st.takeCode(c.get("phone"), c.get("msg_code"))) {
                return fail(0, "验证码错误");
            }
            c.user.password = c.get("new_password1");
            return ok();
        });
        s.on("/passport/bind_phone", c -> {
            String phone = c.get("phone");
            Integer owner = st.byPhone.get(phone);
            if (owner != null && owner != c.user.uid) {
                return fail(0, "该手机号已被绑定");
            }
            if (!st.takeCode(phone, c.get("code"))) {
                return fail(0, "验证码错误");
            }
            st.byPhone.remove(c.user.phone);
            c.user.phone = phone;
            st.byPhone.put(phone, c.user.uid);
            return map("result", 1, "msg", "绑定成功");
        });
        s.on("/u/passport/checkVoiceVerify", c ->
                st.takeCode(c.user.phone, c.get("code")) ? ok() : fail(0, "验证码错误"));
        s.on("/account/edit_password", c -> {
            if (!c.user.password.isEmpty() && !c.user.password.equals(c.get("old_password"))) {
                return fail(0, "原密码错误");
            }
            String error = checkPassword(c.get("new_password1"), c.get("new_password2"));
            if (error != null) {
                return fail(0, error);
            }
            c.user.password = c.get("new_password1");
            return map("result", 1, "msg", "密码修改成功，请重新登录");
        });

        // ---- profile ----
        s.on("/account/userinfo", c -> ok(profile(st, c.user, c.user)));
        s.on("/v1-1/user/space", c -> {
            BackendState.Account target = st.other(c, "touid", "tuid");
            return target == null ? fail(0, "用户不存在") : ok(profile(st, target, c.user));
        });
        s.on("/user/space", c -> {
            BackendState.Account target = st.other(c, "touid", "tuid");
            return target == null ? fail(0, "用户不存在") : ok(profile(st, target, c.user));
        });
        s.on("/account/update_nickname", c -> {
            String name = c.get("nickname").trim();
            if (name.isEmpty()) {
                return fail(0, "昵称不能为空");
            }
            c.user.nickname = name;
            BackendState.imProfile(c.user);
            if (c.params.containsKey("birthday")) {
                setBirthday(c.user, c.get("birthday"));
            }
            return ok(name);
        });
        s.on("/account/update_birthday", c -> {
            setBirthday(c.user, c.get("birthday"));
            return ok(c.user.birthday);
        });
        s.on("/account/get_photo", c -> ok(c.user.photos));
        s.on("/account/update_photo", c -> {
            c.user.photos = c.get("photo");
            if (c.params.containsKey("appface")) {
                c.user.appface = c.get("appface");
                BackendState.imProfile(c.user);
            }
            return ok();
        });
        s.on("/user/upload_phonebook", c -> {
            for (String mobile : c.get("mobiles").split(",")) {
                if (!mobile.trim().isEmpty()) {
                    c.user.phonebook.add(mobile.trim());
                }
            }
            return ok();
        });
        s.on("/account/update_intro", c -> {
            c.user.intro = c.get("intro");
            return ok();
        });
        s.on("/account/update_qq", c -> {
            c.user.qq = c.get("qq");
            c.user.wechat = c.get("wechat");
            return ok();
        });
        s.on("/account/update_trade", c -> {
            c.user.tradeId = c.getInt("trade_id", 0);
            return ok(BackendState.trade(c.user));
        });
        s.on("/account/get_all_trade", c -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < BackendState.TRADES.length; i++) {
                list.add(map("trade_id", i + 1, "id", String.valueOf(i + 1), "name", BackendState.TRADES[i],
                        "onClick", c.user.tradeId == i + 1));
            }
            return ok(list);
        });
        s.on("/account/get_all_tag", c -> {
            int classId = Math.max(1, Math.min(TAGS.length, c.getInt("class_id", 1)));
            List<String> mine = c.user.tags.get(String.valueOf(classId));
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < TAGS[classId - 1].length; i++) {
                String name = TAGS[classId - 1][i];
                list.add(map("id", String.valueOf(i + 1), "name", name, "click", mine != null && mine.contains(name)));
            }
            return ok(list);
        });
        s.on("/account/update_tag", c -> {
            // The app sends the ids that /account/get_all_tag gave; the tags are kept by name.
            int classId = Math.max(1, Math.min(TAGS.length, c.getInt("class_id", 1)));
            List<String> names = new ArrayList<>();
            for (String id : c.get("tag").split(",")) {
                try {
                    names.add(TAGS[classId - 1][Integer.parseInt(id.trim()) - 1]);
                } catch (RuntimeException ignored) {
                    // an empty or unknown id names no tag
                }
            }
            c.user.tags.put(String.valueOf(classId), names);
            return ok();
        });
        s.on("/account/get_all_answer", c -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < QUESTIONS.length; i++) {
                list.add(map("id", String.valueOf(i + 1), "query", QUESTIONS[i], "name", QUESTIONS[i],
                        "onClick", c.user.answers.containsKey(String.valueOf(i + 1))));
            }
            return ok(list);
        });
        s.on("/account/update_answer", c -> {
            String id = c.get("id");
            if (c.get("answer").isEmpty()) {
                c.user.answers.remove(id);
            } else {
                c.user.answers.put(id, c.get("answer"));
            }
            return ok(answers(c.user));
        });
        // No data while the account has no real-name record.
        s.on("/account/verifyInfo_v2", c -> ok(c.user.realname.isEmpty() ? null : map("phone", c.user.phone, "realname", c.user.realname,
                "card_num", c.user.cardNum, "bankName", "", "bankNum", "")));
        BackendServer.Route realname = c -> {
            if (c.get("realname").trim().isEmpty() || c.get("cardnum").trim().length() < 15) {
                return fail(0, "请填写正确的姓名和身份证号");
            }
            c.user.realname = c.get("realname").trim();
            c.user.cardNum = c.get("cardnum").trim();
            return ok(map("phone", c.user.phone, "realname", c.user.realname, "card_num", c.user.cardNum));
        };
        s.on("/account/realname_artificial_verify", realname);
        s.on("/account/realname_zhima_verify", realname);
        s.on("/account/uploadIDcard", c -> upload(st, c, "photo", ".jpg"));
        s.on("/v1-1/user/verify", c -> ok(map("userverify", c.user.realname.isEmpty() ? 0 : 1,
                "approve", c.user.videoState == 2 ? 1 : 0)));
        s.on("/u/voiceintro/get", c -> ok(BackendState.voice(c.user)));
        s.on("/u/voiceintro/add", c -> {
            byte[] file = c.files.get("msg");
            if (file == null) {
                return fail(0, "请录制语音");
            }
            c.user.voiceUrl = st.store(file, ".wav");
            c.user.voiceDuration = Math.max(1, c.getInt("duration", file.length / 32000));
            return ok(BackendState.voice(c.user));
        });
        s.on("/social/autoreply/add", c -> {
            byte[] file = c.files.get("msg");
            return file == null ? fail(0, "请录制语音") : ok(st.store(file, ".wav"));
        });

        // ---- video show and anchor approval ----
        s.on("/live/Shortvideo/uptoken", c -> {
            // In the form that the Qiniu SDK parses (access key, sign, put policy); good for an hour.
            long deadline = System.currentTimeMillis() + 3600_000L;
            // Qiniu fills the middle part of an upload token with an HMAC-SHA1 signature of the
            // encoded put policy; here it is only the uid and a counter. The upload route at "/"
            // checks just that the whole token string was issued here and has not passed its
            // deadline, where Qiniu verifies the signature.
            String token = "backend:" + c.user.uid + "-" + st.nextId() + ":" + java.util.Base64.getUrlEncoder().encodeToString(
                    BackendServer.toJson(map("scope", "video", "deadline", deadline / 1000)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            st.upTokens.put(token, deadline);
            return ok(map("uptoken", token));
        });
        // The Qiniu form upload that the SDK posts to its upload host (backend.url): token, key and file; the file is kept under its key.
        s.open("/", c -> {
            Long deadline = st.upTokens.get(c.get("token"));
            if (deadline == null || deadline < System.currentTimeMillis()) {
                return map("error", "invalid token");
            }
            if (!c.files.containsKey("file")) {
                return map("error", "file is empty");
            }
            st.files.put(c.get("key"), c.files.get("file"));
            // Qiniu's default answer to a form upload gives the file's hash as well as its key;
            // this one gives only the key.
            return map("key", c.get("key"));
        });
        s.on("/live/approve/upload_video_show", c -> {
            if (!st.files.containsKey(c.get("video_url"))) {
                return fail(0, "请上传视频");
            }
            c.user.videoUrl = st.baseUrl + BackendState.FILES + c.get("video_url");
            c.user.videoState = 1;
            return ok();
        });
        s.on("/live/approve/get", c -> ok(map("show_state", c.user.videoState, "video_url", c.user.videoUrl,
                "show_tips", c.user.videoState == 1 ? "审核中" : "", "demo_video_url", "")));
        s.on("/live/approve/get_video_verify", c -> ok(map("state", c.user.videoState,
                "message", c.user.videoState == 1 ? "审核中" : "")));

        // ---- uploads ----
        s.open("/image/index", c -> {
            if (c.user == null) {
                c.user = st.session(c.get("uid"), c.get("token"));
            }
            return upload(st, c, "file", ".jpg");
        });

        // ---- config ----
        s.on("/cfg/initCfg", c -> ok(payConfig(st)));
        s.on("/pay/pay_cfg", c -> ok(payConfig(st)));
        s.open("/check/update_version", c -> ok(map("islive", 0, "newestVersion", "", "updateType", 1,
                "updateMessage", "已是最新版本")));
        s.open("/customservice/cfg", c -> ok(map("url", st.baseUrl + "/h5/kefu")));
        s.on("/invite/get", c -> ok(map("qrcode", "", "shareUrl", st.baseUrl + "/h5/invite?uid=" + c.user.uid,
                "shareCfg", map("pengyou", "", "qq", map("icon", "", "content", "", "title", "邀请好友", "img", "", "sys", 0)))));
        s.on("/invite/regByInvitePhone", c -> {
            // the phone is the inviter's, who must have an account
            Integer inviter = st.byPhone.get(c.get("phone"));
            return inviter == null ? fail(0, "该手机号未注册") : map("result", 1, "msg", "填写成功");
        });
        s.on("/user/school_center_v2", c -> {
            int spent = BackendState.spent(c.user);
            return ok(map("currWealthLevel", BackendState.level(spent),
                "lastWealthLevel", 0, "maxWealthLevel", 50, "nextWealthNeedExp", String.valueOf(BackendState.toNextLevel(spent)), "wealthPercent", 0,
                "currCharmLevel", BackendState.level(c.user.bean), "lastCharmLevel", 0, "maxCharmLevel", 50,
                "nextCharmNeedExp", String.valueOf(BackendState.toNextLevel(c.user.bean)), "charmPercent", 0, "maxSweetLevel", 10, "nickname", c.user.nickname,
                "appface", c.user.appface));
        });
        s.on("/task/light_v2", c -> ok(map("boy_make", map("type", 0, "msg", ""), "invite", map("type", 0, "msg", ""),
                "wallet", map("type", c.user.bean > 0 ? 1 : 0, "msg", ""), "autosayhi", map("type", 0, "msg", ""))));
        s.on("/dialog/set_fast_chat", c -> {
            if (c.params.containsKey("fast_chat_voice")) {
                c.user.fastChatVoice = c.getInt("fast_chat_voice", 1);
            }
            if (c.params.containsKey("fast_chat_video")) {
                c.user.fastChatVideo = c.getInt("fast_chat_video", 1);
            }
            return ok(map("fast_chat_voice", c.user.fastChatVoice, "fast_chat_video", c.user.fastChatVideo));
        });
        s.on("/pushsetting/set", c -> {
            String key = c.get("type") + (c.get("tuid").isEmpty() ? "" : "/" + c.get("tuid"));
            c.user.pushSettings.put(key, c.get("status"));
            return ok();
        });
        s.on("/pushsetting/livePushList", c -> {
            List<Object> list = new ArrayList<>();
            for (int uid : c.user.follows) {
                BackendState.Account a = st.accounts.get(uid);
                if (st.rooms.containsKey(uid) && !"0".equals(c.user.pushSettings.get("live/" + uid))) {
                    list.add(map("uid", uid, "appface", a.appface, "nickname", a.nickname));
                }
            }
            return ok(map("list", list));
        });

        // ---- wallet ----
        s.on("/user/wallet", c -> ok(map("coin", c.user.coin, "gold", c.user.gold, "bean", c.user.bean)));
        s.on("/user/mycash", c -> ok(map("yuan", c.user.bean / 10, "today", String.valueOf(c.user.beanToday),
                "yesterday", "0", "month", String.valueOf(c.user.bean), "today_gold", String.valueOf(c.user.beanToday),
                "yesterday_gold", "0", "month_gold", String.valueOf(c.user.gold), "today_bean", String.valueOf(c.user.beanToday),
                "yesterday_bean", "0", "month_bean", String.valueOf(c.user.bean))));
        s.on("/wallet/exchange_rate", c -> ok(map("_mycoin", String.valueOf(c.user.coin), "bean", String.valueOf(c.user.bean),
                "rate", BackendState.BEAN_RATE)));
        s.on("/wallet/exchange", c -> {
            int beans = c.getInt("bean", 0);
            if (beans <= 0) {
                return fail(0, "请输入兑换数量");
            }
            if (beans > c.user.bean) {
                return fail(0, "爱豆不足");
            }
            c.user.bean -= beans;
            int coins = beans / BackendState.BEAN_RATE;
            c.user.coin += coins;
            c.user.walletLog.add(0, map("msg", "兑换", "timeline", BackendState.now(), "coin", "+" + coins));
            return ok(map("_mycoin", String.valueOf(c.user.coin), "bean", String.valueOf(c.user.bean)));
        });
        // Billing: orders are made and kept unpaid; nothing here pays them.
        s.on("/pay/alipay_trade", c -> {
            Map<String, Object> made = order(st, c);
            return made.containsKey("result") ? made
                    : ok(map("sign_data", "out_trade_no=" + made.get("id") + "&total_fee=" + made.get("price"), "sign", made.get("id")));
        });
        s.on("/pay/newWxPay", c -> {
            Map<String, Object> made = order(st, c);
            return made.containsKey("result") ? made : ok(map("return_msg", "OK", "appid", "", "mch_id", "", "prepay_id", made.get("id"),
                    "nonce_str", made.get("id"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", made.get("id")));
        });
        s.on("/pay/isverify", c -> fail(0, "订单未支付"));
        s.on("/account/paydata_list", c -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : c.user.orders) {
                if (Boolean.TRUE.equals(o.get("paid"))) {
                    list.add(o);
                }
            }
            return ok(map("list", BackendState.page(list, c.getInt("page", 1))));
        });
        s.on("/wallet/record", c -> {
            String type = c.get("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> entry : c.user.walletLog) {
                String coin = String.valueOf(entry.get("coin"));
                int coinType = entry.containsKey("coin_type") ? (Integer) entry.get("coin_type") : 1;
                if (type.equals("get") ? coin.startsWith("+") : type.equals("cost") ? coin.startsWith("-")
                        : type.equals("cash") ? coinType == 2 : !type.equals("pay") || "充值".equals(entry.get("msg"))) {
                    Map<String, Object> record = new java.util.LinkedHashMap<>(entry);
                    record.put("coin_type", coinType);
                    record.put("coin", String.valueOf(Integer.parseInt(coin))); // the amount: the app adds the sign
                    list.add(record);
                }
            }
            return ok(BackendState.page(list, c.getInt("page", 1)));
        });
        s.on("/account/convert_list", c -> ok(map("list", BackendState.page(c.user.walletLog, c.getInt("page", 1)))));
        s.on("/account/charge_gift", c -> ok(BackendState.page(c.getInt("type", 1) == 2 ? c.user.giftsSent : c.user.giftsReceived,
                c.getInt("page", 1))));
    }

    /** Billing: an order is made and kept unpaid; nothing here pays it. */
    private static Map<String, Object> order(BackendState st, BackendServer.Call c) {
        int yuan = c.getInt("total_fee", 0);
        if (yuan <= 0) {
            return fail(0, "请选择充值金额");
        }
        Map<String, Object> made = map("id", "order" + st.nextId(), "price", String.valueOf(yuan), "coin", yuan * COIN_RATE,
                "timeline", BackendState.now(), "paid", false);
        c.user.orders.add(made);
        return made;
    }

    static Map<String, Object> domain(BackendState st) {
        return map("https", st.baseUrl, "http", st.baseUrl, "image", st.baseUrl, "upload", st.baseUrl, "gift", st.baseUrl,
                "room_msg", st.baseUrl, "news", st.baseUrl + "/news/?");
    }

    private static void adopt(BackendState.Account account, BackendServer.Call c) {
        if (account.token.isEmpty()) {
            account.sex = c.getInt("sex", account.sex);
            account.age = c.getInt("age", account.age);
        }
    }

    private static String checkPassword(String p1, String p2) {
        if (!p1.matches("[A-Za-z0-9]{4,16}")) {
            return "密码为4-16位字母或数字";
        }
        return p1.equals(p2) ? null : "两次输入的密码不一致";
    }

    /** The birthday as the screens read it, "Y/M/D"; one never set is the first of January of the year that the age gives. */
    private static String birthday(BackendState.Account a) {
        return a.birthday.isEmpty() ? (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - a.age) + "/1/1"
                : a.birthday.replace('-', '/');
    }

    private static void setBirthday(BackendState.Account a, String birthday) {
        a.birthday = birthday;
        try {
            int year = Integer.parseInt(birthday.substring(0, 4));
            a.age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year;
        } catch (RuntimeException ignored) {
            // not a date that starts with its year: the age stays
        }
    }

    private static Object upload(BackendState st, BackendServer.Call c, String field, String suffix) {
        byte[] file = c.files.get(field);
        if (file == null && !c.files.isEmpty()) {
            file = c.files.values().iterator().next();
        }
        return file == null ? fail(0, "没有文件") : ok(st.store(file, suffix));
    }

    private static List<Object> photos(BackendState.Account a) {
        List<Object> list = new ArrayList<>();
        for (String url : a.photos.split(",")) {
            if (!url.trim().isEmpty()) {
                list.add(map("img_url", url.trim(), "type", 0));
            }
        }
        return list;
    }

    private static List<Object> answers(BackendState.Account a) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : a.answers.entrySet()) {
            int i = Integer.parseInt(e.getKey()) - 1;
            list.add(map("query_id", e.getKey(), "query", i >= 0 && i < QUESTIONS.length ? QUESTIONS[i] : "", "answer", e.getValue()));
        }
        return list;
    }

    /** The profile (ToUserRoom) of an account as the viewer sees it; one's own carries the balances. */
    static Map<String, Object> profile(BackendState st, BackendState.Account a, BackendState.Account viewer) {
        Map<String, Object> p = st.card(a, viewer);
        int fans = 0;
        int friends = 0;
        for (BackendState.Account other : st.accounts.values()) {
            if (other.follows.contains(a.uid)) {
                fans++;
                friends += a.follows.contains(other.uid) ? 1 : 0;
            }
        }
        List<Object> tags = new ArrayList<>();
        for (int i = 1; i <= TAG_CLASSES.length; i++) {
            List<Object> names = new ArrayList<>();
            List<String> mine = a.tags.get(String.valueOf(i));
            if (mine != null) {
                for (String name : mine) {
                    names.add(map("name", name, "id", String.valueOf(java.util.Arrays.asList(TAGS[i - 1]).indexOf(name) + 1)));
                }
            }
            tags.add(map("tags", names, "name", TAG_CLASSES[i - 1], "id", i));
        }
        BackendState.Room room = st.rooms.get(a.uid);
        boolean self = viewer != null && viewer.uid == a.uid;
        p.putAll(map("bindphone", a.phone, "appuser", a.phone, "isMaster", room != null ? 1 : 0,
                "friendCount", String.valueOf(friends), "followCount", String.valueOf(a.follows.size()), "fansCount", String.valueOf(fans),
                "coin", self ? a.coin : 0, "gold", self ? a.gold : 0, "bean", self ? a.bean : 0, "tag", tags,
                "answer", answers(a), "myVerfy", viewer != null && viewer.videoState == 2 ? 1 : 0, "pullStream", room != null && room.live ? "rtmp://127.0.0.1/live/" + a.uid : "",
                "photo", photos(a), "isFollow", viewer != null && viewer.follows.contains(a.uid) ? 1 : 0,
                "same_hobby", list(), "realtime_status", 0, "video_price_msg", "",
                "isfriend", viewer != null && viewer.follows.contains(a.uid) && a.follows.contains(viewer.uid) ? 1 : 0,
                "isfeed", viewer != null && viewer.feedBlacks.contains(a.uid) ? 0 : 1, "distance", 0,
                "original_name", a.nickname, "remark_name", viewer == null || viewer.remarks.get(a.uid) == null ? "" : viewer.remarks.get(a.uid),
                "qq", a.qq, "wechat", a.wechat, "birthday", birthday(a)));
        return p;
    }

    static Map<String, Object> payConfig(BackendState st) {
        List<Object> prices = new ArrayList<>();
        for (int price : RECHARGE_PRICES) {
            prices.add(map("price", price, "rebate", 0, "first_pay", false, "select", false));
        }
        return map("hiddenlive", "0", "hiddencall", false, "xiaona", "", "invite_url", st.baseUrl + "/h5/invite",
                "invite_tips", "", "make_url", st.baseUrl + "/event/make", "week_top1_url", "", "boy_make_url", st.baseUrl + "/event/boy_make",
                "first_pay", 0, "rate", COIN_RATE, "price_list", prices,
                "adx", st.splashAdUrl == null ? null : map("img", st.splashAdUrl, "uri_type", "", "uri_param", ""));
    }

    /** The gift catalogue: the chat gifts (ids from 50000) or the room gifts. */
    static List<Object> giftList(boolean chat) {
        List<Object> list = new ArrayList<>();
        for (Object[] g : BackendState.GIFTS) {
            int id = (Integer) g[0];
            if ((id >= 50000) == chat) {
                list.add(map("giftid", id, "id", id, "name", g[1], "coin", g[2], "type", 0, "effect", 0,
                        "pic", "", "giftUrl", "", "unit_name", "个", "price", map("coin", g[2], "bean", g[2])));
            }
        }
        return list;
    }
}
