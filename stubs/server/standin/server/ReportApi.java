// Stand-in for the app's merchant server: the figures and record lists (home, customers, ranking, payments, shares, rebates).
package standin.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import standin.server.Call.Refusal;
import standin.server.State.Payment;
import standin.server.State.Rebate;
import standin.server.State.Share;

import static standin.server.Call.obj;
import static standin.server.Call.yuan;

/**
 * The merchant's figures and lists. Amounts are in yuan except the QR payment rows of
 * getScanQrCodeDetails, which carry fen. Date-grouped pages group by day (yyyy-MM-dd), newest
 * first; a group's count and sum cover that whole day of the filtered records, and total is the
 * number of records on the page, so an empty page answers 0.
 */
final class ReportApi {

    /** A customer stays bound (an effective customer) this long after the first paid scan. */
    private static final int BINDING_DAYS = 30;

    private ReportApi() {
    }

    static void register(MerchantServer.Routes routes) {
        routes.get("mchMgr/getHomeData", ReportApi::homeData);
        routes.get("mchMgr/getHomeLineChart", ReportApi::homeLineChart);
        routes.get("mchMgr/getUserPayInfo", ReportApi::customerShares);
        routes.get("mchMgr/getEffectiveCustomerList", ReportApi::effectiveCustomers);
        routes.get("mchMgr/getIncomeRankingList", ReportApi::incomeRanking);
        routes.get("mchMgr/getScanCodeUserList", ReportApi::scanUsers);
        routes.get("mchMgr/getIncomeDetailList", ReportApi::shares);
        routes.get("mchMgr/getMchRebateRecordList", ReportApi::rebates);
        routes.get("mchMgr/getSubsidySetInfo", ReportApi::subsidy);
        routes.get("mchMgr/getScanQrCodeDetails", ReportApi::qrPayments);
        routes.get("mchMgr/getRevenueDetails", ReportApi::revenue);
    }

    private static Object homeData(Call call) {
        State s = call.state;
        LocalDate today = LocalDate.now();
        List<Payment> paid = s.payments.stream().filter(p -> p.paid() && p.at().toLocalDate().equals(today)).toList();
        List<Payment> wechat = onChannel(paid, State.CHANNEL_WECHAT);
        List<Payment> alipay = onChannel(paid, State.CHANNEL_ALIPAY);
        List<Share> sharesToday = s.shares.stream().filter(x -> x.status() != 2 && x.at().toLocalDate().equals(today)).toList();
        long qrFen = sumPayments(paid);
        long sharesFen = sumShares(sharesToday);
        Set<String> customersToday = new HashSet<>();
        paid.forEach(p -> customersToday.add(p.account()));
        sharesToday.forEach(x -> customersToday.add(x.account()));
        return obj("todayQrTotalMoney", yuan(qrFen),
                "todayQrTotalNum", String.valueOf(paid.size()),
                "todayQrCusNum", String.valueOf(paid.stream().map(Payment::account).distinct().count()),
                "todayQrWxNum", String.valueOf(wechat.size()),
                "todayQrWxMoney", yuan(sumPayments(wechat)),
                "todayQrAliNum", String.valueOf(alipay.size()),
                "todayQrAliMoney", yuan(sumPayments(alipay)),
                "todayTurnover", yuan(qrFen),
                "todayRevenue", yuan(qrFen + sharesFen),
                "todayIncome", yuan(sharesFen),
                "todayIncomeCount", String.valueOf(sharesToday.size()),
                "todayCustomerCount", String.valueOf(customersToday.size()),
                "scanUserCount", String.valueOf(s.firstPayments().size()),
                "effectiveCustomerCount", String.valueOf(effective(s).size()),
                "receiveIncome", yuan(sumShares(s.shares.stream().filter(x -> x.status() == 1).toList())),
                "notReceiveIncome", yuan(sumShares(s.shares.stream().filter(x -> x.status() == 0).toList())),
                "cancelIncome", yuan(sumShares(s.shares.stream().filter(x -> x.status() == 2).toList())),
                "mchNum", String.valueOf(s.otherMerchants.size() + 1));
    }

    /** dateType 1: the paid QR income of each day of the month of dateTime, up to today. */
    private static Object homeLineChart(Call call) {
        if (call.integer("dateType") != 1) {
            throw new Refusal(400, "dateType仅支持1（按月）");
        }
        LocalDate first = call.requiredDay("dateTime").withDayOfMonth(1);
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> days = new ArrayList<>();
        for (LocalDate d = first; d.getMonth() == first.getMonth() && !d.isAfter(today); d = d.plusDays(1)) {
            LocalDate day = d;
            long fen = sumPayments(call.state.payments.stream().filter(p -> p.paid() && p.at().toLocalDate().equals(day)).toList());
            days.add(obj("date", day.format(Call.DAY), "income", Call.yuanNumber(fen)));
        }
        return days;
    }

    /** The shares from one customer's orders, newest first. */
    private static Object customerShares(Call call) {
        String account = call.required("userAccount");
        List<Share> all = call.state.shares.stream().filter(x -> x.account().equals(account))
                .sorted(Comparator.comparing(Share::at).reversed()).toList();
        List<Map<String, Object>> list = call.page(all).stream().map(x -> obj(
                "userAccount", x.account(),
                "mallOrderPayAmount", yuan(x.orderFen()),
                "createTime", Call.millis(x.at()),
                "amount", yuan(x.amountFen()),
                "status", x.status())).toList();
        return obj("total", all.size(), "pageNum", call.integer("pageNum"), "pageSize", call.integer("pageSize"),
                "incomeDetailsRecords", list);
    }

    /** A page of the customers whose binding (from their first paid scan) still runs, with today's shares from each. */
    private static Object effectiveCustomers(Call call) {
        State s = call.state;
        LocalDate today = LocalDate.now();
        List<Payment> all = effective(s);
        List<Map<String, Object>> list = call.page(all).stream().map(first -> obj(
                "userAccount", first.account(),
                "income", yuan(sumShares(s.shares.stream().filter(x -> x.account().equals(first.account())
                        && x.status() != 2 && x.at().toLocalDate().equals(today)).toList())),
                "bindBeginTime", Call.millis(first.at()),
                "bindEndTime", Call.millis(first.at().plusDays(BINDING_DAYS)))).toList();
        return obj("total", all.size(), "list", list);
    }

    private record Ranked(String mchId, String name, String icon, long fen) {
    }

    /** Merchants by paid QR income over the last days (1 today, 7 or 30), highest first. */
    private static Object incomeRanking(Call call) {
        State s = call.state;
        int days = call.integer("days");
        if (days != 1 && days != 7 && days != 30) {
            throw new Refusal(400, "days应为1、7或30");
        }
        LocalDate from = LocalDate.now().minusDays(days - 1);
        List<Ranked> ranked = new ArrayList<>();
        ranked.add(new Ranked(s.mchId, s.name, s.logo,
                sumPayments(s.payments.stream().filter(p -> p.paid() && !p.at().toLocalDate().isBefore(from)).toList())));
        for (State.OtherMerchant o : s.otherMerchants) {
            ranked.add(new Ranked(o.mchId(), o.name(), o.logo(), o.incomes().stream()
                    .filter(i -> !i.day().isBefore(from))
                    .mapToLong(State.Income::amountFen).sum()));
        }
        ranked.sort(Comparator.comparingLong(Ranked::fen).reversed().thenComparing(Ranked::mchId));
        List<Map<String, Object>> list = call.page(ranked).stream().map(r -> obj(
                "mchId", r.mchId(), "mchName", r.name(), "mchIcon", r.icon(), "scanCodeIncomeMoney", yuan(r.fen()))).toList();
        return obj("total", ranked.size(), "list", list);
    }

    /** Every customer who paid by scanning, with the time of the first paid scan, newest first. */
    private static Object scanUsers(Call call) {
        List<Payment> firsts = call.state.firstPayments();
        List<Map<String, Object>> list = call.page(firsts).stream()
                .map(p -> obj("userAccount", p.account(), "time", Call.millis(p.at()))).toList();
        return obj("total", firsts.size(), "list", list);
    }

    /** Shares in the date range; status 0 all, 1 arrived, 2 pending, 3 refunded (the earnings tabs). */
    private static Object shares(Call call) {
        LocalDate begin = call.day("beginTime");
        LocalDate end = call.day("endTime");
        Predicate<Share> wanted = switch (call.integer("status")) {
            case 0 -> x -> true;
            case 1 -> x -> x.status() == 1;
            case 2 -> x -> x.status() == 0;
            case 3 -> x -> x.status() == 2;
            default -> throw new Refusal(400, "status应为0（全部）、1（已到账）、2（未到账）或3（退款）");
        };
        List<Share> all = call.state.shares.stream().filter(x -> Call.within(x.at(), begin, end) && wanted.test(x))
                .sorted(Comparator.comparing(Share::at).reversed()).toList();
        List<Share> page = call.page(all);
        List<Map<String, Object>> groups = Call.groups(page, x -> x.at().format(Call.DAY),
                x -> obj("userAccount", x.account(), "createTime", Call.millis(x.at()), "amount", yuan(x.amountFen()),
                        "mallOrderPayAmount", yuan(x.orderFen()), "status", x.status()),
                (day, members) -> {
                    List<Share> ofDay = all.stream().filter(x -> x.at().format(Call.DAY).equals(day)).toList();
                    return obj("dateTime", day, "incomeCount", String.valueOf(ofDay.size()), "incomeSum", yuan(sumShares(ofDay)));
                });
        return obj("total", page.size(), "incomeCount", String.valueOf(all.size()), "incomeSum", yuan(sumShares(all)),
                "returnList", groups);
    }

    /** Rebates; status 999 all, else 1 arrived, 0 pending or 2 expired. */
    private static Object rebates(Call call) {
        int status = call.integer("status");
        if (status != 999 && (status < 0 || status > 2)) {
            throw new Refusal(400, "status应为999（全部）、1、0或2");
        }
        List<Rebate> all = call.state.rebates.stream().filter(r -> status == 999 || r.status() == status)
                .sorted(Comparator.comparing(Rebate::at).reversed()).toList();
        List<Rebate> page = call.page(all);
        List<Map<String, Object>> groups = Call.groups(page, r -> r.at().format(Call.DAY),
                r -> obj("userAccount", r.account(), "createTime", Call.millis(r.at()),
                        "changeAmount", yuan(r.amountFen()), "status", r.status()),
                (day, members) -> {
                    List<Rebate> ofDay = all.stream().filter(r -> r.at().format(Call.DAY).equals(day)).toList();
                    return obj("dateTime", day, "rebateCount", String.valueOf(ofDay.size()),
                            "rebateSum", yuan(ofDay.stream().mapToLong(Rebate::amountFen).sum()));
                });
        return obj("total", page.size(), "returnList", groups);
    }

    private static Object subsidy(Call call) {
        return obj("ruleDesc", call.state.ruleDesc, "rebateEndTime", Call.millis(call.state.rebateEnd));
    }

    /**
     * QR payments in the date range of every status; payType 0 all, 1 WeChat, 2 Alipay. Counts and
     * sums (the group's and the range's) take paid payments only; rows carry fen.
     */
    private static Object qrPayments(Call call) {
        LocalDate end = call.day("endTime");
        LocalDate begin = monthBegin(call.day("beginTime"), end);
        String channel = channel(call.integer("payType"));
        List<Payment> inRange = call.state.payments.stream().filter(p -> Call.within(p.at(), begin, end))
                .sorted(Comparator.comparing(Payment::at).reversed()).toList();
        List<Payment> listed = channel == null ? inRange : onChannel(inRange, channel);
        List<Payment> page = call.page(listed);
        List<Map<String, Object>> groups = Call.groups(page, p -> p.at().format(Call.DAY),
                p -> obj("orderNo", p.orderNo(), "param1", p.account(), "createTime", Call.millis(p.at()),
                        "amount", String.valueOf(p.amountFen()), "status", String.valueOf(p.status()), "channelId", p.channel()),
                (day, members) -> {
                    List<Payment> paidOfDay = listed.stream().filter(p -> p.paid() && p.at().format(Call.DAY).equals(day)).toList();
                    return obj("dateTime", day, "scanCodeCount", String.valueOf(paidOfDay.size()),
                            "scanCodeSum", yuan(sumPayments(paidOfDay)));
                });
        List<Payment> paid = inRange.stream().filter(Payment::paid).toList();
        List<Payment> wechat = onChannel(paid, State.CHANNEL_WECHAT);
        List<Payment> alipay = onChannel(paid, State.CHANNEL_ALIPAY);
        return obj("total", page.size(),
                "sumTotal", yuan(sumPayments(paid)), "sumCount", String.valueOf(paid.size()),
                "wxAllTotal", yuan(sumPayments(wechat)), "wxAllCount", String.valueOf(wechat.size()),
                "aliAllTotal", yuan(sumPayments(alipay)), "aliAllCount", String.valueOf(alipay.size()),
                "returnList", groups);
    }

    /** One row of the revenue details: a QR payment (scanQRCode) or a share (mchBonus). */
    private record Revenue(LocalDateTime at, String account, long fen, String incomeType, int status, String channel) {
        /** Paid QR payments and shares not refunded count as revenue. */
        boolean counts() {
            return incomeType.equals("mchBonus") ? status != 2 : status == 2;
        }
    }

    /** QR payments and shares in the date range; payType 0 both, 1 WeChat, 2 Alipay, 3 shares. */
    private static Object revenue(Call call) {
        State s = call.state;
        LocalDate end = call.day("endTime");
        LocalDate begin = monthBegin(call.day("beginTime"), end);
        int payType = call.integer("payType");
        if (payType < 0 || payType > 3) {
            throw new Refusal(400, "payType应为0（全部）、1（微信）、2（支付宝）或3（分润）");
        }
        List<Revenue> inRange = Stream.concat(
                        s.payments.stream().map(p -> new Revenue(p.at(), p.account(), p.amountFen(), "scanQRCode", p.status(), p.channel())),
                        s.shares.stream().map(x -> new Revenue(x.at(), x.account(), x.amountFen(), "mchBonus", x.status(), null)))
                .filter(r -> Call.within(r.at(), begin, end))
                .sorted(Comparator.comparing(Revenue::at).reversed()).toList();
        Predicate<Revenue> wanted = switch (payType) {
            case 0 -> r -> true;
            case 1 -> r -> State.CHANNEL_WECHAT.equals(r.channel());
            case 2 -> r -> State.CHANNEL_ALIPAY.equals(r.channel());
            default -> r -> r.incomeType().equals("mchBonus");
        };
        List<Revenue> listed = inRange.stream().filter(wanted).toList();
        List<Revenue> page = call.page(listed);
        List<Map<String, Object>> groups = Call.groups(page, r -> r.at().format(Call.DAY),
                r -> obj("userAccount", r.account(), "createTime", Call.millis(r.at()), "amount", yuan(r.fen()),
                        "incomeType", r.incomeType(), "status", r.status(), "channelName", r.channel()),
                (day, members) -> {
                    List<Revenue> ofDay = listed.stream().filter(r -> r.counts() && r.at().format(Call.DAY).equals(day)).toList();
                    return obj("dateTime", day, "revenueCount", String.valueOf(ofDay.size()), "revenueSum", yuan(sumRevenue(ofDay)));
                });
        List<Revenue> counted = inRange.stream().filter(Revenue::counts).toList();
        List<Revenue> wechat = counted.stream().filter(r -> State.CHANNEL_WECHAT.equals(r.channel())).toList();
        List<Revenue> alipay = counted.stream().filter(r -> State.CHANNEL_ALIPAY.equals(r.channel())).toList();
        List<Revenue> income = counted.stream().filter(r -> r.incomeType().equals("mchBonus")).toList();
        return obj("total", page.size(),
                "sumTotal", yuan(sumRevenue(counted)), "sumCount", String.valueOf(counted.size()),
                "wxAllTotal", yuan(sumRevenue(wechat)), "wxAllCount", String.valueOf(wechat.size()),
                "aliAllTotal", yuan(sumRevenue(alipay)), "aliAllCount", String.valueOf(alipay.size()),
                "incomeTotal", Call.yuanNumber(sumRevenue(income)), "incomeCount", String.valueOf(income.size()),
                "returnList", groups);
    }

    /** The records screens send only endTime (today) until a month is picked: that month so far. */
    private static LocalDate monthBegin(LocalDate begin, LocalDate end) {
        return begin == null && end != null ? end.withDayOfMonth(1) : begin;
    }

    /** payType 0 all channels (null), 1 WeChat, 2 Alipay. */
    static String channel(int payType) {
        return switch (payType) {
            case 0 -> null;
            case 1 -> State.CHANNEL_WECHAT;
            case 2 -> State.CHANNEL_ALIPAY;
            default -> throw new Refusal(400, "payType应为0（全部）、1（微信）或2（支付宝）");
        };
    }

    /** The first paid scans whose binding has not ended, newest first. */
    private static List<Payment> effective(State s) {
        LocalDateTime now = LocalDateTime.now();
        return s.firstPayments().stream().filter(p -> p.at().plusDays(BINDING_DAYS).isAfter(now)).toList();
    }

    private static List<Payment> onChannel(List<Payment> payments, String channel) {
        return payments.stream().filter(p -> p.channel().equals(channel)).toList();
    }

    static long sumPayments(List<Payment> payments) {
        return payments.stream().mapToLong(Payment::amountFen).sum();
    }

    private static long sumShares(List<Share> shares) {
        return shares.stream().mapToLong(Share::amountFen).sum();
    }

    private static long sumRevenue(List<Revenue> rows) {
        return rows.stream().mapToLong(Revenue::fen).sum();
    }
}
