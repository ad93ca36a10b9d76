// Stand-in for the app's merchant server: the wallet endpoints (balance changes, withdrawals, bank cards).
package standin.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.server.Call.Refusal;
import standin.server.State.BalanceChange;
import standin.server.State.BankCard;
import standin.server.State.Withdrawal;

import static standin.server.Call.obj;

/** Balance changes, withdrawals and bank cards; amounts answered in yuan. */
final class MoneyApi {

    private static final DateTimeFormatter MONTH_TITLE = DateTimeFormatter.ofPattern("yyyy年MM月");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Bank codes (as the app's bank table names them) by the first six digits of a card number. */
    private static final Map<String, String> CARD_BINS = Map.ofEntries(
            Map.entry("622202", "ICBC"), Map.entry("621226", "ICBC"), Map.entry("620200", "ICBC"),
            Map.entry("621700", "CCB"), Map.entry("622700", "CCB"), Map.entry("436742", "CCB"),
            Map.entry("622848", "ABC"), Map.entry("622845", "ABC"),
            Map.entry("621661", "BOC"), Map.entry("456351", "BOC"),
            Map.entry("622588", "CMB"), Map.entry("621483", "CMB"),
            Map.entry("621799", "PSBC"), Map.entry("622188", "PSBC"),
            Map.entry("622262", "COMM"), Map.entry("601428", "COMM"));

    private MoneyApi() {
    }

    static void register(MerchantServer.Routes routes) {
        routes.get("mchMgr/getMchBalanceChangeRecord", MoneyApi::balanceChanges);
        routes.get("mchMgr/getWithdrawalRecord", MoneyApi::withdrawalRecords);
        routes.post("mchMgr/withdrawal", MoneyApi::withdrawToAccount);
        routes.post("mchMgr/withdrawalV2", MoneyApi::withdrawToCard);
        routes.get("mchMgr/getBankList", MoneyApi::bankCards);
        routes.post("mchMgr/bindPersonalBankApply", MoneyApi::applyForCard);
        routes.post("mchMgr/bindPersonalBankConfirm", MoneyApi::confirmCard);
        routes.post("mchMgr/unBindPersonalMchBank", MoneyApi::unbindCard);
    }

    /** The bank code of a card number, or null when its bank is not known. */
    static String gateId(String cardNo) {
        return cardNo.length() < 6 ? null : CARD_BINS.get(cardNo.substring(0, 6));
    }

    /** How a withdrawal reads in the balance changes. */
    static String withdrawalSource(Withdrawal w) {
        return switch (w.way()) {
            case "alipay" -> "提现到支付宝";
            case "wechat" -> "提现到微信";
            default -> "提现到银行卡(尾号" + w.target().substring(w.target().length() - 4) + ")";
        };
    }

    private record ChangeRow(BalanceChange change, long remainingFen) {
    }

    /**
     * A page of balance changes, newest first, in month groups whose income and payment sums cover
     * the whole month; total is the number of changes on the page.
     */
    private static Object balanceChanges(Call call) {
        State s = call.state;
        List<BalanceChange> newest = new ArrayList<>(s.balanceChanges);
        newest.sort(Comparator.comparing(BalanceChange::at).reversed());
        List<ChangeRow> rows = new ArrayList<>();
        long remaining = s.balanceFen;
        for (BalanceChange c : newest) {
            rows.add(new ChangeRow(c, remaining));
            remaining -= c.amountFen();
        }
        List<ChangeRow> page = call.page(rows);
        List<Map<String, Object>> groups = Call.groups(page, r -> r.change().at().format(MONTH_TITLE),
                r -> obj("sourceDesc", r.change().description(),
                        "createTime", Call.millis(r.change().at()),
                        "changeType", r.change().amountFen() >= 0 ? 0 : 1,
                        "changeAmount", Call.yuan(Math.abs(r.change().amountFen())),
                        "remainingAmount", Call.yuan(r.remainingFen())),
                (month, members) -> {
                    List<BalanceChange> inMonth = newest.stream().filter(c -> c.at().format(MONTH_TITLE).equals(month)).toList();
                    long in = inMonth.stream().mapToLong(BalanceChange::amountFen).filter(a -> a > 0).sum();
                    long out = -inMonth.stream().mapToLong(BalanceChange::amountFen).filter(a -> a < 0).sum();
                    return obj("dateTime", month, "incomeSum", Call.yuanNumber(in), "paySum", Call.yuanNumber(out));
                });
        return obj("total", page.size(), "returnList", groups);
    }

    /**
     * Withdrawals in the month of dateTime, newest first, in day groups; pageNum and pageSize
     * count day groups, and total is the number of withdrawals on the page.
     */
    private static Object withdrawalRecords(Call call) {
        State s = call.state;
        LocalDate from = call.requiredDay("dateTime").withDayOfMonth(1);
        List<Withdrawal> list = s.withdrawals.stream().filter(w -> w.at().toLocalDate().withDayOfMonth(1).equals(from))
                .sorted(Comparator.comparing(Withdrawal::at).reversed()).toList();
        List<Map<String, Object>> days = Call.groups(list, w -> w.at().format(Call.DAY),
                w -> obj("description", w.description(), "paymentTime", Call.millis(w.at()), "amount", Call.yuan(w.amountFen())),
                (day, members) -> obj("dateTime", day,
                        "moneySum", Call.yuan(members.stream().mapToLong(Withdrawal::amountFen).sum())));
        List<Map<String, Object>> page = call.page(days);
        int count = page.stream().mapToInt(g -> ((List<?>) g.get("dataList")).size()).sum();
        return obj("total", count, "returnList", page);
    }

    /** withdrawalType 0 withdraws to the bound Alipay account, 1 to the bound WeChat account. */
    private static Object withdrawToAccount(Call call) {
        State s = call.state;
        String way;
        String target;
        switch (call.integer("withdrawalType")) {
            case 0 -> {
                way = "alipay";
                target = s.alipayIdentity;
                if (target == null) {
                    throw new Refusal(400, "请先绑定支付宝账号");
                }
            }
            case 1 -> {
                way = "wechat";
                target = s.wechatOpenId;
                if (target == null) {
                    throw new Refusal(400, "请先绑定微信账号");
                }
            }
            default -> throw new Refusal(400, "withdrawalType应为0（支付宝）或1（微信）");
        }
        long fen = call.fen("amount");
        checkPaymentPassword(s, call.text("paymentPassword"));
        String desc = call.text("desc");
        withdraw(s, new Withdrawal(way, target, desc == null ? "余额提现" : desc, fen, LocalDateTime.now()));
        return null;
    }

    private static Object withdrawToCard(Call call) {
        State s = call.state;
        String guid = call.required("bankGuid");
        BankCard card = s.cards.stream().filter(c -> c.guid().equals(guid) && c.active()).findFirst()
                .orElseThrow(() -> new Refusal(400, "银行卡不存在或未绑定"));
        long fen = call.fen("amount");
        checkPaymentPassword(s, call.text("paymentPassword"));
        withdraw(s, new Withdrawal("bank", card.cardNo(), "余额提现", fen, LocalDateTime.now()));
        return null;
    }

    static void checkPaymentPassword(State s, String password) {
        if (s.paymentPassword == null) {
            throw new Refusal(400, "请先设置支付密码");
        }
        if (!s.paymentPassword.equals(password)) {
            throw new Refusal(400, "支付密码错误");
        }
    }

    private static void withdraw(State s, Withdrawal w) {
        if (w.amountFen() > s.balanceFen) {
            throw new Refusal(400, "账户余额不足");
        }
        s.withdrawals.add(w);
        s.changeBalance(withdrawalSource(w), -w.amountFen(), w.at());
    }

    /** Pending and bound cards, newest first. */
    private static Object bankCards(Call call) {
        State s = call.state;
        List<BankCard> cards = s.cards.stream().filter(c -> !c.deleted())
                .sorted(Comparator.comparing(BankCard::createdAt).reversed()).toList();
        List<BankCard> page = call.page(cards);
        int pageSize = call.integer("pageSize");
        List<Map<String, Object>> list = page.stream().map(c -> obj(
                "id", s.cards.indexOf(c) + 1,
                "guid", c.guid(),
                "memberGuid", s.mchId,
                "bankCardAccountName", c.holder(),
                "bankCardId", masked(c.cardNo()),
                "lastFourCardid", c.cardNo().substring(c.cardNo().length() - 4),
                "gateId", c.gateId(),
                "applyStatus", c.applyStatus(),
                "applyOrderId", c.tradeNo(),
                "umpayTradeNo", c.tradeNo(),
                "umpayUserType", 1,
                "applyPassTime", c.passedAt() == null ? null : c.passedAt().format(TIME),
                "createTime", c.createdAt().format(TIME),
                "bankMobilePhone", s.phone,
                "deleteStatus", 0)).toList();
        return obj("total", cards.size(), "totalPage", (cards.size() + pageSize - 1) / pageSize,
                "pageNum", call.integer("pageNum"), "pageSize", pageSize, "list", list);
    }

    /** Adds a pending card and texts a four-digit code to the merchant's phone; data is the trade number. */
    private static Object applyForCard(Call call) {
        State s = call.state;
        String cardNo = call.text("bankCardNo") == null ? null : call.text("bankCardNo").replace(" ", "");
        String idCard = call.text("userIdCard");
        String holder = call.text("bankAccountName");
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            throw new Refusal(400, "银行卡号格式不正确");
        }
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            throw new Refusal(400, "身份证号格式不正确");
        }
        if (holder == null) {
            throw new Refusal(400, "请输入开户人姓名");
        }
        if (s.cards.stream().anyMatch(c -> c.active() && c.cardNo().equals(cardNo))) {
            throw new Refusal(400, "该银行卡已绑定");
        }
        s.cards.replaceAll(c -> c.applyStatus() == 0 && c.cardNo().equals(cardNo) ? deleted(c) : c);
        LocalDateTime now = LocalDateTime.now();
        String tradeNo = State.tradeNo(now);
        s.cards.add(new BankCard("card-" + State.randomHex(12), cardNo, holder, idCard.toUpperCase(), gateId(cardNo),
                tradeNo, 0, false, now, null));
        s.sendSms(s.phone, MerchantServer.SMS_BANK_CARD, 4);
        return tradeNo;
    }

    /** Binds the pending card of tradeNo when verifyCode is the code sent; data is the card's guid. */
    private static Object confirmCard(Call call) {
        State s = call.state;
        String tradeNo = call.required("tradeNo");
        BankCard card = s.cards.stream().filter(c -> c.tradeNo().equals(tradeNo) && !c.deleted()).findFirst()
                .orElseThrow(() -> new Refusal(400, "绑卡申请不存在"));
        if (card.applyStatus() == 1) {
            throw new Refusal(400, "该银行卡已绑定");
        }
        if (!s.takeSms(s.phone, MerchantServer.SMS_BANK_CARD, call.text("verifyCode"))) {
            throw new Refusal(400, "验证码错误或已失效");
        }
        s.replace(card, new BankCard(card.guid(), card.cardNo(), card.holder(), card.idCard(), card.gateId(),
                card.tradeNo(), 1, false, card.createdAt(), LocalDateTime.now()));
        return card.guid();
    }

    private static Object unbindCard(Call call) {
        State s = call.state;
        String guid = call.required("bankGuid");
        BankCard card = s.cards.stream().filter(c -> c.guid().equals(guid) && !c.deleted()).findFirst()
                .orElseThrow(() -> new Refusal(400, "银行卡不存在"));
        s.replace(card, deleted(card));
        return null;
    }

    private static BankCard deleted(BankCard c) {
        return new BankCard(c.guid(), c.cardNo(), c.holder(), c.idCard(), c.gateId(), c.tradeNo(),
                c.applyStatus(), true, c.createdAt(), c.passedAt());
    }

    private static String masked(String cardNo) {
        return cardNo.substring(0, 4) + "*".repeat(cardNo.length() - 8) + cardNo.substring(cardNo.length() - 4);
    }
}
