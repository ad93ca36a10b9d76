// Stand-in for the app's merchant server: one API request, its parameters, and the shapes of its answers.
package standin.server;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.sun.net.httpserver.Headers;

/** The parameters of one request, read in the forms the app sends them. */
final class Call {

    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** The app sends days as yyyy-MM-dd and also unpadded, as in 2024-3-5. */
    private static final DateTimeFormatter REQUEST_DAY = DateTimeFormatter.ofPattern("uuuu-M-d");

    /** A refusal: the answer carries this code and message instead of data. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer that is a file instead of JSON. */
    record Download(byte[] body, String contentType, String fileName) {
    }

    final State state;
    private final Map<String, String> params;
    private final Headers headers;

    Call(State state, String rawQuery, Headers headers) {
        this.state = state;
        this.params = parseQuery(rawQuery);
        this.headers = headers;
    }

    String text(String name) {
        return trimmed(params.get(name));
    }

    /** A request header, as for secrets kept out of the URL; null when absent or empty. */
    String header(String name) {
        return trimmed(headers.getFirst(name));
    }

    private static String trimmed(String value) {
        return value == null || value.isBlank() ? null : value.trim();
    }

    String required(String name) {
        String value = text(name);
        if (value == null) {
            throw new Refusal(400, "缺少参数" + name);
        }
        return value;
    }

    int integer(String name) {
        String value = required(name);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Refusal(400, "参数" + name + "不是整数：" + value);
        }
    }

    /** A day parameter; null when the app leaves it out or empty. */
    LocalDate day(String name) {
        String value = text(name);
        if (value == null) {
            return null;
        }
        try {
            return LocalDate.parse(value, REQUEST_DAY);
        } catch (DateTimeParseException e) {
            throw new Refusal(400, "参数" + name + "日期格式不正确：" + value);
        }
    }

    LocalDate requiredDay(String name) {
        required(name);
        return day(name);
    }

    /** An amount in yuan with at most two decimals, returned in fen. */
    long fen(String name) {
        BigDecimal yuan;
        try {
            yuan = new BigDecimal(required(name));
        } catch (NumberFormatException e) {
            throw new Refusal(400, "金额格式不正确");
        }
        if (yuan.signum() <= 0) {
            throw new Refusal(400, "提现金额必须大于0");
        }
        if (yuan.stripTrailingZeros().scale() > 2) {
            throw new Refusal(400, "金额最多两位小数");
        }
        return yuan.movePointRight(2).longValueExact();
    }

    /** The page asked for with pageNum (from 1) and pageSize. */
    <T> List<T> page(List<T> all) {
        int pageNum = integer("pageNum");
        int pageSize = integer("pageSize");
        if (pageNum < 1 || pageSize < 1 || pageSize > 200) {
            throw new Refusal(400, "分页参数不正确");
        }
        long from = (long) (pageNum - 1) * pageSize;
        if (from >= all.size()) {
            return List.of();
        }
        return all.subList((int) from, (int) Math.min(all.size(), from + pageSize));
    }

    /** Whether t lies in the days from begin to end, both included; a null bound is open. */
    static boolean within(LocalDateTime t, LocalDate begin, LocalDate end) {
        LocalDate d = t.toLocalDate();
        return (begin == null || !d.isBefore(begin)) && (end == null || !d.isAfter(end));
    }

    static String yuan(long fen) {
        return yuanNumber(fen).toPlainString();
    }

    static BigDecimal yuanNumber(long fen) {
        return BigDecimal.valueOf(fen, 2);
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A JSON object from alternating keys and values, in that order. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * The rows of a page in date groups, in the order given: each group is the group object made
     * by header from its key and rows, with the converted rows under dataList.
     */
    static <T> List<Map<String, Object>> groups(List<T> rows, Function<T, String> key,
                                                Function<T, Map<String, Object>> row,
                                                BiFunction<String, List<T>, Map<String, Object>> header) {
        Map<String, List<T>> grouped = new LinkedHashMap<>();
        for (T t : rows) {
            grouped.computeIfAbsent(key.apply(t), k -> new ArrayList<>()).add(t);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        grouped.forEach((k, members) -> {
            Map<String, Object> group = header.apply(k, members);
            group.put("dataList", members.stream().map(row).toList());
            list.add(group);
        });
        return list;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
