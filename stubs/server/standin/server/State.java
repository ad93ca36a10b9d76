// Stand-in for the app's merchant server: its state, seeded from stubs/server/seed.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in knows: one merchant account with its records, the other merchants of the
 * ranking, the issued tokens and the SMS codes sent. Callers hold its monitor while they use it.
 */
public final class State {

    public static final String CHANNEL_WECHAT = "WX_XCX";
    public static final String CHANNEL_ALIPAY = "ALIPAY_XCX";

    /** A QR payment; status -1 failed, 0 and 1 unpaid, 2 paid. */
    public record Payment(String orderNo, String account, String channel, long amountFen, int status, LocalDateTime at) {
        boolean paid() {
            return status == 2;
        }
    }

    /** The merchant's share of a mall order by a bound customer; status 0 pending, 1 arrived, 2 refunded. */
    public record Share(String account, long orderFen, long amountFen, int status, LocalDateTime at) {
    }

    /** A rebate of the subsidy campaign; status 0 pending, 1 arrived, 2 expired. */
    public record Rebate(String account, long amountFen, int status, LocalDateTime at) {
    }

    /** A change of the balance: positive in, negative out. */
    public record BalanceChange(String description, long amountFen, LocalDateTime at) {
    }

    /** A withdrawal; way is alipay, wechat or bank, target the account or card it went to. */
    public record Withdrawal(String way, String target, String description, long amountFen, LocalDateTime at) {
    }

    /** A bank card; applyStatus 0 waits for its SMS code, 1 is bound. */
    public record BankCard(String guid, String cardNo, String holder, String idCard, String gateId, String tradeNo,
                           int applyStatus, boolean deleted, LocalDateTime createdAt, LocalDateTime passedAt) {
        boolean active() {
            return applyStatus == 1 && !deleted;
        }
    }

    /** Income of another merchant on one day, for the ranking. */
    public record Income(LocalDate day, long amountFen) {
    }

    public record OtherMerchant(String mchId, String name, String logo, List<Income> incomes) {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Path seedFile;

    String phone;
    String loginPassword;
    String paymentPassword;
    String name;
    String mchId;
    String logo;
    String payQrCode;
    String ruleDesc;
    long balanceFen;
    LocalDateTime rebateEnd;
    String alipayName;
    String alipayIdentity;
    String wechatOpenId;
    String registrationId;
    String pushPlatform;
    boolean cancelled;

    final Set<String> customers = new HashSet<>();
    final List<Payment> payments = new ArrayList<>();
    final List<Share> shares = new ArrayList<>();
    final List<Rebate> rebates = new ArrayList<>();
    final List<BalanceChange> balanceChanges = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<BankCard> cards = new ArrayList<>();
    final List<OtherMerchant> otherMerchants = new ArrayList<>();
    final Map<String, String> images = new LinkedHashMap<>();
    final Set<String> usedWechatCodes = new HashSet<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    JsonObject appVersion;

    State(Path seedFile) {
        this.seedFile = seedFile;
    }

    void reseed() {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seedFile.toAbsolutePath(), e);
        }
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        JsonObject m = seed.getAsJsonObject("merchant");
        phone = m.get("phone").getAsString();
        loginPassword = m.get("password").getAsString();
        paymentPassword = text(m, "paymentPassword");
        name = m.get("name").getAsString();
        mchId = m.get("mchId").getAsString();
        logo = FileSite.imageUrl(m.get("logo").getAsString());
        payQrCode = FileSite.imageUrl(m.get("payQrCode").getAsString());
        ruleDesc = m.get("ruleDesc").getAsString();
        balanceFen = m.get("balanceFen").getAsLong();
        rebateEnd = today.plusDays(m.get("rebateEndDaysAhead").getAsLong()).atTime(LocalTime.of(23, 59, 59));
        alipayName = text(m, "alipayName");
        alipayIdentity = text(m, "alipayIdentity");
        wechatOpenId = text(m, "wechatOpenId");
        registrationId = null;
        pushPlatform = null;
        cancelled = false;

        customers.clear();
        seed.getAsJsonArray("customers").forEach(c -> customers.add(c.getAsString()));
        payments.clear();
        for (JsonObject p : objects(seed, "payments")) {
            LocalDateTime at = when(p, now);
            payments.add(new Payment(orderNo(at), customer(p), p.get("channel").getAsString(),
                    p.get("amountFen").getAsLong(), p.get("status").getAsInt(), at));
        }
        shares.clear();
        for (JsonObject s : objects(seed, "shares")) {
            shares.add(new Share(customer(s), s.get("orderFen").getAsLong(), s.get("amountFen").getAsLong(),
                    s.get("status").getAsInt(), when(s, now)));
        }
        rebates.clear();
        for (JsonObject r : objects(seed, "rebates")) {
            rebates.add(new Rebate(customer(r), r.get("amountFen").getAsLong(), r.get("status").getAsInt(), when(r, now)));
        }
        cards.clear();
        for (JsonObject c : objects(seed, "bankCards")) {
            LocalDateTime at = when(c, now);
            String cardNo = c.get("cardNo").getAsString();
            cards.add(new BankCard(c.get("guid").getAsString(), cardNo, c.get("holder").getAsString(),
                    c.get("idCard").getAsString(), MoneyApi.gateId(cardNo), tradeNo(at), 1, false, at, at));
        }
        balanceChanges.clear();
        for (JsonObject c : objects(seed, "balanceChanges")) {
            balanceChanges.add(new BalanceChange(c.get("description").getAsString(), c.get("amountFen").getAsLong(), when(c, now)));
        }
        withdrawals.clear();
        for (JsonObject w : objects(seed, "withdrawals")) {
            String way = w.get("way").getAsString();
            String target = switch (way) {
                case "alipay" -> alipayIdentity;
                case "bank" -> card(w.get("card").getAsString()).cardNo();
                default -> throw new IllegalStateException("seed withdrawal way " + way);
            };
            Withdrawal withdrawal = new Withdrawal(way, target, w.get("description").getAsString(),
                    w.get("amountFen").getAsLong(), when(w, now));
            withdrawals.add(withdrawal);
            balanceChanges.add(new BalanceChange(MoneyApi.withdrawalSource(withdrawal), -withdrawal.amountFen(), withdrawal.at()));
        }
        otherMerchants.clear();
        for (JsonObject o : objects(seed, "otherMerchants")) {
            List<Income> incomes = new ArrayList<>();
            for (JsonElement i : o.getAsJsonArray("incomes")) {
                JsonArray pair = i.getAsJsonArray();
                incomes.add(new Income(today.minusDays(pair.get(0).getAsLong()), pair.get(1).getAsLong()));
            }
            otherMerchants.add(new OtherMerchant(o.get("mchId").getAsString(), o.get("name").getAsString(),
                    FileSite.imageUrl(o.get("logo").getAsString()), incomes));
        }
        images.clear();
        seed.getAsJsonObject("images").entrySet().forEach(e -> images.put(e.getKey(), e.getValue().getAsString()));
        appVersion = seed.getAsJsonObject("appVersion");
        usedWechatCodes.clear();
        tokens.clear();
        smsCodes.clear();
    }

    String issueToken() {
        String token = randomHex(32);
        tokens.put(token, phone);
        return token;
    }

    boolean knows(String token) {
        return token != null && tokens.containsKey(token);
    }

    void revokeTokens() {
        tokens.values().removeIf(phone::equals);
    }

    /** Sends a fresh code for phone and purpose; the log line stands for the phone's inbox. */
    void sendSms(String to, String purpose, int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(RANDOM.nextInt(10));
        }
        smsCodes.put(to + "|" + purpose, code.toString());
        System.out.println("[merchant stand-in] SMS to " + to + " (" + purpose + "): " + code);
    }

    String lastSms(String to, String purpose) {
        return smsCodes.get(to + "|" + purpose);
    }

    /** True when code is the one sent for phone and purpose; a matching code is used up. */
    boolean takeSms(String to, String purpose, String code) {
        String key = to + "|" + purpose;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    void changeBalance(String description, long deltaFen, LocalDateTime at) {
        balanceFen += deltaFen;
        balanceChanges.add(new BalanceChange(description, deltaFen, at));
    }

    BankCard card(String guid) {
        return cards.stream().filter(c -> c.guid().equals(guid)).findFirst()
                .orElseThrow(() -> new IllegalStateException("seed has no card " + guid));
    }

    void replace(BankCard before, BankCard after) {
        cards.set(cards.indexOf(before), after);
    }

    /** The first paid QR payment of each customer, newest first: when the customer got bound. */
    List<Payment> firstPayments() {
        Map<String, Payment> first = new HashMap<>();
        for (Payment p : payments) {
            if (p.paid()) {
                first.merge(p.account(), p, (a, b) -> a.at().isBefore(b.at()) ? a : b);
            }
        }
        List<Payment> list = new ArrayList<>(first.values());
        list.sort(Comparator.comparing(Payment::at).reversed());
        return list;
    }

    static String randomHex(int length) {
        StringBuilder s = new StringBuilder();
        while (s.length() < length) {
            s.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return s.toString();
    }

    static String tradeNo(LocalDateTime at) {
        return "T" + at.format(Call.COMPACT) + RANDOM.nextInt(10_000, 100_000);
    }

    private static String orderNo(LocalDateTime at) {
        return "QR" + at.format(Call.COMPACT) + RANDOM.nextInt(10_000, 100_000);
    }

    private String customer(JsonObject record) {
        String account = record.get("account").getAsString();
        if (!customers.contains(account)) {
            throw new IllegalStateException("seed record of unknown customer " + account);
        }
        return account;
    }

    /**
     * The seed time of a record: days before today at a time of day. Today's times are scaled into
     * the part of today already past, so no record lies in the future and their order holds.
     */
    private static LocalDateTime when(JsonObject record, LocalDateTime now) {
        long daysAgo = record.get("daysAgo").getAsLong();
        LocalTime time = LocalTime.parse(record.get("time").getAsString());
        if (daysAgo == 0) {
            double pastOfToday = now.toLocalTime().toNanoOfDay() / (double) LocalTime.MAX.toNanoOfDay();
            time = LocalTime.ofNanoOfDay((long) (time.toNanoOfDay() * pastOfToday));
        }
        return now.toLocalDate().minusDays(daysAgo).atTime(time);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }
}
