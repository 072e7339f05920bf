// Stand-in for the app's backend server: its in-memory state (accounts, rooms, feed, wallet, messages, files) and the
// JSON pieces that several answers share.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class BackendState {
    static final String FILES = "/files/";

    /** Coins that a new account starts with: backend.start_coins, else 0 (only the app's spends and exchanges move them). */
    public static final int START_COINS = Integer.getInteger("backend.start_coins", 0);

    public static final class Account {
        public final int uid;
        public final String numid;
        public String phone = "";
        public String password = "";
        public String token = "";
        public String imToken = "";
        public String nickname;
        public String appface = "";
        public int sex = 1;
        public int age = 25;
        public String birthday = "";
        public String intro = "";
        public String qq = "";
        public String wechat = "";
        public int tradeId;
        public String location = "";
        public int coin = START_COINS;
        public int gold;
        public int bean;
        public int priceVoice;
        public int priceVideo;
        public int fastChatVoice = 1;
        public int fastChatVideo = 1;
        public int videoState;
        public String videoUrl = "";
        public int voiceDuration;
        public String voiceUrl = "";
        public String realname = "";
        public String cardNum = "";
        public String photos = "";
        public final Set<String> phonebook = new LinkedHashSet<>();
        public final Map<String, List<String>> tags = new LinkedHashMap<>();
        public final Map<String, String> answers = new LinkedHashMap<>();
        public final List<Integer> skills = new ArrayList<>();
        public final Set<Integer> follows = new LinkedHashSet<>();
        public final Set<Integer> blacks = new LinkedHashSet<>();
        public final Set<Integer> nopush = new LinkedHashSet<>();
        public final Set<Integer> feedBlacks = new LinkedHashSet<>();
        public final Set<Integer> ups = new LinkedHashSet<>();
        public final Map<Integer, String> remarks = new HashMap<>();
        public final Map<String, String> pushSettings = new HashMap<>();
        public final List<Map<String, Object>> sysMessages = new ArrayList<>();
        public final List<Map<String, Object>> followMessages = new ArrayList<>();
        public final List<Map<String, Object>> walletLog = new ArrayList<>();
        public final List<Map<String, Object>> giftsReceived = new ArrayList<>();
        public final List<Map<String, Object>> giftsSent = new ArrayList<>();
        public final List<Map<String, Object>> orders = new ArrayList<>();
        public final Map<Integer, Integer> backpack = new LinkedHashMap<>();
        public final Map<Integer, Integer> intimacy = new HashMap<>();
        public int beanToday;
        public int zanNew;

        Account(int uid) {
            this.uid = uid;
            this.numid = String.valueOf(100000 + uid);
            this.nickname = "用户" + numid;
        }
    }

    public static final class Room {
        public final int roomid;
        public final String chatRoomid;
        public String roomname = "";
        public String roombg = "";
        public boolean live;
        public long startTime;
        public int likes;
        public int score;
        public int cash;
        public int viewCount;
        public int fansAtStart;
        public final Set<Integer> viewers = new LinkedHashSet<>();
        public final Set<Integer> admins = new LinkedHashSet<>();
        public final Set<Integer> muted = new LinkedHashSet<>();
        public final Set<Integer> linkAsks = new LinkedHashSet<>();
        public final Set<Integer> linked = new LinkedHashSet<>();
        public final Map<Integer, Integer> rank = new HashMap<>();
        public final Map<Integer, Integer> lastRank = new HashMap<>();
        public final List<Map<String, Object>> redbags = new ArrayList<>();
        public final List<Map<String, Object>> records = new ArrayList<>();
        public final List<Map<String, Object>> messages = new ArrayList<>();
        public String boxSign = "";
        public int wheelBao;

        Room(int roomid) {
            this.roomid = roomid;
            this.chatRoomid = String.valueOf(roomid);
        }
    }

    public static final class Post {
        public final int id;
        public final int uid;
        public final long time = System.currentTimeMillis();
        public String content = "";
        public String type = "1";
        public int visible;
        public final List<String> imgs = new ArrayList<>();
        public String video = "";
        public final Set<Integer> zans = new LinkedHashSet<>();
        public final List<Map<String, Object>> comments = new ArrayList<>();

        Post(int id, int uid) {
            this.id = id;
            this.uid = uid;
        }
    }

    /** The gifts on sale: id, name, price in coins. Ids from 50000 up are the chat gifts. */
    static final Object[][] GIFTS = {
            {1, "玫瑰", 1}, {2, "棒棒糖", 10}, {3, "爱心", 52}, {4, "跑车", 1314}, {5, "城堡", 5200},
            {50001, "玫瑰", 1}, {50002, "么么哒", 10}, {50003, "钻戒", 520},
    };
    static final String[] SKILLS = {"唱歌", "聊天", "游戏", "情感", "舞蹈"};
    static final String[] TRADES = {"IT", "金融", "教育", "医疗", "学生", "其他"};
    static final String[] REPORT_REASONS = {"色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "其他"};
    static final int[] RECHARGE_PRICES = {6, 30, 98, 298, 518};
    /** Coins per yuan when recharging, and love-beans per coin when exchanging. */
    static final int COIN_RATE = 10;
    static final int BEAN_RATE = 1;

    String baseUrl = "http://127.0.0.1";
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> byPhone = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final List<Post> posts = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Long> upTokens = new HashMap<>();
    final Map<String, Integer> buvids = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<Integer, Map<String, Object>> missions = new HashMap<>();
    final Map<String, Map<String, Object>> calls = new HashMap<>();
    final Map<Integer, Map<String, Object>> truths = new HashMap<>();
    final Random random = new Random();
    int nextUid = 1;
    int nextId = 1;

    // ---- accounts ----

    /** The account that uid and token name, or null. */
    Account session(String uid, String token) {
        try {
            Account account = accounts.get(Integer.parseInt(uid));
            return account != null && !token.isEmpty() && token.equals(account.token) ? account : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The mission that uid asked for, or null. */
    public synchronized Map<String, Object> mission(int uid) {
        return missions.get(uid);
    }

    public synchronized Account account(int uid) {
        return accounts.get(uid);
    }

    /** The account of this phone, made on its first login. */
    public synchronized Account accountByPhone(String phone) {
        Integer uid = byPhone.get(phone);
        if (uid != null) {
            return accounts.get(uid);
        }
        Account account = newAccount();
        account.phone = phone;
        byPhone.put(phone, account.uid);
        return account;
    }

    Account newAccount() {
        Account account = new Account(nextUid++);
        accounts.put(account.uid, account);
        return account;
    }

    /** A fresh login: new tokens, kept until the next login. */
    Map<String, Object> login(Account account) {
        account.token = UUID.randomUUID().toString().replace("-", "");
        account.imToken = UUID.randomUUID().toString().replace("-", "");
        imProfile(account);
        return map("uid", account.uid, "token", account.token, "netease_token", account.imToken, "numid", account.numid,
                "sex", account.sex, "appface", account.appface, "nickname", account.nickname,
                "hiddenlive", new ArrayList<>(), "hiddenrec", new ArrayList<>(), "type", account.password.isEmpty() ? "0" : "1");
    }

    /** Issues a six-digit code for the phone, and prints it in the log so that a tester can type it. */
    public synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        BackendServer.log("code for " + phone + ": " + code);
        return code;
    }

    /** The code last issued for the phone and not used yet, or null. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** Whether the code is the one last issued for the phone; a matching code is used up. */
    boolean takeCode(String phone, String code) {
        String issued = codes.get(phone);
        if (issued != null && issued.equals(code)) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    /** The room of the account (made on first use); an id that names no account is refused. */
    Room room(int roomid) {
        if (!accounts.containsKey(roomid)) {
            throw new IllegalArgumentException("房间不存在");
        }
        Room room = rooms.get(roomid);
        if (room == null) {
            room = new Room(roomid);
            rooms.put(roomid, room);
        }
        return room;
    }

    /** The room of the account (made on first use), for tests that arrange or check it. */
    public synchronized Room roomOf(int uid) {
        return room(uid);
    }

    Account other(BackendServer.Call call, String... keys) {
        for (String key : keys) {
            Account account = accounts.get(call.getInt(key, -1));
            if (account != null) {
                return account;
            }
        }
        return null;
    }

    /** The URL of the splash ad's picture that the start screen shows, or null for none. */
    String splashAdUrl;

    /** The operator sets the splash ad's picture. */
    public void setSplashAd(byte[] picture) {
        splashAdUrl = store(picture, ".png");
    }

    /** Keeps the bytes and returns the URL that serves them. */
    String store(byte[] data, String suffix) {
        String name = UUID.randomUUID().toString().replace("-", "") + suffix;
        files.put(name, data);
        return baseUrl + FILES + name;
    }

    // ---- balances ----

    /** Takes coins from the account; false (and nothing taken) when it has too few. */
    boolean spend(Account account, int coins, String what) {
        if (coins < 0 || account.coin < coins) {
            return false;
        }
        account.coin -= coins;
        if (coins > 0) {
            account.walletLog.add(0, map("msg", what, "timeline", now(), "coin", "-" + coins));
        }
        return true;
    }

    /** What a receiver earns from coins spent on them: love-beans, one per coin. */
    void earn(Account account, int coins) {
        account.bean += coins;
        account.beanToday += coins;
        account.gold += coins;
    }

    // ---- IM notices ----

    /** Hands a custom notification to the NIM stand-in when the account that it is for is the one logged in there. */
    static void notify(int toUid, int fromUid, Map<String, Object> content) {
        try {
            if (String.valueOf(toUid).equals(com.netease.nimlib.sdk.LocalIm.account)) {
                com.netease.nimlib.sdk.LocalIm.receiveCustomNotification(String.valueOf(fromUid), BackendServer.toJson(content));
            }
        } catch (Throwable e) {
            BackendServer.log("no IM for notice to " + toUid + ": " + e);
        }
    }

    /** Keeps the account's name and avatar in the NIM stand-in's user info, as the real server syncs them to its IM. */
    static void imProfile(Account account) {
        try {
            com.netease.nimlib.sdk.LocalIm.putUserInfo(String.valueOf(account.uid), account.nickname, account.appface);
        } catch (Throwable e) {
            BackendServer.log("no IM for the profile of " + account.uid + ": " + e);
        }
    }

    /** Hands a text message to the NIM stand-in when the account that it is for is the one logged in there. */
    static void message(int toUid, int fromUid, String text) {
        try {
            if (String.valueOf(toUid).equals(com.netease.nimlib.sdk.LocalIm.account)) {
                com.netease.nimlib.sdk.LocalIm.receiveMessage(String.valueOf(fromUid),
                        com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.text, text, null, null);
            }
        } catch (Throwable e) {
            BackendServer.log("no IM for message to " + toUid + ": " + e);
        }
    }

    /**
     * Hands a custom message (its attachment's JSON) from one account to another to the NIM stand-in: the receiver
     * gets it when logged in there, and the sender's chat shows it as sent when the sender is.
     */
    static void customMessage(int toUid, int fromUid, Map<String, Object> attachment) {
        try {
            String json = BackendServer.toJson(attachment);
            if (String.valueOf(toUid).equals(com.netease.nimlib.sdk.LocalIm.account)) {
                com.netease.nimlib.sdk.LocalIm.receiveMessage(String.valueOf(fromUid),
                        com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.custom, "", json, null);
            } else if (String.valueOf(fromUid).equals(com.netease.nimlib.sdk.LocalIm.account)) {
                com.netease.nimlib.sdk.LocalIm.receiveSentMessage(String.valueOf(toUid),
                        com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.custom, "", json, null);
            }
        } catch (Throwable e) {
            BackendServer.log("no IM for message to " + toUid + ": " + e);
        }
    }

    // ---- JSON pieces ----

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = map("result", 1, "msg", "操作成功");
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    public static Map<String, Object> ok() {
        return ok(null);
    }

    public static Map<String, Object> fail(int result, String msg) {
        return map("result", result, "msg", msg);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The account's honours: a medal for each verification that it has passed. */
    static Map<String, Object> honor(Account a) {
        List<Object> medals = list();
        if (!a.realname.isEmpty()) {
            medals.add(map("hid", "3001", "title", "实名认证", "exp", "已通过实名认证"));
        }
        if (a.videoState == 2) {
            medals.add(map("hid", "3002", "title", "视频认证", "exp", "已通过视频认证"));
        }
        return map("u", list(), "medal", medals, "color", "");
    }

    static int level(int value) {
        int level = 0;
        while (value >= 100 && level < 50) {
            value /= 2;
            level++;
        }
        return level;
    }

    /** What a value still lacks to reach the next level: level L ends at 100 << L. */
    static int toNextLevel(int value) {
        return (100 << level(value)) - value;
    }

    /** The page of a list (page counts from 1; 20 a page). */
    static <T> List<T> page(List<T> items, int page) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * 20);
        return from >= items.size() ? new ArrayList<T>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + 20)));
    }

    /** The fields that the user lists and cards read about an account. */
    Map<String, Object> card(Account a, Account viewer) {
        Room room = rooms.get(a.uid);
        boolean live = room != null && room.live;
        return map("uid", a.uid, "numid", a.numid, "nickname", a.nickname, "appface", a.appface, "appface_webp", a.appface,
                "sex", a.sex, "age", a.age, "intro", a.intro, "location", a.location, "level", level(a.gold),
                "wealthLevel", level(spent(a)), "charmLevel", level(a.bean), "costlevel", level(spent(a)),
                "rcostlevel", level(a.bean), "honor", honor(a), "isLive", live ? 1 : 0, "islive", live ? 1 : 0,
                "chatRoomid", room == null ? "" : room.chatRoomid, "roomid", room == null ? 0 : room.roomid,
                "follow", viewer != null && viewer.follows.contains(a.uid) ? 1 : 0,
                "isfans", viewer != null && a.follows.contains(viewer.uid) ? 1 : 0,
                "isVerfy", a.videoState == 2 ? 1 : 0, "verfy_video", a.videoUrl, "online", 1, "beforeSecond", 0,
                "price_voice", a.priceVoice, "price_video", a.priceVideo, "fast_chat_voice", a.fastChatVoice,
                "fast_chat_video", a.fastChatVideo, "voiceintro", voice(a), "skills", skills(a), "trade", a.tradeId > 0 ? map("name", trade(a)) : null,
                "sweetLevel", viewer == null ? 0 : level(intimacy(viewer, a)), "mystery", 0, "invisible", 0);
    }

    static int spent(Account a) {
        int sum = 0;
        for (Map<String, Object> entry : a.giftsSent) {
            sum += (Integer) entry.get("coin");
        }
        return sum;
    }

    static Map<String, Object> voice(Account a) {
        return map("duration", a.voiceDuration, "url", a.voiceUrl, "state", a.voiceUrl.isEmpty() ? 0 : 2);
    }

    static String trade(Account a) {
        return a.tradeId > 0 && a.tradeId <= TRADES.length ? TRADES[a.tradeId - 1] : "";
    }

    static List<Object> skills(Account a) {
        List<Object> list = new ArrayList<>();
        for (int sid : a.skills) {
            if (sid > 0 && sid <= SKILLS.length) {
                list.add(map("sid", sid, "name", SKILLS[sid - 1], "girl_name", SKILLS[sid - 1]));
            }
        }
        return list;
    }

    static int intimacy(Account a, Account b) {
        Integer x = a.intimacy.get(b.uid);
        Integer y = b.intimacy.get(a.uid);
        return (x == null ? 0 : x) + (y == null ? 0 : y);
    }

    /** A hall entry for a room. */
    Map<String, Object> hallRoom(Room room, Account viewer) {
        Account anchor = accounts.get(room.roomid);
        return map("roomid", room.roomid, "appface", anchor.appface, "nickname", anchor.nickname, "roombg",
                room.roombg.isEmpty() ? anchor.appface : room.roombg, "chatRoomid", room.chatRoomid,
                "pull_stream", "rtmp://127.0.0.1/live/" + room.roomid, "isonline", room.live ? 1 : 0,
                "view_num", String.valueOf(room.viewers.size()), "region", anchor.location, "is_common", 0,
                "rocketRoomid", "", "honor", honor(anchor), "redbag", room.redbags.isEmpty() ? 0 : 1,
                "follow", viewer != null && viewer.follows.contains(room.roomid) ? 1 : 0, "numid", anchor.numid,
                "roomname", room.roomname);
    }

    /** The live rooms, most viewers first. */
    List<Room> liveRooms() {
        List<Room> list = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.live) {
                list.add(room);
            }
        }
        Collections.sort(list, (a, b) -> b.viewers.size() - a.viewers.size());
        return list;
    }

    int nextId() {
        return nextId++;
    }
}
