// Stand-in for the app's backend server: the live hall, rooms, gifts, likes, barrages, red bags, box, wheel, link-mic,
// room admins and mutes, room rankings and records, and the notices of what happens in a room, sent into its chat room.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.BackendState.fail;
import static backend.BackendState.list;
import static backend.BackendState.map;
import static backend.BackendState.ok;

final class LiveApi {
    private LiveApi() {
    }

    /** The red bag sizes (coins) and the tasks that a grabber must do first. */
    private static final int[] REDBAG_PRICES = {100, 500, 1000};
    private static final String[] REDBAG_TASKS = {"无", "关注主播", "分享直播间"};
    private static final int WHEEL_PRICE = 20;
    /** Turns of the room's wheel that fill its treasure (bao); a full one shows its gift to the room's viewers. */
    private static final int WHEEL_FULL_BAO = 100;
    private static final int BARRAGE_PRICE = 1;

    static void register(BackendServer s) {
        BackendState st = s.state();

        // ---- the hall ----
        s.on("/live/home/livelist", c -> ok(map("list", hall(st, st.liveRooms(), c.user))));
        // the hall's banners: the invitation page (type 3) and speed chat, an app feature (type 4, ctype 4)
        s.on("/live/home/banner", c -> ok(map("home", list(), "live", list(
                map("type", 3, "ctype", 1, "title", "邀请有礼", "imgUrl", "", "roominfo", map("url", st.baseUrl + "/h5/invite")),
                map("type", 4, "ctype", 4, "title", "快聊", "imgUrl", "", "roominfo", map("url", "kuailiao"))))));
        s.on("/live/home/nearest", c -> {
            List<BackendState.Room> rooms = st.liveRooms();
            rooms.sort((a, b) -> Long.compare(b.startTime, a.startTime));
            return ok(map("new_room", hall(st, rooms, c.user)));
        });
        s.on("/live/home/nearby", c -> ok(map("nearby_rooms", hall(st, st.liveRooms(), c.user), "guess_rooms", list())));
        s.on("/live/home/follow_rooms", c -> {
            List<BackendState.Room> followed = new ArrayList<>();
            List<BackendState.Room> others = new ArrayList<>();
            for (BackendState.Room room : st.liveRooms()) {
                (c.user.follows.contains(room.roomid) ? followed : others).add(room);
            }
            return ok(map("follow_rooms", hall(st, followed, c.user), "guess_rooms", hall(st, others, c.user)));
        });

        // ---- going live ----
        // An account may go live (state 1) once it has given its real name, a video show and a QQ; else 0 (the form).
        s.on("/live/anchor/check", c -> ok(map("state", c.user.realname.isEmpty() || c.user.videoUrl.isEmpty() || c.user.qq.isEmpty() ? 0 : 1,
                "realname", c.user.realname.isEmpty() ? 0 : 1, "approve", c.user.videoUrl.isEmpty() ? 0 : 1, "qq", c.user.qq.isEmpty() ? 0 : 1,
                "high_px", "720", "code_rate_min", "500", "code_rate_max", "1500")));
        s.on("/live/anchor/before_live", c -> {
            BackendState.Room room = st.room(c.user.uid);
            return ok(map("roombg", room.roombg.isEmpty() ? c.user.appface : room.roombg, "bg_statue", room.roombg.isEmpty() ? 0 : 1,
                    "region", c.user.location, "roomname", room.roomname));
        });
        s.on("/live/anchor/change_roomname", c -> {
            st.room(c.user.uid).roomname = c.get("roomname");
            return ok();
        });
        s.on("/live/anchor/change_roombg", c -> {
            byte[] file = c.files.isEmpty() ? null : c.files.values().iterator().next();
            if (file == null) {
                return fail(0, "没有图片");
            }
            st.room(c.user.uid).roombg = st.store(file, ".jpg");
            return ok(st.room(c.user.uid).roombg);
        });
        s.on("/live/anchor/start_live", c -> {
            BackendState.Room room = st.room(c.user.uid);
            room.live = true;
            room.startTime = System.currentTimeMillis();
            room.likes = 0;
            room.cash = 0;
            room.viewCount = 0;
            room.viewers.clear();
            room.linkAsks.clear();
            room.linked.clear();
            room.fansAtStart = fans(st, c.user.uid);
            room.boxSign = "";
            // Each broadcast is a ranking period: the last one's ranking becomes the "last" one.
            room.lastRank.clear();
            room.lastRank.putAll(room.rank);
            room.rank.clear();
            for (BackendState.Account fan : st.accounts.values()) {
                if (fan.follows.contains(c.user.uid) && !"0".equals(fan.pushSettings.get("live/" + c.user.uid))) {
                    BackendState.notify(fan.uid, c.user.uid, map("type", "push", "roomid", String.valueOf(room.roomid),
                            "nickname", c.user.nickname, "appface", c.user.appface));
                }
            }
            return ok(map("rtmp", "rtmp://127.0.0.1/live/" + room.roomid, "appface", c.user.appface, "nickname", c.user.nickname,
                    "chatRoom", map("chatRoomid", room.chatRoomid), "roomtoken", "room-" + room.roomid));
        });
        s.on("/live/room/on_wheat", c -> {
            BackendState.Room room = st.room(c.user.uid);
            long seconds = room.live ? (System.currentTimeMillis() - room.startTime) / 1000 : 0;
            long minutes = seconds / 60;
            if (room.live) {
                room.live = false;
                room.records.add(0, map("title", room.roomname, "livetime", BackendState.now(), "hour", String.valueOf(minutes / 60.0),
                        "cash_num", String.valueOf(room.cash), "gold_num", String.valueOf(room.cash), "view_num", String.valueOf(room.viewCount)));
                for (Integer viewer : room.viewers) {
                    closeRoom(viewer, room.chatRoomid);
                }
                room.viewers.clear();
            }
            return ok(map("live_time", String.valueOf(seconds), "cash_num", room.cash, "gold_num", room.cash,
                    "fans_num", String.valueOf(fans(st, room.roomid) - room.fansAtStart), "view_num", String.valueOf(room.viewCount)));
        });

        // ---- entering a room ----
        s.on("/live/room/user_chatroom_info", c -> enter(st, c.user, st.rooms.get(c.getInt("roomid", -1))));
        s.on("/live/room/get_next_chatroom_info", c -> enter(st, c.user, neighbour(st, c.getInt("roomid", -1), 1)));
        s.on("/live/room/get_last_chatroom_info", c -> enter(st, c.user, neighbour(st, c.getInt("roomid", -1), -1)));
        s.on("/live/room/onlinelist", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            return room == null ? fail(0, "房间不存在") : ok(online(st, room));
        });
        s.on("/live/room/msg", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            return room == null ? fail(0, "房间不存在") : ok(room.messages);
        });
        s.on("/live/room/user_tips/v2", c -> {
            BackendState.Account target = st.other(c, "tuid");
            if (target == null) {
                return fail(0, "用户不存在");
            }
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            Map<String, Object> info = st.card(target, c.user);
            info.putAll(map("is_admin", room != null && room.admins.contains(target.uid) ? 1 : 0,
                    "is_block", room != null && room.muted.contains(target.uid) ? 1 : 0, "isgoldmaster", 0));
            boolean manager = room != null && (room.roomid == c.user.uid || room.admins.contains(c.user.uid));
            return ok(map("is_admin", manager ? 1 : 0, "userinfo", info));
        });
        s.on("/live/share/get", c -> {
            BackendState.Room room = st.room(c.getInt("roomid", -1));
            BackendState.Account anchor = st.accounts.get(room.roomid);
            return ok(map("shareUrl", st.baseUrl + "/h5/room?roomid=" + room.roomid,
                    "shareCfg", map("icon", anchor.appface, "title", anchor.nickname + "正在直播", "content", room.roomname,
                            "img", anchor.appface)));
        });
        s.on("/live/share/shareNotify", c -> ok());

        // ---- chat, barrage, like, gifts ----
        s.on("/live/chat/sendMsg", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            if (room == null) {
                return fail(0, "房间不存在");
            }
            if (c.get("msg").trim().isEmpty()) {
                return fail(0, "消息内容不能为空");
            }
            if (room.muted.contains(c.user.uid)) {
                return fail(0, "你已被禁言");
            }
            room.messages.add(map("uid", c.user.uid, "nickname", c.user.nickname, "msg", c.get("msg"), "type", "text"));
            return ok(sender(st, c.user));
        });
        s.on("/live/gift/danTips", c -> ok(map("dan_tips", "弹幕" + BARRAGE_PRICE + "金币/条")));
        s.on("/live/gift/sendBarrage", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            if (room == null) {
                return fail(0, "房间不存在");
            }
            if (c.get("msg").trim().isEmpty()) {
                return fail(0, "消息内容不能为空");
            }
            if (room.muted.contains(c.user.uid)) {
                return fail(0, "你已被禁言");
            }
            if (!st.spend(c.user, BARRAGE_PRICE, "弹幕")) {
                return fail(-5, "金币不足");
            }
            receive(st, room, c.user, BARRAGE_PRICE);
            room.messages.add(map("uid", c.user.uid, "nickname", c.user.nickname, "msg", c.get("msg"), "type", "barrage"));
            Map<String, Object> data = sender(st, c.user);
            data.putAll(map("coin", c.user.coin, "bindphone", c.user.phone.isEmpty() ? 0 : 1, "super_dan", 0));
            return ok(data);
        });
        s.on("/live/gift/sendLike", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            if (room == null) {
                return fail(0, "房间不存在");
            }
            room.likes++;
            Map<String, Object> data = sender(st, c.user);
            data.put("realLike", room.likes);
            return ok(data);
        });
        s.on("/live/gift/gift_list", c -> {
            List<Object> gifts = AccountApi.giftList(false);
            // The red bag (id 999): the panel opens the red bag dialog with it, and /live/redbag/send prices it.
            gifts.add(map("giftid", 999, "id", 999, "name", "红包", "coin", REDBAG_PRICES[0], "type", 0, "effect", 0,
                    "pic", "", "giftUrl", "", "unit_name", "个", "price", map("coin", REDBAG_PRICES[0], "bean", 0)));
            return ok(map("real_gift", gifts));
        });
        s.on("/u/bag/get", c -> {
            List<Object> items = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : c.user.backpack.entrySet()) {
                Object[] g = gift(e.getKey());
                if (g != null && e.getValue() > 0) {
                    items.add(map("id", e.getKey(), "giftid", e.getKey(), "num", e.getValue(), "isim", 0, "coin", g[2],
                            "pic", "", "name", g[1], "unit_name", "个"));
                }
            }
            return ok(items);
        });
        s.on("/live/gift/sendGift", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("tuid", -1));
            Object[] g = gift(c.getInt("giftId", -1));
            int num = Math.max(1, c.getInt("giftNum", 1));
            if (room == null || !room.live) {
                return fail(0, "主播不在直播");
            }
            if (g == null) {
                return fail(0, "礼物不存在");
            }
            int coins = (Integer) g[2] * num;
            if (c.params.containsKey("from")) {
                Integer have = c.user.backpack.get(g[0]);
                if (have == null || have < num) {
                    return fail(0, "背包礼物不足");
                }
                c.user.backpack.put((Integer) g[0], have - num);
            } else if (!st.spend(c.user, coins, "送礼物 " + g[1])) {
                return fail(-5, "金币不足");
            }
            BackendState.Account anchor = st.accounts.get(room.roomid);
            receive(st, room, c.user, coins);
            record(c.user, anchor, (String) g[1], num, coins);
            room.messages.add(map("uid", c.user.uid, "nickname", c.user.nickname, "giftId", g[0], "giftName", g[1],
                    "giftNum", num, "type", "gift"));
            if (room.boxSign.isEmpty() && room.score >= 100) {
                room.boxSign = "box" + st.nextId();
            }
            Map<String, Object> data = sender(st, c.user);
            data.putAll(map("score", room.score, "sort", rankOf(room, c.user.uid),
                    "historyBeanNum", String.valueOf(anchor.bean), "winCoin", 0, "giftName", g[1], "repeatNum", String.valueOf(num),
                    "show", 1, "supergift", 0, "svgaurl", "", "richText", list(),
                    "id", g[0], "giftId", g[0], "giftNum", num, "rocketExpire", 0,
                    "treasure", room.boxSign.isEmpty() ? null : map("boxTime", 60, "hashSign", room.boxSign)));
            notice(room, String.valueOf(c.user.uid), 2, data);
            data.putAll(map("coin", c.user.coin, "gold", anchor.gold, "_num", c.user.backpack.getOrDefault(g[0], 0)));
            return ok(data);
        });
        s.on("/live/gift/treasurePrize", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            if (room == null || room.boxSign.isEmpty() || !room.boxSign.equals(c.get("hashSign"))) {
                return fail(0, "宝箱已被领完");
            }
            room.boxSign = "";
            int prize = 1 + st.random.nextInt(10);
            c.user.coin += prize;
            c.user.walletLog.add(0, map("msg", "开宝箱", "timeline", BackendState.now(), "coin", "+" + prize));
            Map<String, Object> data = sender(st, c.user);
            data.putAll(map("coin", prize, "msg", "打开宝箱获得" + prize + "金币"));
            return ok(data);
        });

        // ---- red bags ----
        s.on("/live/redbag/cfg", c -> {
            List<Object> prices = new ArrayList<>();
            for (int i = 0; i < REDBAG_PRICES.length; i++) {
                prices.add(map("priceid", String.valueOf(i + 1), "title", REDBAG_PRICES[i] + "金币", "tips", "10个红包"));
            }
            List<Object> tasks = new ArrayList<>();
            for (int i = 0; i < REDBAG_TASKS.length; i++) {
                tasks.add(map("taskid", String.valueOf(i), "title", REDBAG_TASKS[i]));
            }
            return ok(map("price", prices, "task", tasks, "tips", "红包由直播间观众领取"));
        });
        s.on("/live/redbag/send", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            int priceId = c.getInt("priceid", 0);
            if (room == null) {
                return fail(0, "房间不存在");
            }
            if (priceId < 1 || priceId > REDBAG_PRICES.length) {
                return fail(0, "请选择红包");
            }
            int coins = REDBAG_PRICES[priceId - 1];
            if (!st.spend(c.user, coins, "发红包")) {
                return fail(-5, "金币不足");
            }
            int task = Math.max(0, Math.min(REDBAG_TASKS.length - 1, c.getInt("taskid", 0)));
            room.redbags.add(map("id", st.nextId(), "uid", c.user.uid, "left", coins, "count", 10, "task", task,
                    "snatched", new ArrayList<Integer>()));
            notice(room, "911", 10, map("msg", c.user.nickname + "发了一个红包", "redbaginfo", map("count", room.redbags.size(), "countdown", 0)));
            return ok(map("richText", list(map("type", "text", "content", c.user.nickname + "发了一个红包", "color", "#FF5555"))));
        });
        s.on("/live/redbag/get", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            List<Object> list = new ArrayList<>();
            if (room != null) {
                for (Map<String, Object> bag : room.redbags) {
                    BackendState.Account from = st.accounts.get((Integer) bag.get("uid"));
                    int task = (Integer) bag.get("task");
                    list.add(map("id", bag.get("id"), "appface", from.appface, "nickname", from.nickname, "title", "红包",
                            "tasktitle", REDBAG_TASKS[task], "taskid", task, "countdown", 0,
                            "snatched", ((List<?>) bag.get("snatched")).contains(c.user.uid) ? 1 : 0));
                }
            }
            return ok(list);
        });
        s.on("/live/redbag/snatch", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            Map<String, Object> bag = null;
            for (Map<String, Object> b : room == null ? Collections.<Map<String, Object>>emptyList() : room.redbags) {
                if (String.valueOf(b.get("id")).equals(c.get("id"))) {
                    bag = b;
                }
            }
            if (bag == null || (Integer) bag.get("count") <= 0) {
                return fail(4, "红包已被抢完");
            }
            @SuppressWarnings("unchecked")
            List<Integer> snatched = (List<Integer>) bag.get("snatched");
            if (snatched.contains(c.user.uid)) {
                return fail(4, "你已经抢过这个红包了");
            }
            if ((Integer) bag.get("task") == 1 && !c.user.follows.contains(room.roomid)) {
                return fail(0, "请先关注主播");
            }
            int count = (Integer) bag.get("count");
            int left = (Integer) bag.get("left");
            int got = count == 1 ? left : Math.max(1, st.random.nextInt(Math.max(1, 2 * left / count)));
            bag.put("count", count - 1);
            bag.put("left", left - got);
            snatched.add(c.user.uid);
            c.user.coin += got;
            c.user.walletLog.add(0, map("msg", "抢红包", "timeline", BackendState.now(), "coin", "+" + got));
            if (count == 1) {
                room.redbags.remove(bag);
            }
            Map<String, Object> data = sender(st, c.user);
            data.putAll(map("coin", got, "msg", "抢到" + got + "金币"));
            return ok(data);
        });

        // ---- wheel ----
        s.on("/live/wheelsurf/get", c -> {
            // The wheel's 12 places hold the room gifts that a turn can win, in turn.
            List<Object> places = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                places.add(wheelPrize(BackendState.GIFTS[i % 5]));
            }
            return ok(wheel(st, c.user, st.rooms.get(c.getInt("roomid", -1)), places));
        });
        s.on("/live/wheelsurf/run", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            int num = Math.max(1, c.getInt("num", 1));
            if (room == null) {
                return fail(0, "房间不存在");
            }
            if (!st.spend(c.user, WHEEL_PRICE * num, "幸运转盘")) {
                return fail(-5, "金币不足");
            }
            room.wheelBao += num;
            if (room.wheelBao >= WHEEL_FULL_BAO && room.wheelBao - num < WHEEL_FULL_BAO) {
                notice(room, "911", 11, bao(c.user.nickname + "转满了幸运转盘的宝藏"));
            }
            List<Object> won = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                Object[] g = BackendState.GIFTS[st.random.nextInt(5)];
                c.user.backpack.merge((Integer) g[0], 1, Integer::sum);
                won.add(wheelPrize(g));
            }
            return ok(wheel(st, c.user, room, won));
        });

        // ---- link-mic ----
        s.on("/live/linkmic/check", c -> ok(map("need_level", 0)));
        s.on("/live/linkmic/level", c -> ok());
        s.on("/live/linkmic/ask", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            if (room == null || !room.live) {
                return fail(0, "主播不在直播");
            }
            room.linkAsks.add(c.user.uid);
            tip(room.roomid, 223, map("account", String.valueOf(c.user.uid), "targetUid", c.user.uid, "tips", String.valueOf(c.user.uid),
                    "targetView", String.valueOf(c.user.uid),
                    "nickname", c.user.nickname, "avatar", c.user.appface, "age", c.user.age, "sex", c.user.sex));
            notice(room, "911", 9, map());
            return ok(map("need_level", 0));
        });
        s.on("/live/linkmic/getlist", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", c.user.uid));
            List<Object> list = new ArrayList<>();
            if (room != null) {
                for (int uid : room.linkAsks) {
                    BackendState.Account a = st.accounts.get(uid);
                    list.add(map("uid", String.valueOf(uid), "appface", a.appface, "nickname", a.nickname));
                }
            }
            return ok(map("list", list));
        });
        s.on("/live/linkmic/agree", c -> {
            BackendState.Room room = st.room(c.user.uid);
            int tuid = c.getInt("tuid", -1);
            if (!room.linkAsks.remove(tuid)) {
                return fail(0, "对方已取消申请");
            }
            room.linked.add(tuid);
            tip(tuid, 225, map("account", room.chatRoomid, "targetUid", room.roomid, "message", "主播同意了你的连麦申请"));
            notice(room, "911", 9, map());
            return ok();
        });
        s.on("/live/linkmic/deny", c -> {
            BackendState.Room room = st.room(c.getInt("roomid", c.user.uid));
            int tuid = c.getInt("tuid", -1);
            boolean asked = room.linkAsks.remove(tuid);
            boolean linked = room.linked.remove(tuid);
            if (asked) {
                tip(tuid, 224, map("account", room.chatRoomid, "targetUid", room.roomid, "message", "主播拒绝了你的连麦申请"));
                notice(room, "911", 9, map());
            } else if (linked) {
                tip(tuid, 226, map("account", room.chatRoomid, "targetUid", room.roomid, "message", "连麦已结束"));
            }
            return ok();
        });
        s.on("/live/linkmic/mng", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", c.user.uid));
            List<Object> list = new ArrayList<>();
            if (room != null) {
                for (int uid : room.linked) {
                    list.add(manageBean(st.accounts.get(uid)));
                }
            }
            return ok(map("list", list, "used", list.size(), "max", 1));
        });

        // ---- admins and mutes ----
        s.on("/live/admin/get", c -> {
            BackendState.Room room = st.room(c.getInt("roomid", c.user.uid));
            List<Object> list = new ArrayList<>();
            for (int uid : room.admins) {
                list.add(manageBean(st.accounts.get(uid)));
            }
            return ok(map("list", BackendState.page(list, c.getInt("page", 1)), "used", room.admins.size(), "max", 10));
        });
        s.on("/live/admin/set", c -> {
            BackendState.Room room = st.room(c.getInt("roomid", c.user.uid));
            BackendState.Account target = st.other(c, "target_uid");
            if (room.roomid != c.user.uid) {
                return fail(0, "只有主播可以设置管理员");
            }
            if (target == null) {
                return fail(0, "用户不存在");
            }
            if (room.admins.size() >= 10) {
                return fail(0, "管理员已满");
            }
            room.admins.add(target.uid);
            return ok();
        });
        s.on("/live/admin/remove", c -> {
            BackendState.Room room = st.room(c.getInt("roomid", c.user.uid));
            if (room.roomid != c.user.uid) {
                return fail(0, "只有主播可以取消管理员");
            }
            room.admins.remove(c.getInt("target_uid", -1));
            return ok();
        });
        s.on("/live/chat/banChat", c -> {
            BackendState.Room room = st.room(c.getInt("roomid", c.user.uid));
            int target = c.getInt("target_uid", c.getInt("tuid", -1));
            if (room.roomid != c.user.uid && !room.admins.contains(c.user.uid)) {
                return fail(0, "没有权限");
            }
            if (target == room.roomid || !st.accounts.containsKey(target)) {
                return fail(0, "不能禁言该用户");
            }
            room.muted.add(target);
            return ok();
        });
        s.on("/live/chat/unbanChat", c -> {
            BackendState.Room room = st.room(c.getInt("roomid", c.user.uid));
            if (room.roomid != c.user.uid && !room.admins.contains(c.user.uid)) {
                return fail(0, "没有权限");
            }
            room.muted.remove(c.getInt("target_uid", c.getInt("tuid", -1)));
            return ok();
        });
        s.on("/live/chat/getList", c -> {
            BackendState.Room room = st.room(c.getInt("roomid", c.user.uid));
            List<Object> list = new ArrayList<>();
            for (int uid : room.muted) {
                list.add(manageBean(st.accounts.get(uid)));
            }
            return ok(map("list", BackendState.page(list, c.getInt("page", 1))));
        });

        // ---- records and rankings ----
        s.on("/live/record/get", c -> ok(map("list", BackendState.page(st.room(c.user.uid).records, c.getInt("page", 1)))));
        s.on("/live/record/collect", c -> {
            BackendState.Room room = st.room(c.user.uid);
            int cash = 0;
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> r : room.records) {
                cash += Integer.parseInt(String.valueOf(r.get("cash_num")));
                items.add(map("livetime", r.get("livetime"), "hour", r.get("hour"), "cash_num", r.get("cash_num")));
            }
            return ok(list(map("period", "全部", "hour", "", "cash_num", String.valueOf(cash), "openTag", false, "list", items)));
        });
        s.on("/live/rank/room_rank", c -> {
            BackendState.Room room = st.rooms.get(c.getInt("roomid", -1));
            if (room == null) {
                return fail(0, "房间不存在");
            }
            return ok(SocialApi.coupon(st, c.user, c.getInt("last", 0) == 1 ? room.lastRank : room.rank));
        });
    }

    private static List<Object> hall(BackendState st, List<BackendState.Room> rooms, BackendState.Account viewer) {
        List<Object> list = new ArrayList<>();
        for (BackendState.Room room : rooms) {
            if (!viewer.blacks.contains(room.roomid)) {
                list.add(st.hallRoom(room, viewer));
            }
        }
        return list;
    }

    private static int fans(BackendState st, int uid) {
        int fans = 0;
        for (BackendState.Account a : st.accounts.values()) {
            fans += a.follows.contains(uid) ? 1 : 0;
        }
        return fans;
    }

    /** The live room before or after this one in the hall order (step -1 or 1), wrapping round. */
    private static BackendState.Room neighbour(BackendState st, int roomid, int step) {
        List<BackendState.Room> rooms = st.liveRooms();
        if (rooms.isEmpty()) {
            return null;
        }
        int at = -1;
        for (int i = 0; i < rooms.size(); i++) {
            at = rooms.get(i).roomid == roomid ? i : at;
        }
        return rooms.get(((at < 0 ? 0 : at + step) % rooms.size() + rooms.size()) % rooms.size());
    }

    /** Enters the room: the viewer joins it (leaving any other) and gets the room's info with their own. */
    private static Object enter(BackendState st, BackendState.Account user, BackendState.Room room) {
        if (room == null) {
            return fail(0, "房间不存在");
        }
        for (BackendState.Room other : st.rooms.values()) {
            if (other.viewers.remove(user.uid) && other != room) {
                notice(other, String.valueOf(user.uid), 4, online(st, other));
            }
        }
        if (room.live && room.roomid != user.uid) {
            room.viewers.add(user.uid);
            room.viewCount++;
            notice(room, String.valueOf(user.uid), 4, online(st, room));
        }
        BackendState.Account anchor = st.accounts.get(room.roomid);
        Map<String, Object> info = sender(st, user);
        StringBuilder admins = new StringBuilder();
        for (int uid : room.admins) {
            admins.append(admins.length() == 0 ? "" : ",").append(uid);
        }
        List<Object> boxes = new ArrayList<>();
        if (!room.boxSign.isEmpty()) {
            boxes.add(map("boxTime", 60, "hashSign", room.boxSign, "countDown", 0));
        }
        info.putAll(map("uid", String.valueOf(room.roomid), "islive", room.live ? 1 : 0, "likeFlag", 0, "broadcast_err", 0,
                "score", room.score, "levelBgColor", "", "car", 0, "effect", 0, "royal_msg", "", "sort", rankOf(room, user.uid),
                "room_numid", anchor.numid, "historyBeanNum", String.valueOf(anchor.bean),
                "follow", user.follows.contains(room.roomid) || user.uid == room.roomid ? 1 : 0, "event", list(),
                "streamInfo", map("status", room.live ? 1 : 0, "content", room.live ? "" : "主播暂时不在，稍后再来吧"),
                "admins", admins.toString(), "treasure", boxes, "firstPay", 0, "rocketExpire", 0,
                "redbag", room.redbags.isEmpty() ? null : map("count", room.redbags.size(), "countdown", 0), "wheel_bao", room.wheelBao < WHEEL_FULL_BAO ? null : bao(""),
                "roomid", room.roomid, "masterIcon", anchor.appface, "masterName", anchor.nickname,
                "roombg", room.roombg.isEmpty() ? anchor.appface : room.roombg, "chatRoomid", room.chatRoomid,
                "pushStream", "rtmp://127.0.0.1/live/" + room.roomid, "numid", anchor.numid, "roomname", room.roomname,
                "pushMsg", anchor.nickname + "开播了"));
        return ok(info);
    }

    /** The room's viewers, the highest givers first, and their count. */
    private static Map<String, Object> online(BackendState st, BackendState.Room room) {
        List<Object> tops = new ArrayList<>();
        for (int uid : room.viewers) {
            BackendState.Account a = st.accounts.get(uid);
            Integer score = room.rank.get(uid);
            tops.add(map("uid", String.valueOf(uid), "score", score == null ? 0 : score, "appface", a.appface,
                    "nickname", a.nickname, "sort", rankOf(room, uid), "mystery", 0));
        }
        tops.sort((x, y) -> (Integer) ((Map<?, ?>) y).get("score") - (Integer) ((Map<?, ?>) x).get("score"));
        return map("online", String.valueOf(room.viewers.size()), "tops", tops);
    }

    /** The room's full wheel treasure: its gift, shown for a while, with the line that tells of it. */
    private static Map<String, Object> bao(String msg) {
        return map("msg", msg, "giftid", 5, "countdown", 300);
    }

    /** What a room message shows of its sender. */
    static Map<String, Object> sender(BackendState st, BackendState.Account a) {
        Map<String, Object> card = st.card(a, null);
        return map("nickname", a.nickname, "appface", a.appface, "sex", a.sex, "level", String.valueOf(card.get("level")),
                "costlevel", String.valueOf(card.get("costlevel")), "rcostlevel", String.valueOf(card.get("rcostlevel")),
                "honor", BackendState.honor(a), "mystery", 0);
    }

    /** The anchor earns the coins that a viewer spends in the room; the room's score and ranking grow. */
    private static void receive(BackendState st, BackendState.Room room, BackendState.Account from, int coins) {
        BackendState.Account anchor = st.accounts.get(room.roomid);
        st.earn(anchor, coins);
        room.score += coins;
        room.cash += coins;
        room.rank.merge(from.uid, coins, Integer::sum);
    }

    static void record(BackendState.Account from, BackendState.Account to, String gift, int num, int coins) {
        from.giftsSent.add(0, map("appface", to.appface, "nickname", to.nickname, "giftname", gift, "num", num,
                "timeline", BackendState.now(), "giftimg", "", "coin", coins));
        to.giftsReceived.add(0, map("appface", from.appface, "nickname", from.nickname, "giftname", gift, "num", num,
                "timeline", BackendState.now(), "giftimg", "", "coin", coins));
    }

    private static int rankOf(BackendState.Room room, int uid) {
        Integer mine = room.rank.get(uid);
        if (mine == null) {
            return 0;
        }
        int above = 0;
        for (int value : room.rank.values()) {
            above += value > mine ? 1 : 0;
        }
        return above + 1;
    }

    static Object[] gift(int id) {
        for (Object[] g : BackendState.GIFTS) {
            if ((Integer) g[0] == id) {
                return g;
            }
        }
        return null;
    }

    private static Map<String, Object> wheelPrize(Object[] g) {
        return map("giftid", g[0], "name", g[1], "coin", g[2], "pic", "", "giftUrl", "", "type", 0, "unit_name", "个");
    }

    private static Map<String, Object> wheel(BackendState st, BackendState.Account user, BackendState.Room room, List<Object> won) {
        return map("bao_val", room == null ? 0 : room.wheelBao, "coin", user.coin, "list", won, "total", won.size(),
                "full_bao_val", WHEEL_FULL_BAO, "tips", "每次" + WHEEL_PRICE + "金币", "price", WHEEL_PRICE);
    }

    static Map<String, Object> manageBean(BackendState.Account a) {
        return map("nickname", a.nickname, "uid", a.uid, "mystery", 0, "videoverify", a.videoState == 2 ? 1 : 0,
                "sex", a.sex, "age", a.age, "wealthLevel", BackendState.level(BackendState.spent(a)),
                "charmLevel", BackendState.level(a.bean), "appface", a.appface);
    }

    /** The room's chat room closes for the viewer, through the NIM stand-in, when that account is the one logged in there. */
    private static void closeRoom(int viewer, String chatRoomid) {
        try {
            if (String.valueOf(viewer).equals(com.netease.nimlib.sdk.LocalIm.account)) {
                com.netease.nimlib.sdk.LocalIm.closeChatRoom(chatRoomid);
            }
        } catch (Throwable e) {
            BackendServer.log("no IM to close room " + chatRoomid + ": " + e);
        }
    }

    /**
     * A notice to the room's chat room, through the NIM stand-in, for the logged-in account if it is there: a custom
     * message whose remote extension holds the notice's type beside its fields. One made in an account's name (a gift,
     * a follow, its coming or going) is not told to that account, whose app shows its own act; the system account 911
     * sends the rest to all.
     */
    static void notice(BackendState.Room room, String from, int type, Map<String, Object> fields) {
        try {
            if (!from.equals(com.netease.nimlib.sdk.LocalIm.account)) {
                Map<String, Object> ext = new java.util.LinkedHashMap<>(fields);
                ext.put("type", type);
                com.netease.nimlib.sdk.LocalIm.receiveChatRoomMessage(room.chatRoomid, from,
                        com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.custom, "", null, ext);
            }
        } catch (Throwable e) {
            BackendServer.log("no IM for notice " + type + " in room " + room.chatRoomid + ": " + e);
        }
    }

    /** A system tip (a custom message from the system account 911) for the account, through the NIM stand-in. */
    private static void tip(int toUid, int type, Map<String, Object> data) {
        try {
            if (String.valueOf(toUid).equals(com.netease.nimlib.sdk.LocalIm.account)) {
                com.netease.nimlib.sdk.LocalIm.receiveMessage("911", com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.custom, "",
                        BackendServer.toJson(map("type", type, "data", data)), null);
            }
        } catch (Throwable e) {
            BackendServer.log("no IM for tip to " + toUid + ": " + e);
        }
    }
}
