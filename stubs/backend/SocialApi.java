// Stand-in for the app's backend server: follows, fans, friends, black lists, reports, the feed, messages, chat checks
// and spends, calls, missions, topics, truth-or-dare, matching, search and rankings.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendState.fail;
import static backend.BackendState.list;
import static backend.BackendState.map;
import static backend.BackendState.ok;

final class SocialApi {
    private SocialApi() {
    }

    private static final int GREET_BATCH = 5;
    private static final int GREET_COOL_DOWN = 90;
    private static final Map<Integer, Long> GREETED = new java.util.HashMap<>();
    private static final String[] TOPICS = {"你最难忘的一次旅行是？", "你理想中的另一半是什么样的？", "最近在听什么歌？"};
    private static final String[] QUESTIONS = {"你的初恋是什么时候？", "你做过最疯狂的事是什么？", "你最害怕什么？"};

    static void register(BackendServer s) {
        BackendState st = s.state();

        // ---- follows and fans ----
        s.on("/live/fans/follow", c -> {
            BackendState.Account target = st.other(c, "follow_uid", "tuid", "touid", "roomid");
            if (target == null || target.uid == c.user.uid) {
                return fail(0, "不能关注该用户");
            }
            if (c.user.follows.add(target.uid)) {
                target.followMessages.add(0, map("uid", String.valueOf(c.user.uid), "nickname", c.user.nickname,
                        "appface", c.user.appface, "sex", c.user.sex, "age", c.user.age, "level", 0, "cat", 0,
                        "title", "新粉丝", "content", c.user.nickname + "关注了你", "timeline", System.currentTimeMillis(),
                        "url", "", "image", "", "tips", ""));
                BackendState.Room room = st.rooms.get(target.uid);
                if (room != null && room.live && room.viewers.contains(c.user.uid)) {
                    LiveApi.notice(room, String.valueOf(c.user.uid), 3, LiveApi.sender(st, c.user));
                }
            }
            return ok(AccountApi.profile(st, target, c.user));
        });
        s.on("/live/fans/cancel_follow", c -> {
            c.user.follows.remove(c.getInt("follow_uid", c.getInt("tuid", -1)));
            return ok();
        });
        s.on("/live/fans/follow_list", c -> {
            List<Object> list = new ArrayList<>();
            for (int uid : c.user.follows) {
                list.add(st.card(st.accounts.get(uid), c.user));
            }
            return ok(map("follow_list", BackendState.page(list, c.getInt("page", 1))));
        });
        s.on("/live/fans/fans_list", c -> {
            List<Object> list = new ArrayList<>();
            for (BackendState.Account a : st.accounts.values()) {
                if (a.follows.contains(c.user.uid)) {
                    list.add(st.card(a, c.user));
                }
            }
            return ok(map("fans_list", BackendState.page(list, c.getInt("page", 1))));
        });
        s.on("/message/follow", c -> ok(map("list", BackendState.page(c.user.followMessages, c.getInt("page", 1)))));
        s.on("/message/sys", c -> ok(map("list", BackendState.page(c.user.sysMessages, c.getInt("page", 1)))));

        // ---- friends ----
        s.on("/v1-1/match/sweet_friend", c -> {
            List<BackendState.Account> friends = friends(st, c.user);
            if ("1".equals(c.get("sort"))) {
                friends.sort((a, b) -> BackendState.intimacy(c.user, b) - BackendState.intimacy(c.user, a));
            }
            List<Object> list = new ArrayList<>();
            for (BackendState.Account a : friends) {
                Map<String, Object> card = st.card(a, c.user);
                card.putAll(map("nextSweetLevel", String.valueOf(BackendState.level(BackendState.intimacy(c.user, a)) + 1),
                        "differ", "", "consume", String.valueOf(BackendState.intimacy(c.user, a))));
                list.add(card);
            }
            return ok(map("list", BackendState.page(list, c.getInt("page", 1)), "count", String.valueOf(list.size())));
        });
        s.on("/social/friend/friendlist/v2", c -> {
            List<Object> uids = new ArrayList<>();
            for (BackendState.Account a : friends(st, c.user)) {
                uids.add(a.uid);
            }
            List<Object> remarks = new ArrayList<>();
            for (Map.Entry<Integer, String> e : c.user.remarks.entrySet()) {
                remarks.add(map("uid", String.valueOf(e.getKey()), "name", e.getValue()));
            }
            return ok(map("md5", String.valueOf(uids.hashCode() * 31 + remarks.hashCode()), "list", uids,
                    "nopush", new ArrayList<>(c.user.nopush), "remarkname", remarks, "up", new ArrayList<>(c.user.ups)));
        });
        s.on("/social/friend/matchlist", c -> {
            List<Object> contacts = new ArrayList<>();
            for (BackendState.Account a : friends(st, c.user)) {
                contacts.add(map("uid", String.valueOf(a.uid), "nickname", a.nickname, "appface", a.appface, "sign", a.intro,
                        "sex", a.sex, "age", a.age, "level", BackendState.level(BackendState.intimacy(c.user, a)), "beforeSecond", 0));
            }
            return ok(map("contacts", BackendState.page(contacts, c.getInt("page", 1))));
        });
        s.on("/social/greet/check", c -> ok(map("enable", true, "batch_num", String.valueOf(GREET_BATCH))));
        s.on("/social/greet/send", c -> {
            long now = System.currentTimeMillis();
            Long last = GREETED.get(c.user.uid);
            if (last != null && now - last < GREET_COOL_DOWN * 1000L) {
                Map<String, Object> wait = fail(-10018, "打招呼太频繁了");
                wait.put("data", map("cool_down_time", (int) (GREET_COOL_DOWN - (now - last) / 1000)));
                return wait;
            }
            int greeted = 0;
            for (BackendState.Account a : new ArrayList<>(st.accounts.values())) {
                if (greeted < GREET_BATCH && a.uid != c.user.uid && a.sex != c.user.sex && !c.user.follows.contains(a.uid)
                        && !a.blacks.contains(c.user.uid)) {
                    BackendState.message(a.uid, c.user.uid, "你好，很高兴认识你");
                    greeted++;
                }
            }
            GREETED.put(c.user.uid, now);
            Map<String, Object> result = ok(map("cool_down_time", GREET_COOL_DOWN));
            result.put("msg", "已向" + greeted + "位用户打招呼");
            return result;
        });
        s.on("/social/friend/remark", c -> {
            int tuid = c.getInt("tuid", -1);
            if (c.get("remarkname").trim().isEmpty()) {
                c.user.remarks.remove(tuid);
            } else {
                c.user.remarks.put(tuid, c.get("remarkname").trim());
            }
            return ok();
        });
        s.on("/social/friend/up", c -> {
            int tuid = c.getInt("tuid", c.getInt("touid", -1));
            if ("1".equals(c.get("type"))) {
                c.user.ups.add(tuid);
            } else {
                c.user.ups.remove(tuid);
            }
            return ok();
        });
        s.on("/social/friend/level", c -> {
            BackendState.Account target = st.other(c, "tuid");
            int score = target == null ? 0 : BackendState.intimacy(c.user, target);
            int level = BackendState.level(score);
            return ok(map("level", level, "score", score, "nextscore", 100 << level, "nextlevel", String.valueOf(level + 1),
                    "bean", map("live", "", "voice", ""), "price", map("live", String.valueOf(target == null ? 0 : target.priceVideo),
                            "voice", String.valueOf(target == null ? 0 : target.priceVoice))));
        });

        // ---- black lists, no-push, reports ----
        s.on("/user/add_black", c -> {
            int touid = c.getInt("touid", -1);
            if (!st.accounts.containsKey(touid) || touid == c.user.uid) {
                return fail(0, "用户不存在");
            }
            c.user.blacks.add(touid);
            c.user.follows.remove(touid);
            return ok();
        });
        s.on("/user/remove_black", c -> {
            c.user.blacks.remove(c.getInt("touid", -1));
            return ok();
        });
        s.on("/user/list_black", c -> {
            List<Object> list = new ArrayList<>();
            for (int uid : c.user.blacks) {
                list.add(st.card(st.accounts.get(uid), c.user));
            }
            return ok(map("blacklist", list));
        });
        s.on("/user/add_nopush", c -> {
            c.user.nopush.add(c.getInt("touid", -1));
            return ok(map("list", new ArrayList<>(c.user.nopush)));
        });
        s.on("/user/remove_nopush", c -> {
            c.user.nopush.remove(c.getInt("touid", -1));
            return ok(map("list", new ArrayList<>(c.user.nopush)));
        });
        s.on("/feed/users/black", c -> {
            c.user.feedBlacks.add(c.getInt("follow_uid", c.getInt("tuid", -1)));
            return ok();
        });
        s.on("/feed/users/blackrm", c -> {
            c.user.feedBlacks.remove(c.getInt("follow_uid", c.getInt("tuid", -1)));
            return ok();
        });
        s.on("/user/reportCfgNew", c -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < BackendState.REPORT_REASONS.length; i++) {
                list.add(map("rid", String.valueOf(i + 1), "name", BackendState.REPORT_REASONS[i], "click", false));
            }
            return ok(map("list", list));
        });
        s.on("/user/add_report", c -> {
            if (c.get("jstr").isEmpty()) {
                return fail(0, "请选择举报理由");
            }
            st.reports.add(map("uid", c.user.uid, "jstr", c.get("jstr"), "time", BackendState.now()));
            c.user.sysMessages.add(0, map("cat", 0, "title", "举报已提交", "content", "我们会尽快处理你的举报",
                    "timeline", System.currentTimeMillis(), "uid", "", "nickname", "", "appface", "", "url", "",
                    "image", "", "tips", ""));
            return ok();
        });

        // ---- the feed ----
        s.on("/feed/dynamic/add", c -> {
            String content = c.get("content").trim();
            if (content.isEmpty() && c.get("imgs").isEmpty() && c.get("video").isEmpty()) {
                return fail(0, "文字或图片不能为空");
            }
            BackendState.Post post = new BackendState.Post(st.nextId(), c.user.uid);
            post.content = content;
            post.type = c.get("type").isEmpty() ? "1" : c.get("type");
            post.visible = c.getInt("visible", 0);
            post.video = c.get("video");
            for (String img : c.get("imgs").split("\\|")) {
                if (!img.isEmpty()) {
                    post.imgs.add(img);
                }
            }
            st.posts.add(0, post);
            return ok(post(st, post, c.user));
        });
        s.on("/feed/dynamic/delete", c -> {
            BackendState.Post post = post(st, c.getInt("dynamic_id", -1));
            if (post == null || post.uid != c.user.uid) {
                return fail(0, "动态不存在");
            }
            st.posts.remove(post);
            return ok();
        });
        s.on("/feed/dynamic/detail", c -> {
            BackendState.Post post = post(st, c.getInt("dynamic_id", -1));
            return post == null ? fail(0, "动态不存在") : ok(post(st, post, c.user));
        });
        s.on("/feed/dynamic/flist", c -> {
            List<Object> list = new ArrayList<>();
            // Without type: one's own posts and those of the accounts followed; type 1: everyone else's.
            boolean others = "1".equals(c.get("type"));
            for (BackendState.Post post : st.posts) {
                boolean mine = post.uid == c.user.uid;
                boolean circle = mine || c.user.follows.contains(post.uid);
                if (!c.user.feedBlacks.contains(post.uid) && !c.user.blacks.contains(post.uid)
                        && (mine || visible(st, post, c.user)) && circle != others) {
                    list.add(post(st, post, c.user));
                }
            }
            return feed(list, c.getInt("page", 1));
        });
        s.on("/feed/dynamic/fuserlist", c -> {
            int tuid = c.getInt("tuid", c.user.uid);
            List<Object> list = new ArrayList<>();
            for (BackendState.Post post : st.posts) {
                if (post.uid == tuid && (tuid == c.user.uid || visible(st, post, c.user))) {
                    list.add(post(st, post, c.user));
                }
            }
            return feed(list, c.getInt("page", 1));
        });
        s.on("/feed/social/zan", c -> {
            BackendState.Post post = post(st, c.getInt("dynamic_id", -1));
            if (post == null) {
                return fail(0, "动态不存在");
            }
            if (post.zans.add(c.user.uid) && post.uid != c.user.uid) {
                st.accounts.get(post.uid).zanNew++;
            }
            return ok();
        });
        s.on("/feed/social/unzan", c -> {
            BackendState.Post post = post(st, c.getInt("dynamic_id", -1));
            if (post != null) {
                post.zans.remove(c.user.uid);
            }
            return ok();
        });
        s.on("/feed/social/zanlist", c -> {
            // Without type: a notice for each like of one's own posts; type 1 (the older notices) adds nothing more.
            c.user.zanNew = 0;
            List<Object> list = new ArrayList<>();
            for (BackendState.Post post : st.posts) {
                if (post.uid == c.user.uid && !"1".equals(c.get("type"))) {
                    for (int liker : post.zans) {
                        // a notice names the one who liked the post, beside the post's picture
                        Map<String, Object> notice = post(st, post, c.user);
                        notice.put("uname", st.accounts.get(liker).nickname);
                        notice.put("appface", st.accounts.get(liker).appface);
                        list.add(notice);
                    }
                }
            }
            return feed(list, c.getInt("page", 1));
        });
        s.on("/feed/users/message", c -> {
            String face = "";
            for (BackendState.Post post : st.posts) {
                if (post.uid == c.user.uid && !post.zans.isEmpty() && face.isEmpty()) {
                    face = st.accounts.get(post.zans.iterator().next()).appface;
                }
            }
            return ok(map("isnew", c.user.zanNew > 0 ? 1 : 0, "appface", face));
        });
        s.on("/feed/social/sendgift", c -> {
            BackendState.Post post = post(st, c.getInt("dynamic_id", -1));
            if (post == null) {
                return fail(0, "动态不存在");
            }
            Map<String, Object> sent = giveGift(st, c.user, st.accounts.get(post.uid), c.getInt("giftid", -1), c.getInt("giftnum", 1));
            if (sent.containsKey("result")) {
                return sent;
            }
            post.comments.add(map("type", "gift", "giftname", sent.get("name"), "giftnum", sent.get("_num"),
                    "giftid", sent.get("id"), "content", "", "uname", c.user.nickname, "uid", String.valueOf(c.user.uid)));
            return ok(sent);
        });

        // ---- chat gifts, checks and spends ----
        s.on("/social/gift/giftlist", c -> ok(map("im_giftlist", BackendServer.toJson(AccountApi.giftList(true)), "off_giftlist", "")));
        s.on("/social/gift/send", c -> {
            BackendState.Account target = st.other(c, "touid", "tuid");
            if (target == null) {
                return fail(0, "用户不存在");
            }
            Map<String, Object> sent = giveGift(st, c.user, target, c.getInt("giftId", -1), c.getInt("giftNum", 1));
            if (sent.containsKey("result")) {
                return sent;
            }
            // The gift message (GiftAttachment, type 2) goes through the IM from the sender to the receiver.
            BackendState.customMessage(target.uid, c.user.uid, map("type", 2, "data", map("giftID", sent.get("id"),
                    "giftName", sent.get("name"), "giftNum", sent.get("_num"), "bean", ((Map<?, ?>) sent.get("_price")).get("bean"),
                    "sexLabel", c.user.sex != target.sex ? 1 : 0, "pic", "", "winCoin", 0, "multiple", 0)));
            return ok(sent);
        });
        s.on("/v1-1/im/check", c -> {
            BackendState.Account target = st.other(c, "touid");
            if (target == null) {
                return fail(0, "用户不存在");
            }
            if (target.blacks.contains(c.user.uid)) {
                return fail(0, "对方已将你拉黑");
            }
            return ok(imCheck(c.user, 0, ""));
        });
        s.on("/v1-1/im/chat_spend", c -> {
            BackendState.Account target = st.other(c, "touid");
            if (target != null) {
                c.user.intimacy.merge(target.uid, 1, Integer::sum);
            }
            BackendState.Post post = post(st, c.getInt("dynamic_id", -1));
            if (post != null && !c.get("msg").isEmpty()) {
                post.comments.add(map("type", "comment", "content", c.get("msg"), "uname", c.user.nickname, "uid", String.valueOf(c.user.uid)));
            }
            return ok(balances(c.user));
        });
        s.on("/social/im/chat_room", c -> {
            BackendState.Account target = st.other(c, "tuid");
            return ok(map("noAntiSpam", true, "coin", c.user.coin, "checkMinBean", 0, "sweetLevel",
                    target == null ? 0 : BackendState.level(BackendState.intimacy(c.user, target)), "checkMinSweetLevel", 0,
                    "privateMsg", 1, "bean", c.user.bean, "gold", c.user.gold, "need_verify", ""));
        });
        s.on("/social/im/event", c -> ok(map("event", list())));
        s.on("/social/im/setting", c -> {
            int tuid = c.getInt("tuid", -1);
            return ok(map("isnopush", c.user.nopush.contains(tuid) ? 1 : 0, "isfeed", c.user.feedBlacks.contains(tuid) ? 1 : 0,
                    "isfollow", c.user.follows.contains(tuid) ? 1 : 0, "isblack", c.user.blacks.contains(tuid) ? 1 : 0,
                    "isup", c.user.ups.contains(tuid) ? 1 : 0));
        });
        s.on("/social/im/send_multi", c -> ok(friends(st, c.user).size()));
        s.on("/social/im/send_multi_finish", c -> ok());

        // ---- calls: the caller pays the callee's price per minute ----
        s.on("/social/im/askforrealtime", c -> {
            BackendState.Account target = st.other(c, "touid");
            if (target == null) {
                return fail(0, "用户不存在");
            }
            if (target.blacks.contains(c.user.uid)) {
                return fail(0, "对方已将你拉黑");
            }
            int price = "video".equals(c.get("type")) || "2".equals(c.get("type")) || "4".equals(c.get("type")) ? target.priceVideo : target.priceVoice;
            if (c.user.coin < price) {
                return fail(-5, "金币不足");
            }
            String rtId = "rt" + st.nextId();
            st.calls.put(rtId, map("from", c.user.uid, "to", target.uid, "price", price, "minutes", 0, "state", "asking"));
            return ok(imCheck(c.user, price, rtId));
        });
        s.on("/social/im/accept_realtime", c -> {
            Map<String, Object> call = st.calls.get(c.get("rt_id"));
            if (call == null) {
                return fail(0, "通话已结束");
            }
            call.put("state", "talking");
            return ok(imCheck(c.user, (Integer) call.get("price"), c.get("rt_id")));
        });
        s.on("/social/im/deny_realtime", c -> {
            Map<String, Object> call = st.calls.get(c.get("rt_id"));
            if (call != null) {
                call.put("state", "ended");
            }
            return ok();
        });
        s.on("/v1-1/im/realtime_spend", c -> {
            Map<String, Object> call = st.calls.get(c.get("rt_id"));
            if (call == null || "ended".equals(call.get("state"))) {
                return fail(0, "通话已结束");
            }
            BackendState.Account payer = st.accounts.get((Integer) call.get("from"));
            BackendState.Account callee = st.accounts.get((Integer) call.get("to"));
            if (payer.uid == c.user.uid) {
                int price = (Integer) call.get("price");
                if (!st.spend(payer, price, "通话")) {
                    call.put("state", "ended");
                    return fail(-5, "金币不足");
                }
                st.earn(callee, price);
                payer.intimacy.merge(callee.uid, price, Integer::sum);
                call.put("minutes", (Integer) call.get("minutes") + 1);
            }
            return ok(balances(c.user));
        });
        s.on("/social/im/getsessioncost", c -> {
            Map<String, Object> call = st.calls.get(c.get("rt_id"));
            if (call != null && "1".equals(c.get("hangup"))) {
                call.put("state", "ended");
            }
            int minutes = call == null ? 0 : (Integer) call.get("minutes");
            int price = call == null ? 0 : (Integer) call.get("price");
            Map<String, Object> data = imCheck(c.user, price, c.get("rt_id"));
            data.putAll(map("income", minutes * price, "_hangup_msg", "通话" + minutes + "分钟"));
            return ok(data);
        });
        s.on("/social/im/illegal", c -> ok(balances(c.user)));
        s.on("/social/im/rate", c -> ok());

        // ---- missions (speed match), topics, truth-or-dare ----
        s.on("/social/mission/", c -> ok(map("tips_content", list("正在为你匹配", "请稍候"), "tips_chatting", "匹配成功，开始聊天吧")));
        s.on("/social/mission/ask", c -> {
            Map<String, Object> mission = map("id", st.nextId(), "uid", c.user.uid, "state", "asking", "type", c.getInt("type", 4));
            st.missions.put(c.user.uid, mission);
            for (BackendState.Account a : st.accounts.values()) {
                if (a.uid != c.user.uid && a.sex != c.user.sex) {
                    BackendState.notify(a.uid, c.user.uid, map("type", "mission", "uid", String.valueOf(c.user.uid), "id", mission.get("id")));
                }
            }
            return ok();
        });
        s.on("/social/mission/get", c -> {
            Map<String, Object> mission = null;
            for (Map<String, Object> m : st.missions.values()) {
                if ("asking".equals(m.get("state")) && (Integer) m.get("uid") != c.user.uid
                        && !((List<Object>) m.getOrDefault("denied", new ArrayList<>())).contains(c.user.uid)
                        && (c.get("id").isEmpty() || String.valueOf(m.get("id")).equals(c.get("id")))) {
                    mission = m;
                }
            }
            if (mission == null) {
                return fail(0, "暂无匹配");
            }
            BackendState.Account from = st.accounts.get((Integer) mission.get("uid"));
            return ok(map("uid", String.valueOf(from.uid), "sex", from.sex, "appface", from.appface, "content", from.nickname + "想和你聊天",
                    "price_content", "", "type", mission.get("type"), "screenshot", "", "verfy_video", from.videoUrl, "timeout", 30));
        });
        s.on("/social/mission/apply", c -> {
            for (Map<String, Object> m : st.missions.values()) {
                // The app sends the mission's id under an empty name.
                if ("asking".equals(m.get("state")) && String.valueOf(m.get("id")).equals(c.get(""))) {
                    m.put("state", "matched");
                    BackendState.message((Integer) m.get("uid"), c.user.uid, "我接受了你的匹配，来聊天吧");
                    return ok();
                }
            }
            return fail(0, "匹配已结束");
        });
        s.on("/social/mission/deny", c -> {
            // The one asked turns the mission down; it stays open to the others.
            for (Map<String, Object> m : st.missions.values()) {
                if (String.valueOf(m.get("id")).equals(c.get(""))) {
                    ((List<Object>) m.computeIfAbsent("denied", k -> new ArrayList<>())).add(c.user.uid);
                }
            }
            return ok();
        });
        s.on("/social/mission/leave", c -> {
            Map<String, Object> mission = st.missions.remove(c.user.uid);
            for (BackendState.Account a : st.accounts.values()) {
                if (mission != null && a.uid != c.user.uid && a.sex != c.user.sex) {
                    BackendState.notify(a.uid, c.user.uid, map("type", "mission", "id", mission.get("id"), "cancel", true));
                }
            }
            return ok();
        });
        s.on("/social/topic/get", c -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < TOPICS.length; i++) {
                list.add(map("id", i + 1, "topic", TOPICS[i]));
            }
            return ok(list);
        });
        s.on("/social/topic/send", c -> {
            int id = c.getInt("id", 0);
            BackendState.Account target = st.other(c, "tuid");
            if (id < 1 || id > TOPICS.length || target == null) {
                return fail(0, "话题不存在");
            }
            // The topic message (NoticeAttachment, type 51) goes through the IM from the sender to the receiver.
            BackendState.customMessage(target.uid, c.user.uid, map("type", 51, "data", map("msg", TOPICS[id - 1])));
            return ok(list(map("id", id, "topic", TOPICS[id - 1])));
        });
        s.on("/social/trueordare/apply", c -> {
            BackendState.Account target = st.other(c, "tuid");
            if (target == null) {
                return fail(0, "用户不存在");
            }
            int id = st.nextId();
            st.truths.put(id, map("from", c.user.uid, "to", target.uid, "question", QUESTIONS[st.random.nextInt(QUESTIONS.length)]));
            return ok(map("_mycoin", c.user.coin, "_price", map("coin", 0, "bean", 0), "id", id));
        });
        s.on("/social/trueordare/agree", c -> {
            Map<String, Object> truth = st.truths.get(c.getInt("agree_id", c.getInt("answer_id", -1)));
            if (truth == null) {
                return fail(0, "已失效");
            }
            truth.put("agreed", true);
            return ok(map("_mycoin", c.user.coin, "_price", map("coin", 0, "bean", 0), "question", truth.get("question")));
        });
        s.on("/social/trueordare/answer", c -> {
            Map<String, Object> truth = st.truths.get(c.getInt("question_id", -1));
            if (truth == null) {
                return fail(0, "已失效");
            }
            truth.put("answer", c.get("answer_id"));
            return ok(map("_mycoin", c.user.coin, "_price", map("coin", 0, "bean", 0)));
        });

        // ---- skills, matching, search ----
        s.on("/u/skill/cfg", c -> ok(BackendState.skills(all())));
        s.on("/u/skill/get", c -> ok(BackendState.skills(all())));
        s.on("/u/skill/set", c -> {
            c.user.skills.clear();
            for (String sid : c.get("skills").split(",")) {
                try {
                    c.user.skills.add(Integer.parseInt(sid.trim()));
                } catch (NumberFormatException ignored) {
                    // an empty or unknown id is left out
                }
            }
            return ok();
        });
        BackendServer.Route match = c -> {
            int sid = c.getInt("sid", 0);
            String skill = c.get("skillname");
            List<Object> list = new ArrayList<>();
            for (BackendState.Account a : st.accounts.values()) {
                boolean hasSkill = (sid <= 0 || a.skills.contains(sid)) && (skill.isEmpty() || skillNames(a).contains(skill));
                if (a.uid != c.user.uid && !c.user.blacks.contains(a.uid) && hasSkill) {
                    list.add(st.card(a, c.user));
                }
            }
            return ok(map("list", BackendState.page(list, c.getInt("page", 1))));
        };
        s.on("/v1-1/match/my_list", match);
        s.on("/v1-1/match/skill", match);
        s.on("/v1-1/match/fast", c -> {
            // Speed chat plays each host's video show, so it lists the hosts that have one.
            List<Object> list = new ArrayList<>();
            for (BackendState.Account a : st.accounts.values()) {
                if (a.uid != c.user.uid && !c.user.blacks.contains(a.uid) && !a.videoUrl.isEmpty()) {
                    list.add(st.card(a, c.user));
                }
            }
            return ok(map("list", BackendState.page(list, c.getInt("page", 1))));
        });
        s.on("/u/skill/search", match);
        s.on("/user/search", c -> {
            for (BackendState.Account a : st.accounts.values()) {
                if (a.numid.equals(c.get("numid").trim()) || String.valueOf(a.uid).equals(c.get("numid").trim())) {
                    return ok(st.card(a, c.user));
                }
            }
            return fail(0, "用户不存在");
        });

        // ---- rankings ----
        s.on("/rank/getrank", c -> {
            Map<Integer, Integer> values = new java.util.HashMap<>();
            boolean wealth = "cost".equals(c.get("type")) || "1".equals(c.get("type"));
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            if (room != null) {
                values.putAll(room.rank);
            } else {
                for (BackendState.Account a : st.accounts.values()) {
                    int value = wealth ? BackendState.spent(a) : a.bean;
                    if (value > 0) {
                        values.put(a.uid, value);
                    }
                }
            }
            return ok(coupon(st, c.user, values));
        });
        s.on("/rank/user_top1_rank", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("tuid", -1));
            List<Object> week = new ArrayList<>();
            if (room != null) {
                for (Integer uid : sorted(room.rank)) {
                    week.add(map("appface", st.accounts.get(uid).appface, "uid", uid));
                }
            }
            return ok(map("weekList", week.size() > 3 ? week.subList(0, 3) : week));
        });
    }

    private static BackendState.Account all() {
        BackendState.Account all = new BackendState.Account(0);
        for (int i = 1; i <= BackendState.SKILLS.length; i++) {
            all.skills.add(i);
        }
        return all;
    }

    private static List<String> skillNames(BackendState.Account a) {
        List<String> names = new ArrayList<>();
        for (int sid : a.skills) {
            if (sid > 0 && sid <= BackendState.SKILLS.length) {
                names.add(BackendState.SKILLS[sid - 1]);
            }
        }
        return names;
    }

    /** Accounts that follow each other with this one. */
    static List<BackendState.Account> friends(BackendState st, BackendState.Account user) {
        List<BackendState.Account> list = new ArrayList<>();
        for (int uid : user.follows) {
            BackendState.Account a = st.accounts.get(uid);
            if (a != null && a.follows.contains(user.uid) && !user.blacks.contains(uid)) {
                list.add(a);
            }
        }
        return list;
    }

    private static Map<String, Object> imCheck(BackendState.Account user, int price, String rtId) {
        return map("price", price, "income", 0, "_mycoin", user.coin, "illegal", 0, "checkStartAt", 0, "checkStartCount", 0,
                "checkStartInterval", 0, "checkInterval", 60, "recordVideo", false, "recordAudio", false, "recordMode", 0,
                "rt_id", rtId);
    }

    private static Map<String, Object> balances(BackendState.Account user) {
        return map("_mycoin", user.coin, "_mybean", user.bean, "_mygold", user.gold);
    }

    /** A gift from one account to another outside a room: coins go, love-beans come, intimacy grows. */
    private static Map<String, Object> giveGift(BackendState st, BackendState.Account from, BackendState.Account to, int giftId, int num) {
        Object[] g = LiveApi.gift(giftId);
        num = Math.max(1, num);
        if (g == null) {
            return fail(0, "礼物不存在");
        }
        if (to == null || to.uid == from.uid) {
            return fail(0, "不能送给自己");
        }
        int coins = (Integer) g[2] * num;
        if (!st.spend(from, coins, "送礼物 " + g[1])) {
            return fail(-5, "金币不足");
        }
        st.earn(to, coins);
        from.intimacy.merge(to.uid, coins, Integer::sum);
        LiveApi.record(from, to, (String) g[1], num, coins);
        return map("isim", 1, "id", String.valueOf(g[0]), "name", g[1], "_num", String.valueOf(num),
                "sweetLevel", BackendState.level(BackendState.intimacy(from, to)), "_mycoin", from.coin,
                "_price", map("coin", coins, "bean", coins));
    }

    private static BackendState.Post post(BackendState st, int id) {
        for (BackendState.Post post : st.posts) {
            if (post.id == id) {
                return post;
            }
        }
        return null;
    }

    /** visible: 0 everyone, 1 followers, 2 only the author. */
    private static boolean visible(BackendState st, BackendState.Post post, BackendState.Account viewer) {
        return post.visible == 0 || (post.visible == 1 && viewer.follows.contains(post.uid));
    }

    private static Map<String, Object> post(BackendState st, BackendState.Post post, BackendState.Account viewer) {
        BackendState.Account author = st.accounts.get(post.uid);
        BackendState.Room room = st.rooms.get(post.uid);
        List<Object> imgs = new ArrayList<>();
        for (String url : post.imgs) {
            imgs.add(map("url", url, "url2", url, "width", 0, "height", 0, "post", ""));
        }
        return map("dynamic_id", String.valueOf(post.id), "uid", String.valueOf(post.uid), "uname", author.nickname,
                "appface", author.appface, "sex", author.sex, "level", 0, "type", post.type, "content", post.content,
                "imgs", imgs, "video", post.video.isEmpty() ? null : map("post", "", "url", post.video),
                "time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(post.time)),
                "visible", post.visible, "viewnum", "0", "zannum", post.zans.size(), "zanflg", post.zans.contains(viewer.uid) ? 1 : 0,
                "liveflg", room != null && room.live ? 1 : 0, "onlineflg", 1, "noticeflg", viewer.follows.contains(post.uid) ? 1 : 0,
                "tjflg", 0, "commentsflg", post.comments.isEmpty() ? 0 : 1, "comments", post.comments, "expand", false);
    }

    private static Object feed(List<Object> list, int page) {
        List<Object> part = BackendState.page(list, page);
        return ok(map("list", part, "islast", Math.max(page, 1) * 20 >= list.size() ? 1 : 0));
    }

    private static List<Integer> sorted(Map<Integer, Integer> values) {
        List<Integer> uids = new ArrayList<>(values.keySet());
        uids.sort((a, b) -> values.get(b) - values.get(a));
        return uids;
    }

    /** A ranking (Coupon) of the accounts by the values, with the viewer's own place. */
    static Map<String, Object> coupon(BackendState st, BackendState.Account viewer, Map<Integer, Integer> values) {
        List<Object> rank = new ArrayList<>();
        int myRank = 0;
        for (Integer uid : sorted(values)) {
            BackendState.Account a = st.accounts.get(uid);
            Map<String, Object> entry = st.card(a, viewer);
            entry.putAll(map("value", values.get(uid), "socre", String.valueOf(values.get(uid)), "ismystery", 0));
            rank.add(entry);
            if (uid == viewer.uid) {
                myRank = rank.size();
            }
        }
        Integer mine = values.get(viewer.uid);
        String score = String.valueOf(mine == null ? 0 : mine);
        return map("rank", rank, "weekList", rank, "monthList", rank, "historyList", rank, "my_value", mine == null ? 0 : mine,
                "my_appface", viewer.appface, "my_rank", myRank, "show_score", 1, "weekTips", "", "weekLink", "",
                "myRank", map("appface", viewer.appface, "weekScore", score, "weekRank", myRank, "monthScore", score,
                        "monthRank", myRank, "historyScore", score, "historyRank", myRank));
    }
}
