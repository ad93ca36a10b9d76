// Stand-in for the app's merchant server: the statement (day, month, year) and its spreadsheet export.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import standin.server.Call.Refusal;
import standin.server.State.Payment;

import static standin.server.Call.obj;

/** getMchAppUBPR and exportMchUBPRByApp, both over the paid QR payments. */
final class StatementApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    private StatementApi() {
    }

    static void register(MerchantServer.Routes routes) {
        routes.get("mchMgr/getMchAppUBPR", StatementApi::statement);
        routes.get("mchMgr/exportMchUBPRByApp", StatementApi::export);
    }

    /** One chart point: a span of time and its label. */
    private record Bucket(String key, LocalDateTime start, LocalDateTime end) {
        boolean holds(LocalDateTime t) {
            return !t.isBefore(start) && t.isBefore(end);
        }
    }

    /**
     * dateType 1 is the day of dateTime in hours (keys 00:00 to 23:00), 2 its month in days (1日…),
     * 3 its year in months (1月…12月). Totals are the paid QR income (yuan) and count and the new
     * customers (first paid scan) of the period; the contrasts are the differences from the period
     * before; each point's lastValue is the point before it.
     */
    private static Object statement(Call call) {
        State s = call.state;
        int type = call.integer("dateType");
        LocalDate date = call.requiredDay("dateTime");
        List<Bucket> buckets = buckets(type, date);
        LocalDateTime start = buckets.get(1).start();
        LocalDateTime end = buckets.get(buckets.size() - 1).end();
        LocalDateTime previousStart = switch (type) {
            case 1 -> start.minusDays(1);
            case 2 -> start.minusMonths(1);
            default -> start.minusYears(1);
        };
        Bucket period = new Bucket("", start, end);
        Bucket previous = new Bucket("", previousStart, start);
        List<Payment> paid = s.payments.stream().filter(Payment::paid).toList();
        List<Payment> firsts = s.firstPayments();

        List<Map<String, Object>> incomeChart = new ArrayList<>();
        List<Map<String, Object>> cusChart = new ArrayList<>();
        for (int i = 1; i < buckets.size(); i++) {
            Bucket now = buckets.get(i);
            Bucket before = buckets.get(i - 1);
            incomeChart.add(obj("key", now.key(), "nowValue", Call.yuanNumber(income(paid, now)),
                    "lastValue", Call.yuanNumber(income(paid, before))));
            cusChart.add(obj("key", now.key(), "nowValue", count(firsts, now), "lastValue", count(firsts, before)));
        }
        return obj("mchId", s.mchId,
                "qrTotalMoney", Call.yuan(income(paid, period)),
                "qrTotalNum", String.valueOf(count(paid, period)),
                "incomeContrast", Call.yuan(income(paid, period) - income(paid, previous)),
                "cusNum", String.valueOf(count(firsts, period)),
                "cusContrast", String.valueOf(count(firsts, period) - count(firsts, previous)),
                "incomeChart", incomeChart,
                "cusChart", cusChart);
    }

    /** The points of the period, preceded by the point just before it. */
    private static List<Bucket> buckets(int type, LocalDate date) {
        List<Bucket> list = new ArrayList<>();
        switch (type) {
            case 1 -> {
                LocalDateTime day = date.atStartOfDay();
                for (int h = -1; h < 24; h++) {
                    LocalDateTime t = day.plusHours(h);
                    list.add(new Bucket(String.format("%02d:00", t.getHour()), t, t.plusHours(1)));
                }
            }
            case 2 -> {
                LocalDate first = date.withDayOfMonth(1);
                for (int d = -1; d < first.lengthOfMonth(); d++) {
                    LocalDate day = first.plusDays(d);
                    list.add(new Bucket(day.getDayOfMonth() + "日", day.atStartOfDay(), day.plusDays(1).atStartOfDay()));
                }
            }
            case 3 -> {
                LocalDate first = date.withDayOfYear(1);
                for (int m = -1; m < 12; m++) {
                    LocalDate month = first.plusMonths(m);
                    list.add(new Bucket(month.getMonthValue() + "月", month.atStartOfDay(), month.plusMonths(1).atStartOfDay()));
                }
            }
            default -> throw new Refusal(400, "dateType应为1（日）、2（月）或3（年）");
        }
        return list;
    }

    private static long income(List<Payment> paid, Bucket b) {
        return ReportApi.sumPayments(paid.stream().filter(p -> b.holds(p.at())).toList());
    }

    private static int count(List<Payment> payments, Bucket b) {
        return (int) payments.stream().filter(p -> b.holds(p.at())).count();
    }

    /**
     * The QR payments (every status) from startTime to endTime as an .xlsx file; payType 0 all, 1
     * WeChat, 2 Alipay. The session comes in the session header; the payPwd header must be the
     * payment password.
     */
    private static Object export(Call call) {
        State s = call.state;
        MoneyApi.checkPaymentPassword(s, call.header("payPwd"));
        LocalDate start = call.requiredDay("startTime");
        LocalDate end = call.requiredDay("endTime");
        if (end.isBefore(start)) {
            throw new Refusal(400, "结束日期不能早于开始日期");
        }
        String channel = ReportApi.channel(call.integer("payType"));
        List<Payment> rows = s.payments.stream()
                .filter(p -> Call.within(p.at(), start, end) && (channel == null || p.channel().equals(channel)))
                .sorted(Comparator.comparing(Payment::at)).toList();
        return new Call.Download(spreadsheet(s, rows), XLSX, "交易流水-" + start + "-" + end + ".xlsx");
    }

    private static byte[] spreadsheet(State s, List<Payment> rows) {
        try (Workbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = book.createSheet("交易流水");
            CellStyle money = book.createCellStyle();
            money.setDataFormat(book.createDataFormat().getFormat("0.00"));
            Row title = sheet.createRow(0);
            title.createCell(0).setCellValue(s.name + "（商户号 " + s.mchId + "）");
            Row header = sheet.createRow(1);
            String[] columns = {"交易时间", "订单号", "顾客账号", "支付方式", "金额（元）", "状态"};
            for (int i = 0; i < columns.length; i++) {
                header.createCell(i).setCellValue(columns[i]);
            }
            int r = 2;
            for (Payment p : rows) {
                Row row = sheet.createRow(r++);
                row.createCell(0).setCellValue(p.at().format(TIME));
                row.createCell(1).setCellValue(p.orderNo());
                row.createCell(2).setCellValue(p.account());
                row.createCell(3).setCellValue(p.channel().equals(State.CHANNEL_WECHAT) ? "微信" : "支付宝");
                row.createCell(4).setCellValue(Call.yuanNumber(p.amountFen()).doubleValue());
                row.getCell(4).setCellStyle(money);
                row.createCell(5).setCellValue(switch (p.status()) {
                    case 2 -> "支付成功";
                    case -1 -> "支付失败";
                    default -> "未支付";
                });
            }
            List<Payment> paid = rows.stream().filter(Payment::paid).toList();
            Row total = sheet.createRow(r);
            total.createCell(0).setCellValue("合计（支付成功）");
            total.createCell(3).setCellValue(paid.size() + "笔");
            total.createCell(4).setCellValue(Call.yuanNumber(ReportApi.sumPayments(paid)).doubleValue());
            total.getCell(4).setCellStyle(money);
            for (int i = 0; i < columns.length; i++) {
                sheet.setColumnWidth(i, i == 0 || i == 1 ? 22 * 256 : 14 * 256);
            }
            book.write(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
