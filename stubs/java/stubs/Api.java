/*
 * Serves the app's /api/v1 calls for the tests from the shared Store. The constructor maps each
 * "VERB path" key to a handler, and call runs the handler for the request; it answers 405 when the
 * path is known only under another verb, and not found otherwise. Handlers find the caller through
 * the bearer token in Store.tokens, reject bad input by throwing ApiError, may set Req.message,
 * and return maps built with obj. They change users, balances, transactions, orders and banks in
 * place. A later on() for the same key replaces the earlier handler in the LinkedHashMap. So
 * deposit-master-data, add-payment-gateway-deposit and referral-custom-name reach the later
 * handlers, which build on or fall back to the first ones. page serves HTML beside the API, and
 * visiting pay/<id> approves a pending gateway deposit.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.stream.Collectors;

import static stubs.BackendStub.obj;
import static stubs.Store.money;

/** The /api/v1/<path> endpoints (AccountApi, AffiliateApi, BetApi, ContentApi, HomeApi, ProfileApi, WalletApi). */
final class Api {
    interface Handler { Object handle(Req r); }

    /** One API request: verb, path after /api/v1/, query, JSON body, headers used. Handlers may set message. */
    static final class Req {
        final String method, path, auth, cur;
        final Map<String, String> query;
        final JsonObject body;
        String message = "Success";
        Req(String method, String path, Map<String, String> query, JsonObject body, String auth, String cur) {
            this.method = method; this.path = path; this.query = query; this.body = body; this.auth = auth; this.cur = cur; }
        /** First non-null value among the keys, from the body then the query. */
        String str(String... keys) {
            for (String k : keys) {
                JsonElement e = body.get(k);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (query.get(k) != null) return query.get(k);
            }
            return null;
        }
        String need(String field, String label, String... keys) {
            String v = str(keys);
            if (v == null || v.isBlank()) throw ApiError.bad(field, "The " + label + " field is required.");
            return v.trim();
        }
        double num(String... keys) {
            try { String v = str(keys); return v == null ? Double.NaN : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return Double.NaN; }
        }
        int integer(String key, int def) { double v = num(key); return Double.isNaN(v) ? def : (int) v; }
        String token() {
            if (auth == null) return null;
            String t = auth.trim();
            if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
            return t.isEmpty() ? null : t;
        }
    }

    private final BackendStub stub;
    private final Store s;
    private final String base;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    Api(BackendStub stub) {
        this.stub = stub; this.s = stub.store; this.base = stub.baseUrl();
        // AccountApi (update-fcm is not served: nothing calls it)
        on("POST", "register", this::register); on("POST", "logout", this::logout); on("GET", "apk_version", this::apkVersion);
        on("POST", "register-send-otp", this::sendOtp); on("POST", "change-password", this::changePassword);
        on("GET", "master-data", this::masterData); on("POST", "forgot-password", this::forgotPassword);
        on("POST", "register-social", this::registerSocial); on("POST", "login", this::login);
        // AffiliateApi
        on("GET", "addCommPlanMasterData", this::commPlanMasterData); on("GET", "affiliate-commission", this::affiliateCommission);
        on("POST", "addCommPlan", this::addCommPlan); on("GET", "affiliate-summary", this::affiliateSummary);
        on("GET", "referral", r -> referral(me(r))); on("POST", "update-member-aff-group", this::updateMemberAffGroup);
        on("GET", "getCommPlan", this::getCommPlan); on("POST", "referral-custom-name", this::referralCustomName);
        on("GET", "list-aff-group", r -> groupsOf(me(r))); on("GET", "downline-list", this::downlineList);
        on("POST", "change-aff-group", this::changeAffGroup); on("POST", "add-new-member", this::addNewMember);
        // BetApi
        on("GET", "retrieve-lottery-pool-list", this::lotteryPools); on("POST", "place-bet", this::placeBet);
        on("POST", "cancel-bet", this::cancelBet); on("GET", "get-bet-master-data", this::betMasterData); on("POST", "check-order", this::checkOrder);
        on("POST", "rebuy-bet", this::rebuyBet); on("POST", "place-bet-two", this::placeBetTwo);
        // ContentApi
        on("POST", "update-package", this::updatePackage); on("GET", "get-package", this::getPackage); on("GET", "all-blog", this::allBlog);
        on("GET", "get-promotion", this::promotions); on("GET", "cms-data", this::cmsData);
        // HomeApi
        on("GET", "home", this::home); on("GET", "partnership-data", this::partnerships); on("GET", "drawer-nav-data", this::drawerNav);
        // ProfileApi
        on("GET", "my-profile", this::getProfile); on("POST", "my-profile", this::updateProfile);
        // WalletApi
        on("GET", "history-master-data", r -> s.historyViews.stream().map(v -> obj("id", v[0], "name", v[1])).toList());
        on("POST", "add-deposit", this::addDeposit); on("GET", "transfer-wallet", this::wallet); on("GET", "withdrawal", this::withdrawalMasterData);
        on("POST", "add-payment-gateway-deposit", this::gatewayDeposit); on("POST", "add-bank", this::addBank);
        on("POST", "remove-bank", this::removeBank); on("GET", "deposit-master-data", this::depositMasterData);
        on("POST", "withdrawal", this::withdraw); on("GET", "history", this::history); on("POST", "transfer-user-wallet", this::transferUserWallet);
        // Deposit (td): the wallet deposits go to, the telcos whose reload PINs each telco gateway takes, and a telco reload through add-payment-gateway-deposit.
        on("GET", "deposit-master-data", this::depositMasterDataWithTelcos); on("POST", "add-payment-gateway-deposit", this::gatewayOrTelcoDeposit);
        // tr (R9): the referral user detail's rename names one of my members (its encoded id comes as referral_code)
        on("POST", "referral-custom-name", this::memberCustomName);
    }

    // ================= deposit (td) =================
    /** Telcos each telco gateway takes reload PINs for, by gateway code. */
    private static final Map<String, List<String>> TELCOS = Map.of("DIGI", List.of("DIGI"), "CELCOM", List.of("CELCOM", "XOX"));

    @SuppressWarnings("unchecked")
    private Object depositMasterDataWithTelcos(Req r) {
        Map<String, Object> data = (Map<String, Object>) depositMasterData(r);
        data.put("products", List.of(obj("name", "Main"))); // the wallet a deposit goes to
        for (Object g : (List<Object>) data.get("telco_gateway_list")) {
            Map<String, Object> m = (Map<String, Object>) g;
            m.put("telco_main_options", TELCOS.getOrDefault((String) m.get("code"), List.of()));
        }
        return data;
    }

    /** A telco reload (telco and prepaid_pin, the gateway by code or name) is recorded pending, its value known once the PIN is redeemed. */
    private Object gatewayOrTelcoDeposit(Req r) {
        if (blankToNull(r.str("telco")) == null && blankToNull(r.str("prepaid_pin")) == null) return gatewayDeposit(r);
        Store.User u = me(r);
        String code = blankToNull(r.str("payment_gateway_code"));
        Store.Gateway g = code == null ? null : s.gateways.stream().filter(x -> x.telco() && (x.code().equalsIgnoreCase(code) || x.name().equalsIgnoreCase(code))).findFirst().orElse(null);
        if (g == null) throw ApiError.bad("payment_gateway_code", "Please choose a payment method.");
        String telco = blankToNull(r.str("telco"));
        if (telco == null || !TELCOS.getOrDefault(g.code(), List.of()).contains(telco)) throw ApiError.bad("telco", "Please choose a telco.");
        String pin = blankToNull(r.str("prepaid_pin"));
        if (pin == null) throw ApiError.bad("prepaid_pin", "The prepaid PIN field is required.");
        double amount = r.num("amount");
        Store.Tx d = s.deposit(u, Double.isNaN(amount) || amount < 0 ? 0 : money(amount), g.name(), "pending", g.code());
        d.remark = telco + " reload PIN " + pin;
        r.message = "Reload PIN submitted and waiting for approval.";
        return obj("payment_gateway_redirect_link", base + "pay/" + d.id, "deposit_id", d.id);
    }

    private void on(String verb, String path, Handler h) { routes.put(verb + " " + path, h); }
    Object call(Req r) {
        Handler h = routes.get(r.method + " " + r.path);
        if (h != null) return h.handle(r);
        if (routes.keySet().stream().anyMatch(k -> k.endsWith(" " + r.path))) throw new ApiError(405, null, "Method not allowed.");
        throw ApiError.notFound("Endpoint " + r.path);
    }

    private Store.User maybe(Req r) {
        String t = r.token();
        Integer id = t == null ? null : s.tokens.get(t);
        return id == null ? null : s.userById(id);
    }

    private Store.User me(Req r) {
        Store.User u = maybe(r);
        if (u == null) throw ApiError.unauthenticated();
        return u;
    }

    // ================= account =================
    private Object register(Req r) {
        String name = r.need("full_name", "full name", "full_name", "fullName", "name");
        String pw = checkPassword(r.need("password", "password", "password"), r.str("confirm_password", "confirmPassword", "password_confirmation"), "password");
        String cc = Store.digits(r.str("country_code", "countryCode"));
        String phone = Store.digits(r.need("phone_number", "phone number", "phone_number", "phoneNumber", "mobile"));
        if (!cc.isEmpty() && !phone.startsWith(cc)) phone = cc + phone;
        checkNewMobile(phone, "phone_number");
        // The register screen sends the mobile number it was given in "email" too: that is no email address.
        String given = r.str("email");
        String email = given != null && Store.digits(given).equals(given.trim()) ? null : checkNewEmail(given);
        String code = r.str("referral_code", "referralCode", "ref_code");
        Store.User ref = null;
        int group = 0;
        if (code != null && !code.isBlank()) {
            ref = s.byRefCode(code.trim());
            if (ref == null) throw ApiError.bad("referral_code", "The referral code is invalid.");
            Store.Group g = s.group(Store.decode("group", r.str("affiliate_group", "affiliate_group_id")));
            if (g != null && g.ownerId == ref.id) group = g.id;
        }
        Store.User u = s.addUser(name, null, phone, email, pw, currencyFor(cc, r.cur), ref == null ? null : ref.id, group);
        u.dob = blankToNull(r.str("birthday", "dob"));
        u.fcmToken = blankToNull(r.str("fcm_token", "fcmToken"));
        r.message = "Registration successful.";
        return userCover(u, s.issueToken(u));
    }

    private Object login(Req r) {
        String login = r.need("mobile", "mobile", "mobile", "email", "username");
        String pw = r.need("password", "password", "password");
        Store.User u = s.findUser(login);
        if (u == null || !pw.equals(u.password)) throw ApiError.bad("These credentials do not match our records.");
        String lang = r.str("lang");
        if (lang != null && !lang.isBlank()) u.lang = lang;
        String fcm = r.str("fcm_token", "fcmToken");
        if (fcm != null && !fcm.isBlank()) u.fcmToken = fcm;
        r.message = "Login successful.";
        return userCover(u, s.issueToken(u));
    }

    private Object registerSocial(Req r) {
        String platform = r.need("platform", "platform", "platform").toLowerCase();
        String id = blankToNull(r.str("id")), email = blankToNull(r.str("email"));
        if (id == null && email == null) throw ApiError.bad("email", "The email field is required.");
        String key = platform + ":" + (id != null ? id : email);
        Store.User u = s.users.stream().filter(x -> key.equals(x.socialId)).findFirst().orElse(email == null ? null : s.findUser(email));
        if (u == null) {
            String name = r.str("name");
            u = s.addUser(name == null || name.isBlank() ? "Player" : name, null, "", email, null, currencyFor("", r.cur), null, 0);
            r.message = "Registration successful.";
        } else r.message = "Login successful.";
        u.socialId = key;
        return userCover(u, s.issueToken(u));
    }

    private Object logout(Req r) {
        me(r);
        s.tokens.remove(r.token());
        r.message = "Logged out.";
        return null;
    }

    private Object apkVersion(Req r) {
        String platform = r.need("platform", "platform", "platform");
        return obj("platform", platform, "latest_ver", stub.latestVer, "force_update_ver", stub.forceUpdateVer, "extra_link", base + "apk/app.apk");
    }

    private Object sendOtp(Req r) {
        String email = r.need("email", "email", "email", "mobile");
        if (s.findUser(email) != null) throw ApiError.bad("email", "The email has already been taken.");
        String prefix = Store.randomHex(4).toUpperCase(), code = String.valueOf(100000 + (int) (Math.random() * 900000));
        s.otps.put(email, prefix + "-" + code);
        r.message = "Verification code sent.";
        return obj("status", "sent", "verify_prefix", prefix, "countdown", 60, "telegram_url", base + "pages/telegram-otp?prefix=" + prefix);
    }

    private Object changePassword(Req r) {
        Store.User u = me(r);
        String current = r.need("current_password", "current password", "current_password");
        if (!current.equals(u.password)) throw ApiError.bad("current_password", "The current password is incorrect.");
        String pw = checkPassword(r.need("new_password", "new password", "new_password"), r.str("new_password_confirmation"), "new_password");
        if (pw.equals(current)) throw ApiError.bad("new_password", "The new password must differ from the current one.");
        u.password = pw;
        r.message = "Password changed.";
        return null;
    }

    private Object forgotPassword(Req r) {
        String login = r.need("email", "mobile", "email", "mobile", "phone");
        Store.User u = s.findUser(login);
        if (u == null && login.contains("@")) u = s.findUser(login.replaceFirst("^\\d+", "")); // the app prefixes the mobile code
        if (u == null) throw ApiError.bad("email", "We can't find a user with that mobile number.");
        u.resetsAsked++;
        r.message = "A password reset link has been sent to " + (u.email != null ? u.email : "+" + u.mobile) + ".";
        return null;
    }

    private Object masterData(Req r) {
        List<Object> currencies = new ArrayList<>(), otp = new ArrayList<>();
        for (Map<String, Object> c : s.currencies) {
            Map<String, Object> m = new LinkedHashMap<>(c);
            m.put("flag", base + c.get("flag"));
            currencies.add(m);
            otp.add(obj("country_id", c.get("id"), "currency", c.get("currency"), "verify_otp", false));
        }
        List<Object> groups = s.groups.stream().filter(g -> g.ownerId == 0).map(this::groupJson).collect(Collectors.toList());
        return obj("currency_list", currencies, "language", s.languages.stream().map(l -> obj("id", l[0], "code", l[0], "label", l[1])).toList(),
                "verify_otp", otp, "has_aff_group", !groups.isEmpty(), "affiliate_group_datas", groups,
                "regular_register", true, "allow_google_login", false, "allow_google_register", false);
    }

    // ================= profile =================
    private Object getProfile(Req r) {
        Store.User u = me(r);
        return obj("user", userJson(u), "social", u.socialId == null ? "" : u.socialId.substring(0, u.socialId.indexOf(':')),
                "user_banks", s.banksOf(u).stream().map(this::bankJson).toList());
    }

    private Object updateProfile(Req r) {
        Store.User u = me(r);
        String name = r.str("name"), mobile = r.str("mobile"), email = r.str("email"), dob = r.str("dob"), gender = r.str("gender");
        if (name != null && name.isBlank()) throw ApiError.bad("name", "The name field is required.");
        if (dob != null && !dob.isBlank() && parseDay(dob) == null) throw ApiError.bad("dob", "The date of birth is not a valid date.");
        // The edit screen shows the stored number and sends it with the currency's mobile code in front.
        String code = s.currencies.stream().filter(c -> u.currency.equals(c.get("currency"))).map(c -> (String) c.get("mobile_code")).findFirst().orElse("");
        if (mobile != null && Store.digits(mobile).equals(code + u.mobile)) mobile = u.mobile;
        if (mobile != null && !mobile.isBlank() && !Store.digits(mobile).equals(u.mobile)) checkNewMobile(Store.digits(mobile), "mobile");
        if (email != null && !email.isBlank() && !email.trim().equalsIgnoreCase(u.email)) checkNewEmail(email);
        if (name != null) u.name = name.trim();
        if (mobile != null && !mobile.isBlank()) u.mobile = Store.digits(mobile);
        if (email != null && !email.isBlank()) u.email = email.trim();
        if (dob != null) u.dob = blankToNull(dob);
        if (gender != null) u.gender = blankToNull(gender);
        r.message = "Profile updated.";
        return null;
    }

    // ================= wallet =================
    private Object wallet(Req r) {
        Store.User u = me(r);
        Map<String, Object> m = obj("balance", u.balance, "currency", u.currency, "wallet", "main");
        if (r.integer("with_last_transactions", 0) == 1) m.put("last_transactions", rows(u, "wallet").stream().limit(5).toList());
        return m;
    }

    private Object withdrawalMasterData(Req r) {
        Store.User u = me(r);
        return obj("balance", u.balance, "currency", u.currency, "min_amount", s.withdrawMin, "max_amount", u.balance,
                "withdrawal_placeholder", "Minimum withdrawal " + u.currency + " " + OrderText.fmt(s.withdrawMin),
                "banks", s.banksOf(u).stream().map(this::bankJson).toList(), "bank_options", bankOptions(u));
    }

    private Object withdraw(Req r) {
        Store.User u = me(r);
        Store.Bank b = userBank(u, r.str("user_bank_id", "id"));
        if (b == null) throw ApiError.bad("user_bank_id", "Please choose a bank account.");
        double amount = amount(r, s.withdrawMin, u.balance, true);
        u.balance = money(u.balance - amount);
        Store.Tx w = s.tx(u, "withdrawal", "Withdrawal", amount, 0, "pending");
        w.bankName = b.bankName; w.bankAccNo = b.accNo; w.bankHolder = b.holder;
        s.tx(u, "wallet", "Withdrawal", amount, 0, "approved").ref = "W" + w.id;
        r.message = "Withdrawal submitted.";
        return obj("wallet", "main", "balance", u.balance);
    }

    private Object addBank(Req r) {
        Store.User u = me(r);
        String option = r.need("bank_name", "bank", "bank_name", "bank_id");
        List<String> names = s.bankOptions.getOrDefault(u.currency, List.of());
        String bankName = option.matches("\\d+") && Integer.parseInt(option) >= 1 && Integer.parseInt(option) <= names.size()
                ? names.get(Integer.parseInt(option) - 1) : names.stream().filter(option::equalsIgnoreCase).findFirst().orElse(null);
        if (bankName == null) throw ApiError.bad("bank_name", "Please choose a bank.");
        String holder = r.need("bank_holder_name", "account holder name", "bank_holder_name");
        String acc = Store.digits(r.need("bank_acc_no", "account number", "bank_acc_no"));
        if (acc.length() < 6 || acc.length() > 20) throw ApiError.bad("bank_acc_no", "The account number must have 6 to 20 digits.");
        if (s.banksOf(u).stream().anyMatch(b -> b.accNo.equals(acc))) throw ApiError.bad("bank_acc_no", "This bank account is already added.");
        Store.Bank b = new Store.Bank();
        b.id = s.id(); b.userId = u.id; b.bankName = bankName; b.holder = holder; b.accNo = acc; b.currency = u.currency; b.createdAt = Store.now();
        s.banks.add(b);
        r.message = "Bank account added.";
        return obj("user_bank", bankJson(b), "user_banks", s.banksOf(u).stream().map(this::bankJson).toList());
    }

    private Object removeBank(Req r) {
        Store.User u = me(r);
        Store.Bank b = userBank(u, r.str("user_bank_id", "id", "userBankId"));
        if (b == null) throw ApiError.bad("user_bank_id", "Bank account not found.");
        s.banks.remove(b);
        r.message = "Bank account removed.";
        return null;
    }

    private Object depositMasterData(Req r) {
        Store.User u = me(r);
        List<Object> banks = s.companyBanks.stream().filter(b -> b.currency().equals(u.currency)).map(b -> (Object) obj(
                "id", String.valueOf(b.id()), "name", b.name(), "bank_holder_name", b.holder(), "bank_acc_no", b.accNo(), "currency", b.currency(),
                "min_amount", b.min(), "max_amount", b.max(), "member_ranks", "all", "qr_code", base + "img/qr-" + b.id() + ".png",
                "status", "active", "type", "bank", "uptime", "24 hours", "created_at", Store.stamp(0), "updated_at", Store.stamp(0))).toList();
        return obj("banks", banks, "products", gateways(false), "payment_gateway_list", gateways(false), "telco_gateway_list", gateways(true),
                "amount_option", s.amountOptions, "balance", u.balance, "currency", u.currency);
    }

    private List<Object> gateways(boolean telco) {
        return s.gateways.stream().filter(g -> g.telco() == telco).map(g -> (Object) obj("id", g.code(), "name", g.name(), "product", g.name(),
                "code", g.code(), "gateway_code", g.code(), "icon_image", base + "img/gw-" + g.code() + ".png",
                "min_amount", g.min(), "max_amount", g.max(), "url", base + "pages/about", "demo_url", base + "pages/about")).toList();
    }

    private Object addDeposit(Req r) {
        Store.User u = me(r);
        String id = r.need("bank_id", "bank", "bank_id");
        Store.CompanyBank b = s.companyBanks.stream().filter(x -> String.valueOf(x.id()).equals(id)).findFirst().orElse(null);
        if (b == null) throw ApiError.bad("bank_id", "Please choose a bank.");
        double amount = amount(r, b.min(), b.max(), false);
        Store.Tx d = s.deposit(u, amount, b.name(), "pending", null);
        d.bankAccNo = b.accNo(); d.bankHolder = b.holder();
        d.remark = r.str("receipt") == null ? "no receipt" : "receipt attached";
        r.message = "Deposit submitted and waiting for approval.";
        return null;
    }

    private Object gatewayDeposit(Req r) {
        Store.User u = me(r);
        String code = blankToNull(r.str("payment_gateway_code"));
        if (code == null) code = blankToNull(r.str("telco"));
        String c = code;
        Store.Gateway g = s.gateways.stream().filter(x -> x.code().equalsIgnoreCase(c)).findFirst().orElse(null);
        if (g == null) throw ApiError.bad("payment_gateway_code", "Please choose a payment method.");
        if (g.telco() && blankToNull(r.str("prepaid_pin")) == null) throw ApiError.bad("prepaid_pin", "The prepaid PIN field is required.");
        double amount = amount(r, g.min(), g.max(), false);
        Store.Tx d = s.deposit(u, amount, g.name(), "pending", g.code());
        r.message = "Continue the payment in the browser.";
        return obj("payment_gateway_redirect_link", base + "pay/" + d.id, "deposit_id", d.id);
    }

    private Object transferUserWallet(Req r) {
        Store.User u = me(r);
        String mobile = blankToNull(r.str("target_mobile")), targetId = blankToNull(r.str("target_id"));
        Store.User t = mobile != null ? s.findUser(mobile) : null;
        if (t == null && targetId != null) t = targetId.matches("\\d+") ? s.userById(Integer.parseInt(targetId)) : s.findUser(targetId);
        if (t == null && targetId != null) t = s.userById(Store.decode("user", targetId));
        if (t == null) throw ApiError.bad("target_mobile", "The recipient was not found.");
        if (t == u) throw ApiError.bad("target_mobile", "You cannot transfer to yourself.");
        double amount = amount(r, 0.01, u.balance, true);
        u.balance = money(u.balance - amount);
        t.balance = money(t.balance + amount);
        s.tx(u, "user-transfer", "Transfer Out", amount, 0, "approved").target = t.mobile;
        s.tx(u, "wallet", "Transfer Out", amount, 0, "approved").target = t.mobile;
        s.tx(t, "user-transfer", "Transfer In", amount, 1, "approved").target = u.mobile;
        s.tx(t, "wallet", "Transfer In", amount, 1, "approved").target = u.mobile;
        r.message = "Transferred " + u.currency + " " + OrderText.fmt(amount) + " to " + t.username + ".";
        return null;
    }

    private Object history(Req r) {
        Store.User u = me(r);
        String view = r.str("view");
        if (view == null || view.isBlank()) view = "order";
        String v = view;
        if (s.historyViews.stream().noneMatch(h -> h[0].equals(v))) throw ApiError.bad("view", "Unknown history type " + view + ".");
        LocalDate[] range = range(r.str("fdate"), r.str("tdate"));
        List<Map<String, Object>> all = rows(u, view).stream().filter(m -> inRange(range, ((Number) m.get("timestamp")).longValue())).toList();
        return obj("history", paged(r, all, "data"), "view", view);
    }

    /** History rows of one view, newest first. hit and rebate stay empty: no draw results are produced here. */
    private List<Map<String, Object>> rows(Store.User u, String view) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (view.equals("order")) s.orders.stream().filter(o -> o.userId == u.id).forEach(o -> out.add(orderJson(o)));
        else s.txs.stream().filter(t -> t.userId == u.id && t.kind.equals(view)).forEach(t -> out.add(txJson(t)));
        out.sort(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("timestamp")).longValue())
                .thenComparing(m -> Integer.parseInt(String.valueOf(m.get("id")))).reversed());
        return out;
    }

    // ================= bets =================
    private Object lotteryPools(Req r) {
        return obj("has_3pm_pool", s.pools.stream().anyMatch(Store.Pool::threePm), "lottery_pool_list", s.pools.stream().map(this::poolJson).toList());
    }

    private Object betMasterData(Req r) {
        Store.User u = me(r);
        List<LocalDate> dates = s.drawDates(4);
        List<Object> pools = new ArrayList<>();
        for (LocalDate d : dates)
            for (Store.Pool p : s.pools) {
                Map<String, Object> m = poolJson(p);
                m.put("id", p.code() + "-" + Store.DAY.format(d));
                m.put("game_code", p.code());
                m.put("draw_date", Store.epochOf(d, 12));
                pools.add(m);
            }
        return obj("date_list", dates.stream().map(Store.DAY::format).toList(),
                "provider_list", s.providers.stream().map(p -> obj("id", p.id(), "key", p.key(), "name", p.name(), "img_url", base + "img/provider-" + p.key() + ".png")).toList(),
                "pool_list", pools, "number_type_data_list", s.providers.get(0).numberTypes(),
                "number_type_by_category", s.providers.stream().map(p -> obj("key", p.key(), "number_type", p.numberTypes())).toList(),
                "bet_limit", obj("min", s.betMin, "max", s.betMax, "step", s.betStep), "balance", u.balance,
                "current_timestamp", Store.now(), "api_update_timestamp", Store.epochOf(dates.get(0), 19));
    }

    private Object checkOrder(Req r) {
        Store.User u = me(r);
        OrderText o = OrderText.parse(r.need("order", "order", "order"), s, false);
        return obj("double_amount", o.total, "bet_count", o.lines.size(), "pools", List.copyOf(o.pools), "dates", List.copyOf(o.dates),
                "balance", u.balance, "sufficient_balance", o.total <= u.balance);
    }

    private Object placeBet(Req r) {
        Store.User u = me(r);
        List<String> codes = poolCodes(r.body.get("pool_side"));
        if (codes.isEmpty()) throw ApiError.bad("pool_side", "Please select at least one pool.");
        JsonElement rounds = parseJson(r.str("bet_data"));
        if (rounds == null || !rounds.isJsonArray() || rounds.getAsJsonArray().isEmpty()) throw ApiError.bad("bet_data", "Please add at least one number.");
        double computed = 0;
        for (JsonElement e : rounds.getAsJsonArray()) {
            JsonObject round = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String number = round.has("number") && !round.get("number").isJsonNull() ? round.get("number").getAsString() : "";
            if (!number.matches("\\d{3,6}")) throw ApiError.bad("bet_data", "'" + number + "' is not a 3 to 6 digit number.");
            double sum = amounts(round.get("bet_type"));
            int combos = flag(round, "rv") ? 2 : flag(round, "box") ? OrderText.permutations(number) : 1;
            computed += sum * combos;
        }
        computed *= codes.size();
        double total = r.num("bet_total_amount");
        total = money(total > 0 ? total : computed);
        if (total <= 0) throw ApiError.bad("bet_total_amount", "Please insert at least one amount.");
        Store.Order o = newOrder(u, 0, total, codes, List.of(drawDay(r.str("bet_date_format", "bet_date_d", "bet_date"))), rounds, null);
        o.providerId = Double.isNaN(r.num("provider_id")) ? null : (int) r.num("provider_id");
        r.message = "Bet placed.";
        return withBalance(o, u);
    }

    private Object placeBetTwo(Req r) {
        Store.User u = me(r);
        String text = r.need("custom_round_data", "order", "custom_round_data");
        int type = r.integer("bet_type", 1) == 2 ? 2 : 1;
        OrderText o = OrderText.parse(text, s, "true".equalsIgnoreCase(r.str("isABSThreePM")));
        Store.Order order = newOrder(u, type, o.total, new ArrayList<>(o.pools), new ArrayList<>(o.dates), BackendStub.GSON.toJsonTree(o.roundData()), text);
        r.message = "Bet placed.";
        return obj("balance", u.balance, "data", orderJson(order));
    }

    private Object cancelBet(Req r) {
        Store.User u = me(r);
        Store.Order o = order(u, r);
        if (!o.status.equals("active")) throw ApiError.bad("id", "This order is already cancelled.");
        List<String> open = s.drawDates(7).stream().map(Store.DAY::format).toList();
        if (!open.containsAll(o.dates)) throw ApiError.bad("id", "The draw has closed; this order can no longer be cancelled.");
        o.status = "void";
        u.balance = money(u.balance + o.amount);
        s.tx(u, "wallet", "Refund", o.amount, 1, "approved").ref = o.orderNo;
        r.message = "Order " + o.orderNo + " cancelled.";
        return obj("void_status", true, "balance", u.balance, "order_id", o.orderNo);
    }

    private Object rebuyBet(Req r) {
        Store.User u = me(r);
        Store.Order old = order(u, r);
        Store.Order o;
        if (old.customRoundData != null) {
            OrderText t = OrderText.parse(old.customRoundData, s, false);
            o = newOrder(u, old.betType, t.total, new ArrayList<>(t.pools), new ArrayList<>(t.dates), BackendStub.GSON.toJsonTree(t.roundData()), old.customRoundData);
        } else {
            List<String> open = s.drawDates(7).stream().map(Store.DAY::format).toList();
            List<String> dates = old.dates.stream().filter(open::contains).toList();
            if (dates.isEmpty()) dates = List.of(open.get(0));
            o = newOrder(u, 0, money(old.amount / old.dates.size() * dates.size()), old.poolCodes, dates, old.roundData, null);
        }
        r.message = "Order placed again as " + o.orderNo + ".";
        return withBalance(o, u);
    }

    private Map<String, Object> withBalance(Store.Order o, Store.User u) { Map<String, Object> m = orderJson(o); m.put("balance", u.balance); return m; }

    private Store.Order newOrder(Store.User u, int type, double total, List<String> pools, List<String> dates, JsonElement rounds, String text) {
        if (total > u.balance) throw ApiError.bad("amount", "Insufficient balance.");
        Store.Order o = new Store.Order();
        o.id = s.id(); o.userId = u.id; o.betType = type; o.orderNo = "M4D" + (100000 + o.id); o.amount = money(total);
        o.poolCodes = new ArrayList<>(pools); o.dates = new ArrayList<>(dates); o.roundData = rounds; o.customRoundData = text; o.createdAt = Store.now();
        s.orders.add(o);
        u.balance = money(u.balance - o.amount);
        s.tx(u, "wallet", "Bet", o.amount, 0, "approved").ref = o.orderNo;
        return o;
    }

    private Store.Order order(Store.User u, Req r) {
        String id = r.need("id", "order", "id", "order_id");
        return s.orders.stream().filter(o -> o.userId == u.id && (String.valueOf(o.id).equals(id) || o.orderNo.equalsIgnoreCase(id)))
                .findFirst().orElseThrow(() -> ApiError.bad("id", "Order not found."));
    }

    /** pool_side: a JSON list (as text) of game codes or pool objects, or plain comma-separated codes. */
    private List<String> poolCodes(JsonElement e) {
        if (e != null && e.isJsonPrimitive()) {
            JsonElement parsed = parseJson(e.getAsString());
            e = parsed != null && parsed.isJsonArray() ? parsed : BackendStub.GSON.toJsonTree(e.getAsString().split("[,;|\\s]+"));
        }
        List<String> out = new ArrayList<>();
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            String v = null;
            if (x.isJsonPrimitive()) v = x.getAsString();
            else if (x.isJsonObject()) for (String k : List.of("game_code", "gameCode", "code", "name"))
                if (v == null && x.getAsJsonObject().has(k) && !x.getAsJsonObject().get(k).isJsonNull()) v = x.getAsJsonObject().get(k).getAsString();
            if (v == null || v.isBlank()) continue;
            String key = v.trim();
            Store.Pool p = s.pools.stream().filter(q -> q.code().equalsIgnoreCase(key) || q.name().equalsIgnoreCase(key)).findFirst().orElse(null);
            if (p == null) throw ApiError.bad("pool_side", "Unknown pool " + key + ".");
            if (!out.contains(p.code())) out.add(p.code());
        }
        return out;
    }

    private static double amounts(JsonElement betType) {
        double sum = 0;
        if (betType == null || !betType.isJsonObject()) return 0;
        for (Map.Entry<String, JsonElement> e : betType.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonObject()) sum += amounts(e.getValue());
            else if (e.getValue().isJsonPrimitive()) try { sum += Double.parseDouble(e.getValue().getAsString()); } catch (NumberFormatException ignored) { }
        }
        return sum;
    }
    private static boolean flag(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsString().equals("true"); }

    /** The requested draw day (yyyy-MM-dd, dd-MM-yyyy, dd/MM/yyyy or epoch seconds); blank = next draw. Must be an open draw. */
    private String drawDay(String v) {
        List<String> open = s.drawDates(7).stream().map(Store.DAY::format).toList();
        if (v == null || v.isBlank()) return open.get(0);
        LocalDate d = parseDay(v);
        if (d == null && v.trim().matches("\\d{9,11}")) d = LocalDate.parse(Store.day(Long.parseLong(v.trim())));
        if (d == null) throw ApiError.bad("bet_date_d", "Invalid draw date " + v + ".");
        String day = Store.DAY.format(d);
        if (!open.contains(day)) throw ApiError.bad("bet_date_d", d.isBefore(LocalDate.now(Store.ZONE)) || day.equals(open.get(0)) ? "Betting for " + day + " is closed." : "There is no draw on " + day + ".");
        return day;
    }

    // ================= content / home =================
    private Object updatePackage(Req r) {
        Store.User u = me(r);
        String id = r.need("rank_id", "package", "rank_id");
        Store.Rank rank = s.ranks.stream().filter(k -> String.valueOf(k.id()).equals(id) || k.key().equalsIgnoreCase(id)).findFirst().orElse(null);
        if (rank == null) throw ApiError.bad("rank_id", "Unknown package.");
        u.rank = rank.id(); u.selectPackage = false;
        r.message = "Package changed to " + rank.name() + ".";
        return obj("status", true, "rank_id", rank.id());
    }

    private Object getPackage(Req r) {
        Store.User u = maybe(r);
        List<Object> list = new ArrayList<>();
        for (Store.Rank k : s.ranks) {
            List<Object> packages = new ArrayList<>();
            for (Store.Provider p : s.providers) {
                double f = 1 + k.rebate() / 100;
                packages.add(obj("id", k.id() + "-" + p.key(), "name", p.name(),
                        "first_position", prizes(2500 * f, 3500 * f), "second_position", prizes(1000 * f, 2000 * f), "third_position", prizes(500 * f, 1000 * f),
                        "special", prizes(180 * f), "consolation", prizes(60 * f), "rebate", List.of(OrderText.fmt(k.rebate()) + "%"),
                        "downline_one", List.of(OrderText.fmt(p.defaultComm()) + "%"), "downline_two", List.of(OrderText.fmt(p.defaultComm() / 2) + "%")));
            }
            list.add(obj("rank_key", k.key(), "rank_id", k.id(), "rank_name", k.name(), "rank_en_name", k.name(), "rank_package", k.packages(),
                    "hot_label", k.hot(), "package_extra_label", k.extraLabel(), "package", packages,
                    "display_rebate", List.of(obj("label", "Rebate", "value", OrderText.fmt(k.rebate()) + "%")), "selected", u != null && u.rank == k.id()));
        }
        return obj("rank_list", list, "current_rank_id", u == null ? null : u.rank);
    }
    private static List<String> prizes(double... v) { return java.util.Arrays.stream(v).mapToObj(x -> OrderText.fmt(money(x))).toList(); }
    private Object allBlog(Req r) {
        String cat = blankToNull(r.str("category"));
        List<Object> articles = s.articles.stream().filter(a -> cat == null || a.categories().stream().anyMatch(cat::equalsIgnoreCase))
                .sorted(Comparator.comparingLong(Store.Article::createdAt).reversed())
                .map(a -> (Object) obj("id", a.id(), "title", a.title(), "content", a.content(), "created_at", Store.stamp(a.createdAt()),
                        "banner", image("blog-" + a.id()), "category", s.blogCategories.stream().filter(c -> a.categories().contains(c[0])).map(c -> obj("key", c[0], "label", c[1])).toList()))
                .toList();
        return obj("articles", articles, "categories", s.blogCategories.stream().map(c -> obj("key", c[0], "label", c[1],
                "count", s.articles.stream().filter(a -> a.categories().contains(c[0])).count())).toList());
    }

    private Object promotions(Req r) {
        long now = Store.now();
        return obj("data", s.promos.stream().filter(p -> p.start() <= now && now <= p.end()).map(p -> obj("id", p.id(), "title", p.title(), "content", p.content(),
                "image", image("promo-" + p.id()), "start_date", Store.stamp(p.start()), "end_date", Store.stamp(p.end()))).toList());
    }

    private Object cmsData(Req r) {
        List<Object> contacts = new ArrayList<>();
        for (String[] c : s.contacts) if (stub.whatsappForgot || !c[0].equals("whatsapp_forgot")) contacts.add(obj("key", c[0], "label", c[0].replace('_', ' '), "value", c[1], "img", base + "img/contact-" + c[0] + ".png"));
        String scrolling = s.announcements.stream().filter(a -> a.end() > Store.now()).map(Store.Announcement::content).collect(Collectors.joining("   |   "));
        return obj("contact_us", contacts,
                "live_chat_url", List.of(obj("key", "live_chat", "label", "Live Chat", "value", base + "pages/live-chat", "url", base + "pages/live-chat", "img", base + "img/live-chat.png", "is_active", true),
                        obj("key", "telegram", "label", "Telegram", "value", s.contacts[3][1], "img", base + "img/telegram.png", "is_active", false)),
                "about_us_url", base + "pages/about", "privacy_url", base + "pages/privacy", "terms_url", base + "pages/terms", "scrolling_message", scrolling);
    }

    private Object home(Req r) {
        Store.User u = maybe(r);
        long now = Store.now();
        return obj("banners", s.promos.stream().filter(p -> p.end() > now).map(p -> base + "img/promo-" + p.id() + ".png").toList(),
                "announcements", s.announcements.stream().filter(a -> a.end() > now).map(a -> obj("id", a.id(), "type", a.type(), "content", a.content(),
                        "image", image("announcement-" + a.id()), "video", a.video(), "end_date", Store.stamp(a.end()), "countdown", a.end() - now < 86400 * 7,
                        "timestamp", a.end())).toList(),
                "user_data", u == null ? null : userJson(u));
    }

    private Object partnerships(Req r) {
        return obj("partnerships", s.partnerships.stream().map(p -> obj("id", p.id(), "name", p.name(), "type", p.type(),
                "link_url", base + "pages/partner-" + p.key(), "image_url", base + "img/partner-" + p.key() + ".png")).toList());
    }

    private Object drawerNav(Req r) {
        // "product" is the key the app reads (HomeViewModel: "partnership" opens the partners, a demo_url the play/demo choice).
        return obj("drawer_nav_list", obj("products", s.drawerProducts.stream().map(p -> obj("id", p.id(), "key", p.key(), "product", p.key(), "name", p.name(), "type", p.type(),
                        "hot", p.hot(), "background", base + "img/bg-" + p.key() + ".png", "logo", base + "img/logo-" + p.key() + ".png", "url", base + "pages/" + p.key(),
                        "demo_url", p.type().equals("game") ? base + "pages/" + p.key() + "-demo" : null)).toList(),
                "others", s.otherUrls.entrySet().stream().map(e -> obj("key", e.getKey(), "url", base + "pages/" + e.getValue())).toList()));
    }

    // ================= affiliate =================
    private Object referral(Store.User u) {
        return obj("referrer_link", link(u), "ref_code", u.refCode, "referral_code", u.refCode, "custom_name", u.customName,
                "downline_count", s.downlines(u).size());
    }

    private Object referralCustomName(Req r) {
        Store.User u = me(r);
        String code = blankToNull(r.str("referral_code", "referralCode"));
        if (code != null && !code.equalsIgnoreCase(u.refCode) && !code.equalsIgnoreCase(u.customName)) throw ApiError.bad("referral_code", "The referral code is not yours.");
        String name = r.need("custom_name", "custom name", "custom_name", "customName");
        if (!name.matches("[A-Za-z0-9_]{4,20}")) throw ApiError.bad("custom_name", "Use 4 to 20 letters, digits or underscores.");
        Store.User other = s.byRefCode(name);
        if (other != null && other != u) throw ApiError.bad("custom_name", "This name is already taken.");
        u.customName = name;
        r.message = "Referral name updated.";
        return null;
    }

    // ---- tr (R9) ----
    /** A member of mine named by its encoded id gets the custom name; any other code is my own referral code (referralCustomName). */
    private Object memberCustomName(Req r) {
        Store.User u = me(r);
        Store.User t = s.userById(Store.decode("user", r.str("referral_code", "referralCode")));
        if (t == null || t == u || !Objects.equals(t.ref, u.id)) return referralCustomName(r);
        String name = r.need("custom_name", "custom name", "custom_name", "customName");
        if (!name.matches("[A-Za-z0-9_]{4,20}")) throw ApiError.bad("custom_name", "Use 4 to 20 letters, digits or underscores.");
        Store.User other = s.byRefCode(name);
        if (other != null && other != t) throw ApiError.bad("custom_name", "This name is already taken.");
        t.customName = name;
        r.message = t.username + " is now called " + name + ".";
        return null;
    }

    private Object getCommPlan(Req r) {
        Store.User u = me(r);
        return obj("affiliate_group_datas", groupsOf(u), "referrer_link", link(u), "comm_rate", Store.rate(s.group(u.groupId)),
                "side_comm_rates", sideRates());
    }

    private Object commPlanMasterData(Req r) {
        Store.User u = me(r);
        // condition_data is one text (AddCommPlanMasterDataCover reads a String): the conditions the plan must meet.
        return obj("data", sideRates(), "condition_data", "Commission rate 0 to " + OrderText.fmt(s.providers.stream().mapToDouble(Store.Provider::defaultComm).max().orElse(0))
                        + "%; plan name up to 20 characters.",
                "user_data", obj("username", u.username, "comm_rate", Store.rate(s.group(u.groupId)), "plan_count", groupsOf(u).size()));
    }

    private List<Object> sideRates() {
        return s.providers.stream().map(p -> (Object) obj("title", p.name(), "value", p.key(), "default_comm", p.defaultComm())).toList();
    }

    private Object addCommPlan(Req r) {
        Store.User u = me(r);
        String name = r.need("name", "name", "name");
        if (name.length() > 20) throw ApiError.bad("name", "The name may not be longer than 20 characters.");
        if (s.groups.stream().anyMatch(g -> g.ownerId == u.id && g.name.equalsIgnoreCase(name))) throw ApiError.bad("name", "This plan name is already used.");
        String comm = r.need("comm_rate", "commission rate", "comm_rate"); // a number, or a JSON list of {value, comm_rate}
        double max = s.providers.stream().mapToDouble(Store.Provider::defaultComm).max().orElse(0);
        List<Double> rates = new ArrayList<>();
        try { rates.add(Double.parseDouble(comm)); } catch (NumberFormatException e) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"comm_rate\"\\s*:\\s*\"?(-?[0-9.]+)").matcher(comm);
            while (m.find()) rates.add(Double.parseDouble(m.group(1)));
        }
        if (rates.isEmpty() || rates.stream().anyMatch(v -> v < 0 || v > max))
            throw ApiError.bad("comm_rate", "The commission rate must be between 0 and " + OrderText.fmt(max) + ".");
        s.addGroup(u.id, name, "turnover_two", "Commission plan " + name, comm, false); // members moved here see the turnover hub
        r.message = "Commission plan added.";
        return null;
    }

    private Object updateMemberAffGroup(Req r) {
        Store.User u = me(r);
        Store.Group g = s.group(Store.decode("group", r.need("aff_group", "affiliate group", "aff_group")));
        if (g == null || g.ownerId != u.id) throw ApiError.bad("aff_group", "Unknown affiliate group.");
        s.groups.stream().filter(x -> x.ownerId == u.id).forEach(x -> x.isDefault = x == g);
        r.message = "New members will join " + g.name + ".";
        return null;
    }

    private Object changeAffGroup(Req r) {
        Store.User u = me(r);
        Store.User t = s.userById(Store.decode("user", r.need("encoded_user", "member", "encoded_user")));
        if (t == null || !Objects.equals(t.ref, u.id)) throw ApiError.bad("encoded_user", "Member not found.");
        Store.Group g = s.group(Store.decode("group", r.need("affiliate_group", "affiliate group", "affiliate_group")));
        if (g == null || g.ownerId != u.id) throw ApiError.bad("affiliate_group", "Unknown affiliate group.");
        t.groupId = g.id;
        r.message = t.username + " moved to " + g.name + ".";
        return null;
    }

    private Object addNewMember(Req r) {
        Store.User u = me(r);
        String mobile = Store.digits(r.need("mobile", "mobile", "mobile"));
        checkNewMobile(mobile, "mobile");
        String name = r.need("name", "name", "name");
        String pw = checkPassword(r.need("password", "password", "password"), null, "password");
        String email = checkNewEmail(r.str("email"));
        Store.Group g = s.group(Store.decode("group", r.str("affiliate_group")));
        Store.User m = s.addUser(name, null, mobile, email, pw, u.currency, u.id, g != null && g.ownerId == u.id ? g.id : 0);
        r.message = "Member " + m.username + " added.";
        return null;
    }

    private Object downlineList(Req r) {
        Store.User u = me(r);
        LocalDate[] range = range(r.str("fdate"), r.str("tdate"));
        String kw = blankToNull(r.str("username")) == null ? null : r.str("username").trim().toLowerCase();
        List<Map<String, Object>> all = s.downlines(u).stream()
                .filter(d -> kw == null || d.username.toLowerCase().contains(kw) || d.name.toLowerCase().contains(kw))
                .filter(d -> inRange(range, d.createdAt))
                .sorted(Comparator.comparingLong((Store.User d) -> d.createdAt).thenComparingInt(d -> d.id).reversed())
                .map(d -> obj("user_id", Store.encodeUser(d.id), "username", d.username, "name", d.name,
                        "affiliate_group_name", s.group(d.groupId) == null ? "" : s.group(d.groupId).name, "affiliate_group_id", d.groupId,
                        "created_date", Store.stamp(d.createdAt), "last_deposit_date", d.lastDepositAt == null ? "-" : Store.stamp(d.lastDepositAt)))
                .toList();
        Map<String, Object> m = paged(r, all, "data"); // plus the rest of a Laravel paginator
        int page = (int) m.get("current_page"), per = (int) m.get("per_page"), last = (int) m.get("last_page"), to = Math.min(all.size(), page * per);
        String path = base + "api/v1/downline-list";
        List<Object> links = new ArrayList<>(List.of(obj("url", page > 1 ? path + "?page=" + (page - 1) : null, "label", "&laquo; Previous", "active", false)));
        for (int i = 1; i <= last; i++) links.add(obj("url", path + "?page=" + i, "label", String.valueOf(i), "active", i == page));
        links.add(obj("url", page < last ? path + "?page=" + (page + 1) : null, "label", "Next &raquo;", "active", false));
        m.putAll(obj("first_page_url", path + "?page=1", "last_page_url", path + "?page=" + last, "links", links, "path", path,
                "from", to >= (page - 1) * per + 1 ? (page - 1) * per + 1 : null, "to", to >= (page - 1) * per + 1 ? to : null,
                "next_page_url", page < last ? path + "?page=" + (page + 1) : null, "prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null));
        return obj("referral_user_list", m);
    }

    private Object affiliateSummary(Req r) {
        Store.User u = me(r);
        LocalDate[] range = range(r.str("fdate"), r.str("tdate"));
        List<Store.User> downs = s.downlines(u);
        double bet = 0, comm = 0;
        for (Store.Order o : downlineOrders(u, range)) { bet += o.amount; comm += o.amount * Store.rate(s.group(s.userById(o.userId).groupId)) / 100; }
        return obj("summary_data", List.of(obj("label", "Total Downlines", "value", downs.size()),
                obj("label", "New Downlines", "value", downs.stream().filter(d -> inRange(range, d.createdAt)).count()),
                obj("label", "Total Bet", "value", money(bet)), obj("label", "Total Commission", "value", money(comm))));
    }

    private Object affiliateCommission(Req r) {
        Store.User u = me(r);
        List<Map<String, Object>> all = new ArrayList<>();
        double total = 0;
        for (Store.Order o : downlineOrders(u, range(r.str("fdate"), r.str("tdate")))) {
            Store.User d = s.userById(o.userId);
            double rate = Store.rate(s.group(d.groupId)), c = money(o.amount * rate / 100);
            total += c;
            all.add(obj("id", o.id, "date", Store.stamp(o.createdAt), "order_id", o.orderNo, "username", d.username, "bet_amount", o.amount, "comm_rate", rate, "commission", c,
                    // the row as BonusCommissionFragment reads it
                    "transaction_type", "Commission " + o.orderNo + " (" + d.username + ")", "created_at", Store.stamp(o.createdAt), "status", "approved", "amount", c));
        }
        return obj("commission_records", paged(r, all, "bonus_commission_list"), "total_commission", money(total));
    }

    private List<Store.Order> downlineOrders(Store.User u, LocalDate[] range) {
        return s.orders.stream().filter(o -> o.status.equals("active") && inRange(range, o.createdAt) && Objects.equals(s.userById(o.userId).ref, u.id))
                .sorted(Comparator.comparingLong((Store.Order o) -> o.createdAt).thenComparingInt(o -> o.id).reversed()).toList();
    }
    private List<Object> groupsOf(Store.User u) { return s.groups.stream().filter(g -> g.ownerId == u.id).map(g -> (Object) groupJson(g)).toList(); }
    private String link(Store.User u) { return base + "r/" + (u.customName != null ? u.customName : u.refCode); }

    // ================= pages served beside the API =================
    /** HTML for /pages/<name>, /pay/<depositId> (completes a gateway deposit) and /r/<referral code>; null if unknown. */
    String page(String path) {
        String[] p = path.substring(1).split("/", 2);
        String name = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "pages" -> {
                String[] page = s.pages.get(name);
                if (page != null) return html(page[0], page[1]);
                String[] game = name.endsWith("-demo") ? s.pages.get(name.substring(0, name.length() - 5)) : null;
                if (game != null) return html(game[0] + " (demo)", "Play for free: " + game[1]);
                return s.partnerships.stream().filter(x -> ("partner-" + x.key()).equals(name)).findFirst()
                        .map(x -> html(x.name(), "Partner page of " + x.name() + ".")).orElse(null);
            }
            case "pay" -> {
                Store.Tx d = s.txs.stream().filter(t -> t.kind.equals("deposit") && t.gateway != null && String.valueOf(t.id).equals(name)).findFirst().orElse(null);
                if (d == null) return null;
                Store.User u = s.userById(d.userId);
                boolean fresh = d.status.equals("pending");
                if (fresh) s.approve(d);
                return html("Payment " + (fresh ? "received" : "already completed"), d.bankName + ": " + u.currency + " " + OrderText.fmt(d.amount)
                        + ". Wallet balance: " + u.currency + " " + OrderText.fmt(u.balance) + ".");
            }
            case "r" -> {
                Store.User u = s.byRefCode(name);
                return u == null ? null : html("Join Master4D", "Register with referral code " + u.refCode + " (invited by " + u.username + ").");
            }
            default -> { return null; }
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1><p>" + esc(body) + "</p></body></html>";
    }
    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    // ================= JSON views =================
    private Map<String, Object> userCover(Store.User u, String token) {
        return obj("access_token", token, "currency", u.currency, "random_code", Store.randomHex(8), "user_id", u.id, "username", u.username,
                "mobile", u.mobile, "select_package_flag", u.selectPackage, "user", userJson(u), "balance", u.balance);
    }

    private Map<String, Object> userJson(Store.User u) {
        Store.Group g = s.group(u.groupId);
        Store.Rank rank = s.ranks.stream().filter(k -> k.id() == u.rank).findFirst().orElse(s.ranks.get(0));
        String country = s.currencies.stream().filter(c -> u.currency.equals(c.get("currency"))).map(c -> (String) c.get("country")).findFirst().orElse("MY");
        return obj("id", u.id, "username", u.username, "name", u.name, "email", u.email, "mobile", u.mobile, "dob", u.dob, "gender", u.gender,
                "currency", u.currency, "lang", u.lang, "country", country, "status", "active", "user_type", "member", "rank", u.rank, "package", rank.name(),
                "ref", u.ref == null ? 0 : u.ref, "ref_code", u.refCode, "referral_source", u.ref == null ? "" : "referral",
                "affiliate_group_id", String.valueOf(u.groupId), "affiliate_group_type", g == null ? "normal" : g.type,
                "auto_transfer", 0, "benefit_setting", "", "custom_benefit", "", "additional_settings", "", "legend_status", "0",
                "manual_verified", 0, "manual_verified_by", 0, "mobile_verified_at", u.mobile.isEmpty() ? null : Store.stamp(u.createdAt),
                "email_verified_at", null, "mobile_verification_code", null, "login_api_token", null, "browser", "app", "os", "android",
                "first_deposit_date", u.firstDepositAt == null ? null : Store.stamp(u.firstDepositAt),
                "last_deposit_date", u.lastDepositAt == null ? null : Store.stamp(u.lastDepositAt),
                "last_login_at", u.lastLoginAt == 0 ? null : Store.stamp(u.lastLoginAt), "last_login_ip", "127.0.0.1",
                "created_at", Store.stamp(u.createdAt), "updated_at", Store.stamp(u.createdAt));
    }

    private Map<String, Object> bankJson(Store.Bank b) {
        return obj("id", b.id, "user_id", b.userId, "bank_name", b.bankName, "bank_holder_name", b.holder, "bank_acc_no", b.accNo,
                "currency", b.currency, "status", "active", "remark", "", "created_at", Store.stamp(b.createdAt), "updated_at", Store.stamp(b.createdAt));
    }

    private List<Object> bankOptions(Store.User u) {
        List<String> names = s.bankOptions.getOrDefault(u.currency, List.of());
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) out.add(obj("id", String.valueOf(i + 1), "name", names.get(i)));
        return out;
    }

    private Map<String, Object> groupJson(Store.Group g) {
        String enc = Store.encodeGroup(g.id);
        Store.User owner = s.userById(g.ownerId);
        return obj("id", g.id, "encoded_id", enc, "name", g.name, "group_type", g.type, "group_description", g.description,
                "comm_rate", g.commRate, "default", g.isDefault,
                "comm_rate_data", s.providers.stream().map(p -> (Object) obj("title", p.name(), "value", p.key(), "default_comm", Store.rate(g, p.key()))).toList(), "link", owner == null ? null : link(owner) + "?group=" + enc,
                "member_count", s.users.stream().filter(x -> x.groupId == g.id).count());
    }

    private Map<String, Object> poolJson(Store.Pool p) {
        return obj("id", p.code(), "code", p.code(), "name", p.name(), "category", p.category(), "has_3pm", p.threePm(),
                "img_enable", base + "img/pool-" + p.code() + ".png", "img_disable", base + "img/pool-" + p.code() + "-off.png", "img_url", base + "img/pool-" + p.code() + ".png");
    }

    private Map<String, Object> image(String name) {
        String url = base + "img/" + name + ".png";
        return obj("alt", name, "desktop", url, "mobile", url, "image_url", url);
    }

    /** One order, in the union of the BetCover / BetTwoData / ReBetCover / HistoryData names the app reads. */
    private Map<String, Object> orderJson(Store.Order o) {
        List<String> names = o.poolCodes.stream().map(c -> s.pool(c) == null ? c : s.pool(c).name()).toList();
        LocalDate first = LocalDate.parse(o.dates.get(0));
        return obj("id", String.valueOf(o.id), "string_id", String.valueOf(o.id), "order_id", o.orderNo, "id_label", o.orderNo, "type", "bet",
                "product_type", new String[]{"Bet 1", "Bet 2", "Bet 3"}[o.betType], "status", o.status, "status_type", 0, "user_id", o.userId,
                "amount", o.amount, "amount_double", o.amount, "bet_amount", o.amount, "api_bet_amount", o.amount,
                "timestamp", o.createdAt, "created_at_timestamp", o.createdAt, "created_timestamp", o.createdAt, "created_at", Store.stamp(o.createdAt),
                "bet_date_timestamp", Store.epochOf(first, 12), "bet_date_time_format", o.dates.get(0), "bet_dates", o.dates,
                "round_data", o.roundData, "custom_round_data", o.customRoundData, "round_provider_list", names, "pool_codes", o.poolCodes,
                "provider_id", o.providerId, "jackpot_bet_data", receipt(o, names));
    }

    /** The receipt text the app shows, copies, shares and prints: order, draw dates, pools, each number with its amounts, total. */
    private static String receipt(Store.Order o, List<String> pools) {
        StringBuilder b = new StringBuilder("Order " + o.orderNo + "\nDraw " + String.join(", ", o.dates) + "\nPools " + String.join(", ", pools));
        if (o.customRoundData != null) b.append("\n").append(o.customRoundData.trim());
        else if (o.roundData != null && o.roundData.isJsonArray()) for (JsonElement e : o.roundData.getAsJsonArray()) {
            JsonObject round = e.getAsJsonObject();
            b.append("\n").append(round.has("number") ? round.get("number").getAsString() : "?");
            if (round.has("bet_type")) amountsText(round.get("bet_type"), b);
        }
        b.append("\nTotal ").append(OrderText.fmt(o.amount));
        if (!o.status.equals("active")) b.append("\n").append(o.status.toUpperCase());
        return b.toString();
    }
    private static void amountsText(JsonElement e, StringBuilder b) {
        if (e == null || !e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> k : e.getAsJsonObject().entrySet()) {
            if (k.getValue().isJsonObject()) amountsText(k.getValue(), b);
            else if (k.getValue().isJsonPrimitive() && !k.getValue().getAsString().isBlank()) b.append(" ").append(k.getKey().toUpperCase()).append(" ").append(k.getValue().getAsString());
        }
    }

    private Map<String, Object> txJson(Store.Tx t) {
        return obj("id", t.id, "order_id", t.ref, "id_label", (t.kind.equals("wallet") ? "TX" : t.kind.substring(0, 1).toUpperCase()) + t.id,
                "type", t.type, "transaction_type", t.transactionType, "status", t.status, "status_type", t.statusType,
                "amount", t.amount, "amount_double", t.amount, "bank_name", t.bankName, "bank_acc_no", t.bankAccNo, "bank_holder_name", t.bankHolder,
                "admin_remark", t.remark, "target_number", t.target, "created_at", Store.stamp(t.createdAt), "timestamp", t.createdAt,
                "created_at_timestamp", t.createdAt);
    }

    // ================= helpers =================
    private String checkPassword(String pw, String confirm, String field) {
        if (pw.length() < 6) throw ApiError.bad(field, "The password must be at least 6 characters.");
        if (confirm != null && !confirm.equals(pw)) throw ApiError.bad(field + "_confirmation", "The password confirmation does not match.");
        return pw;
    }

    private void checkNewMobile(String mobile, String field) {
        if (mobile.length() < 8 || mobile.length() > 15) throw ApiError.bad(field, "Please enter a valid mobile number.");
        if (s.users.stream().anyMatch(u -> u.mobile.equals(mobile))) throw ApiError.bad(field, "The mobile number has already been taken.");
    }

    private String checkNewEmail(String email) {
        if (email == null || email.isBlank()) return null;
        String e = email.trim();
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.bad("email", "The email must be a valid email address.");
        if (s.users.stream().anyMatch(u -> e.equalsIgnoreCase(u.email))) throw ApiError.bad("email", "The email has already been taken.");
        return e;
    }

    private String currencyFor(String mobileCode, String cur) {
        for (Map<String, Object> c : s.currencies) if (!mobileCode.isEmpty() && mobileCode.equals(c.get("mobile_code"))) return (String) c.get("currency");
        for (Map<String, Object> c : s.currencies) if (c.get("currency").equals(cur)) return cur;
        return "MYR";
    }

    /** The "amount" field, checked against min and max; balanceLimit says max is the wallet balance. */
    private double amount(Req r, double min, double max, boolean balanceLimit) {
        double a = r.num("amount");
        if (Double.isNaN(a) || a <= 0) throw ApiError.bad("amount", "Please enter an amount.");
        if (a < min) throw ApiError.bad("amount", "The minimum amount is " + OrderText.fmt(min) + ".");
        if (a > max) throw ApiError.bad("amount", balanceLimit ? "Insufficient balance." : "The maximum amount is " + OrderText.fmt(max) + ".");
        return money(a);
    }

    private Store.Bank userBank(Store.User u, String id) {
        return id == null ? null : s.banksOf(u).stream().filter(b -> String.valueOf(b.id).equals(id.trim())).findFirst().orElse(null);
    }

    private static JsonElement parseJson(String s) {
        if (s == null || s.isBlank()) return null;
        try { return JsonParser.parseString(s); } catch (RuntimeException e) { return null; }
    }
    private static String blankToNull(String v) { return v == null || v.isBlank() ? null : v.trim(); }
    static LocalDate parseDay(String v) {
        String t = v.trim();
        for (String f : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy/MM/dd"})
            try { return LocalDate.parse(t, java.time.format.DateTimeFormatter.ofPattern(f)); } catch (DateTimeParseException ignored) { }
        return null;
    }

    /** fdate/tdate as a closed day range; either may be blank; swapped when given backwards (the app sends them in either order). */
    private static LocalDate[] range(String f, String t) {
        LocalDate a = f == null || f.isBlank() ? null : parseDay(f), b = t == null || t.isBlank() ? null : parseDay(t);
        if (f != null && !f.isBlank() && a == null) throw ApiError.bad("fdate", "The from date is not a valid date.");
        if (t != null && !t.isBlank() && b == null) throw ApiError.bad("tdate", "The to date is not a valid date.");
        if (a != null && b != null && a.isAfter(b)) return new LocalDate[]{b, a};
        return new LocalDate[]{a, b};
    }

    private static boolean inRange(LocalDate[] range, long epoch) {
        LocalDate d = LocalDate.parse(Store.day(epoch));
        return (range[0] == null || !d.isBefore(range[0])) && (range[1] == null || !d.isAfter(range[1]));
    }

    /** One page of a list (query page, item_per_page; default 10 per page) with its paging numbers. */
    private static Map<String, Object> paged(Req r, List<?> all, String key) {
        int per = Math.max(1, Math.min(100, r.integer("item_per_page", 10))), page = Math.max(1, r.integer("page", 1));
        int from = Math.min(all.size(), (page - 1) * per);
        return obj(key, all.subList(from, Math.min(all.size(), from + per)), "current_page", page, "per_page", per, "total", all.size(),
                "last_page", Math.max(1, (all.size() + per - 1) / per));
    }
}
