package stubs;

import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** In-memory state of the stand-in backend: users, tokens, wallets, orders, catalogue data. Not thread-safe; BackendStub serialises access. */
final class Store {
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RND = new SecureRandom();

    static final class User {
        int id, groupId, rank = 1;
        Integer ref;
        String username, name, email, mobile, password, currency = "MYR", lang = "en", gender, dob, refCode, customName, socialId, fcmToken;
        boolean selectPackage;
        int resetsAsked;
        double balance;
        long createdAt, lastLoginAt; Long firstDepositAt, lastDepositAt;
    }

    static final class Bank { int id, userId; String bankName, holder, accNo, currency; long createdAt; }

    static final class Group { int id, ownerId; String name, type, description, commRate; boolean isDefault; }

    static final class Order {
        int id, userId, betType; // 0 = Bet 1 (place-bet), 1 = Bet 2, 2 = Bet 3
        String orderNo, status = "active", customRoundData;
        double amount;
        List<String> poolCodes = new ArrayList<>(), dates = new ArrayList<>();
        JsonElement roundData;
        Integer providerId; long createdAt;
    }

    /** One history row. kind is the history view it belongs to: wallet, deposit, withdrawal or user-transfer. */
    static final class Tx {
        int id, userId, statusType; // statusType 0 = money out, 1 = money in
        String kind, type, transactionType, status, bankName, bankAccNo, bankHolder, target, ref, remark, gateway;
        double amount; long createdAt;
    }

    record Pool(String code, String name, String category, boolean threePm) {}
    record Provider(int id, String key, String name, double defaultComm, List<Integer> numberTypes) {}
    record Rank(int id, String key, String name, List<String> packages, boolean hot, String extraLabel, double rebate) {}
    record CompanyBank(int id, String name, String holder, String accNo, String currency, double min, double max) {}
    record Gateway(String code, String name, boolean telco, double min, double max) {}
    record Article(int id, String title, String content, List<String> categories, long createdAt) {}
    record Promo(int id, String title, String content, long start, long end) {}
    record Announcement(int id, String type, String content, String video, long end) {}
    record Link(int id, String key, String name, String type, boolean hot) {}

    // catalogue (seeded once)
    final List<Map<String, Object>> currencies = new ArrayList<>();
    final List<String[]> languages = List.of(new String[]{"en", "English"}, new String[]{"cn", "中文"}, new String[]{"ms", "Bahasa Melayu"});
    final List<Pool> pools = List.of(new Pool("1", "Magnum 4D", "4d", false), new Pool("2", "Da Ma Cai", "4d", false),
            new Pool("3", "Sports Toto", "4d", false), new Pool("4", "Singapore Pools", "4d", false),
            new Pool("5", "Sabah 88", "4d", false), new Pool("6", "Sandakan", "4d", false), new Pool("7", "Sarawak Cash Sweep", "4d", false),
            new Pool("8", "Grand Dragon", "gd", false), new Pool("9", "Perdana", "gd", false),
            new Pool("G", "Grand Dragon 3PM", "gd", true), new Pool("N", "Nine Lotto 3PM", "gd", true),
            new Pool("L", "Lucky Hari Hari 3PM", "gd", true), new Pool("Y", "Yes Lotto 3PM", "gd", true));
    final List<Provider> providers = List.of(new Provider(1, "4d", "4D", 5, List.of(4, 3)), new Provider(2, "gd", "Grand Dragon", 4, List.of(4, 3)));
    final List<Rank> ranks = List.of(new Rank(1, "silver", "Silver", List.of("4D Big/Small", "3D ABC"), false, "", 10),
            new Rank(2, "gold", "Gold", List.of("4D Big/Small", "3D ABC", "Box / iBox"), true, "HOT", 14),
            new Rank(3, "platinum", "Platinum", List.of("4D Big/Small", "3D ABC", "Box / iBox", "5D/6D"), false, "VIP", 18));
    final List<CompanyBank> companyBanks = List.of(new CompanyBank(1, "Maybank", "Master4D Sdn Bhd", "514011223344", "MYR", 10, 30000),
            new CompanyBank(2, "CIMB Bank", "Master4D Sdn Bhd", "8600123456", "MYR", 10, 30000),
            new CompanyBank(3, "DBS Bank", "Master4D Pte Ltd", "0720123456", "SGD", 10, 10000));
    final Map<String, List<String>> bankOptions = Map.of("MYR", List.of("Maybank", "CIMB Bank", "Public Bank", "RHB Bank", "Hong Leong Bank"),
            "SGD", List.of("DBS Bank", "OCBC Bank", "UOB"));
    final List<Gateway> gateways = List.of(new Gateway("FPX", "FPX Online Banking", false, 10, 5000), new Gateway("DUITNOW", "DuitNow QR", false, 10, 3000),
            new Gateway("DIGI", "Digi Prepaid", true, 10, 500), new Gateway("CELCOM", "Celcom Prepaid", true, 10, 500));
    final double[] amountOptions = {30, 50, 100, 200, 500, 1000};
    final List<String[]> blogCategories = List.of(new String[]{"tips", "Betting Tips"}, new String[]{"news", "News"});
    final long born = now();
    final List<Article> articles = List.of(new Article(1, "How to read a 4D ticket", "Big and Small bets explained.", List.of("tips"), born - 86400 * 3),
            new Article(2, "Box and iBox in one minute", "A box covers every permutation of your number.", List.of("tips"), born - 86400 * 2),
            new Article(3, "Special draw this month", "An extra Tuesday draw is scheduled.", List.of("news"), born - 86400));
    final List<Promo> promos = List.of(new Promo(1, "First Deposit Bonus", "Get 10% on your first deposit.", born - 86400 * 7, born + 86400 * 30),
            new Promo(2, "Weekly Rebate", "Up to 1% rebate every week.", born - 86400 * 7, born + 86400 * 60));
    final List<Announcement> announcements = List.of(new Announcement(1, "content", "Welcome to Master4D!", null, born + 86400 * 30),
            new Announcement(2, "image", "Special draw on Tuesday", null, born + 86400 * 7));
    final List<Link> partnerships = List.of(new Link(1, "magnum", "Magnum", "lottery", false), new Link(2, "toto", "Sports Toto", "lottery", false));
    final List<Link> drawerProducts = List.of(new Link(1, "lucky-spin", "Lucky Spin", "game", true), new Link(2, "daily-checkin", "Daily Check-in", "event", false),
            new Link(3, "partnership", "Partnership", "partnership", false));
    /** name -> {title, body} of the small HTML pages under /pages/. */
    final Map<String, String[]> pages = Map.of("terms", new String[]{"Terms and Conditions", "Play responsibly. Bets are final once the draw closes."},
            "privacy", new String[]{"Privacy Policy", "We keep your data on this test server only."}, "about", new String[]{"About Us", "Master4D stand-in server."},
            "live-chat", new String[]{"Live Chat", "An agent will be with you shortly."}, "daily-checkin", new String[]{"Daily Check-in", "You have checked in today."},
            "lottery-result", new String[]{"Lottery Result", "Results are published after each draw."}, "lucky-spin", new String[]{"Lucky Spin", "Spin the wheel."},
            "telegram-otp", new String[]{"Telegram OTP", "Send the verification prefix to our bot."},
            "live-result", new String[]{"Live Result", "The draw is running now."});
    /** drawer-nav-data "others": key -> page name under /pages/ (HomeViewModel reads the daily check-in and result keys). */
    final Map<String, String> otherUrls = new LinkedHashMap<>(Map.of("daily_checkin_attendance_url", "daily-checkin",
            "result_url", "lottery-result", "live_result_url", "live-result"));
    final String[][] contacts = {{"phone", "+60312345678"}, {"email", "support@master4d.test"}, {"whatsapp", "60123450000"}, {"telegram", "https://t.me/master4d_cs"},
            {"line", "https://line.me/R/ti/p/~master4d_cs"}, {"facebook", "https://m.me/master4d.cs"}, {"wechat", "master4d_cs"},
            {"whatsapp_bot", "60123450001"}, {"whatsapp_otp", "60123450002"}, {"whatsapp_forgot", "60123450003"}};
    final List<String[]> historyViews = List.of(new String[]{"order", "Bet Order"}, new String[]{"withdrawal", "Withdrawal"},
            new String[]{"deposit", "Deposit"}, new String[]{"wallet", "Wallet"}, new String[]{"user-transfer", "Transfer"},
            new String[]{"hit", "Winning"}, new String[]{"rebate", "Rebate"});
    final double betMin = 0.1, betStep = 0.1, betMax = 10000, withdrawMin = 10;

    // live state
    final List<User> users = new ArrayList<>();
    final List<Group> groups = new ArrayList<>();
    final List<Bank> banks = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Tx> txs = new ArrayList<>();
    final Map<String, Integer> tokens = new LinkedHashMap<>(); // access token -> user id
    final Map<String, String> otps = new LinkedHashMap<>(); // email -> "PREFIX-code" sent by register-send-otp
    private int nextId = 1;

    Store() {
        currencies.add(BackendStub.obj("id", 1, "currency", "MYR", "name", "Malaysian Ringgit", "mobile_code", "60", "country", "MY", "flag", "img/flag-my.png"));
        currencies.add(BackendStub.obj("id", 2, "currency", "SGD", "name", "Singapore Dollar", "mobile_code", "65", "country", "SG", "flag", "img/flag-sg.png"));
        Group normal = addGroup(0, "Normal", "normal", "Standard member", "0", false);
        addGroup(0, "Agent", "agent", "Agent with downlines", "0", false);
        User demo = addUser("Demo User", "demo", "60123456789", "demo@master4d.test", "secret1", "MYR", null, normal.id);
        deposit(demo, 1000, "Maybank", "approved", null);
        User second = addUser("Second User", "second", "60198765432", "second@master4d.test", "secret2", "MYR", demo.id, 0);
        deposit(second, 50, "CIMB Bank", "approved", null);
    }
    static long now() { return Instant.now().getEpochSecond(); }
    static String day(long epoch) { return DAY.format(Instant.ofEpochSecond(epoch).atZone(ZONE)); }
    static String stamp(long epoch) { return STAMP.format(Instant.ofEpochSecond(epoch).atZone(ZONE)); }
    static long epochOf(LocalDate d, int hour) { return LocalDateTime.of(d, LocalTime.of(hour, 0)).atZone(ZONE).toEpochSecond(); }
    static double money(double v) { return Math.round(v * 100) / 100.0; }
    static String randomHex(int n) { StringBuilder b = new StringBuilder(); while (b.length() < n) b.append(Integer.toHexString(RND.nextInt(16))); return b.toString(); }
    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }
    int id() { return nextId++; }

    /** Upcoming 4D draw days (Wed, Sat, Sun); today counts until the 19:00 draw. */
    List<LocalDate> drawDates(int n) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate d = LocalDate.now(ZONE);
        if (LocalTime.now(ZONE).isAfter(LocalTime.of(19, 0))) d = d.plusDays(1);
        for (; out.size() < n; d = d.plusDays(1)) {
            DayOfWeek w = d.getDayOfWeek();
            if (w == DayOfWeek.WEDNESDAY || w == DayOfWeek.SATURDAY || w == DayOfWeek.SUNDAY) out.add(d);
        }
        return out;
    }
    Pool pool(String code) { return pools.stream().filter(p -> p.code().equalsIgnoreCase(code)).findFirst().orElse(null); }
    Group addGroup(int owner, String name, String type, String desc, String comm, boolean isDefault) {
        Group g = new Group();
        g.id = id(); g.ownerId = owner; g.name = name; g.type = type; g.description = desc; g.commRate = comm; g.isDefault = isDefault;
        groups.add(g); return g;
    }

    /** Creates a user with its own default affiliate group. groupId 0 means: the referrer's default group, else the public "Normal" one. */
    User addUser(String name, String username, String mobile, String email, String password, String currency, Integer ref, int groupId) {
        User u = new User();
        u.id = id(); u.name = name; u.mobile = digits(mobile); u.email = email; u.password = password;
        u.currency = currency == null ? "MYR" : currency; u.ref = ref; u.createdAt = now();
        u.username = username != null ? username : "m4d" + (1000 + u.id);
        u.refCode = "R" + (100000 + u.id);
        if (groupId == 0 && ref != null) groupId = defaultGroup(ref).id;
        if (groupId == 0) groupId = groups.stream().filter(g -> g.ownerId == 0).findFirst().map(g -> g.id).orElse(0);
        u.groupId = groupId;
        users.add(u);
        addGroup(u.id, "Default", "rebate_share", "Default plan for new downlines (rebate share)", "5", true);
        return u;
    }

    Group defaultGroup(int owner) {
        return groups.stream().filter(g -> g.ownerId == owner && g.isDefault).findFirst()
                .orElseGet(() -> groups.stream().filter(g -> g.ownerId == owner).findFirst().orElse(null));
    }
    Group group(int id) { return groups.stream().filter(g -> g.id == id).findFirst().orElse(null); }
    User userById(int id) { return users.stream().filter(u -> u.id == id).findFirst().orElse(null); }

    /** Finds a user by mobile (digits compared), email or username. */
    User findUser(String login) {
        if (login == null || login.isBlank()) return null;
        String t = login.trim(), d = digits(t);
        for (User u : users) {
            if (!d.isEmpty() && d.length() >= 6 && d.equals(u.mobile) && !t.contains("@")) return u;
            if (t.equalsIgnoreCase(u.email) || t.equalsIgnoreCase(u.username)) return u;
        }
        return null;
    }

    User byRefCode(String code) {
        if (code == null || code.isBlank()) return null;
        return users.stream().filter(u -> code.equalsIgnoreCase(u.refCode) || code.equalsIgnoreCase(u.customName)).findFirst().orElse(null);
    }
    String issueToken(User u) { String t = "tk_" + randomHex(40); tokens.put(t, u.id); u.lastLoginAt = now(); return t; }
    static String encodeUser(int id) { return Base64.getUrlEncoder().withoutPadding().encodeToString(("user:" + id).getBytes()); }
    static String encodeGroup(int id) { return Base64.getUrlEncoder().withoutPadding().encodeToString(("group:" + id).getBytes()); }
    /** Decodes an encoded id of the given kind ("user"/"group"), or a plain number. */
    static int decode(String kind, String s) {
        if (s == null || s.isBlank()) return -1;
        if (s.matches("\\d+")) return Integer.parseInt(s);
        try {
            String t = new String(Base64.getUrlDecoder().decode(s));
            return t.startsWith(kind + ":") ? Integer.parseInt(t.substring(kind.length() + 1)) : -1;
        } catch (RuntimeException e) { return -1; }
    }

    Tx tx(User u, String kind, String type, double amount, int statusType, String status) {
        Tx t = new Tx();
        t.id = id(); t.userId = u.id; t.kind = kind; t.type = type; t.transactionType = type; t.amount = money(amount);
        t.statusType = statusType; t.status = status; t.createdAt = now();
        txs.add(t); return t;
    }

    /** Records a deposit; an approved one credits the wallet at once. */
    Tx deposit(User u, double amount, String via, String status, String gateway) {
        Tx d = tx(u, "deposit", "Deposit", amount, 1, status);
        d.bankName = via; d.gateway = gateway;
        if ("approved".equals(status)) approve(d);
        return d;
    }

    void approve(Tx d) {
        User u = userById(d.userId);
        d.status = "approved";
        u.balance = money(u.balance + d.amount);
        if (u.firstDepositAt == null) u.firstDepositAt = now();
        u.lastDepositAt = now();
        tx(u, "wallet", "Deposit", d.amount, 1, "approved").ref = "D" + d.id;
    }
    List<Bank> banksOf(User u) { return banks.stream().filter(b -> b.userId == u.id).toList(); }
    List<User> downlines(User u) { return users.stream().filter(x -> Objects.equals(x.ref, u.id)).toList(); }

    /** A group's commission rate in percent: a plain number, or the first comm_rate of a JSON list. */
    static double rate(Group g) {
        if (g == null || g.commRate == null) return 0;
        try { return Double.parseDouble(g.commRate.trim()); } catch (NumberFormatException ignored) { }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"comm_rate\"\\s*:\\s*\"?([0-9.]+)").matcher(g.commRate);
        return m.find() ? Double.parseDouble(m.group(1)) : 0;
    }

    /** A group's rate for one game: the plain number, or the comm_rate the JSON list gives that game's value (0 if none). */
    static double rate(Group g, String game) {
        if (g == null || g.commRate == null) return 0;
        try { return Double.parseDouble(g.commRate.trim()); } catch (NumberFormatException ignored) { }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"value\"\\s*:\\s*\"" + java.util.regex.Pattern.quote(game)
                + "\"\\s*,\\s*\"comm_rate\"\\s*:\\s*\"?([0-9.]+)").matcher(g.commRate);
        return m.find() ? Double.parseDouble(m.group(1)) : 0;
    }
}
