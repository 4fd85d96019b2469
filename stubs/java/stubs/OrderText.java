package stubs;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Reads the free-text order of Bet 2 / Bet 3 (rows joined by "\n", as BetTwoViewModel.submitBets builds it):
 * <pre>
 *   D            draw line: "D" = next draw, "D12" = 1st and 2nd upcoming draws
 *   #123         pool line: one pool code per character ("#" alone = first pool, or first 3PM pool in quick mode)
 *   1234#1#2     number#big#small[#more amounts]; "*1234" box, "**1234" ibox, "1234+" reverse
 * </pre>
 * A later D or # line applies to the bet lines after it. Cost of a line = sum(amounts) x combinations x pools x draws.
 */
final class OrderText {
    static final class Line {
        String number; boolean box, ibox, rv;
        List<Double> amounts = new ArrayList<>();
        int combos;
        List<String> pools, dates;
        double total;
    }

    final List<Line> lines = new ArrayList<>();
    final LinkedHashSet<String> pools = new LinkedHashSet<>(), dates = new LinkedHashSet<>();
    double total;

    static OrderText parse(String text, Store s, boolean threePm) {
        if (text == null || text.isBlank()) throw ApiError.bad("order", "Please fill in the order.");
        OrderText o = new OrderText();
        List<LocalDate> draws = s.drawDates(7);
        List<String> curDates = List.of(Store.DAY.format(draws.get(0)));
        List<String> curPools = null;
        int n = 0;
        for (String raw : text.split("\\r?\\n|\\r")) {
            n++;
            String l = raw.trim().toUpperCase().replace(" ", "");
            if (l.isEmpty()) continue;
            if (l.startsWith("D")) {
                String ds = l.substring(1).replace("#", "");
                List<String> d = new ArrayList<>();
                if (ds.isEmpty()) d.add(Store.DAY.format(draws.get(0)));
                for (char c : ds.toCharArray()) {
                    int k = c - '0';
                    if (k < 1 || k > draws.size()) throw ApiError.bad("order", "Line " + n + ": unknown draw day '" + c + "'.");
                    String day = Store.DAY.format(draws.get(k - 1));
                    if (!d.contains(day)) d.add(day);
                }
                curDates = d;
                continue;
            }
            if (l.startsWith("#")) {
                List<String> p = new ArrayList<>();
                String codes = l.substring(1).replace("#", "");
                if (codes.isEmpty()) {
                    p.add(s.pools.stream().filter(x -> !threePm || x.threePm()).findFirst().orElse(s.pools.get(0)).code());
                }
                for (char c : codes.toCharArray()) {
                    Store.Pool pool = s.pool(String.valueOf(c));
                    if (pool == null) throw ApiError.bad("order", "Line " + n + ": unknown pool code '" + c + "'.");
                    if (!p.contains(pool.code())) p.add(pool.code());
                }
                curPools = p;
                continue;
            }
            if (curPools == null) throw ApiError.bad("order", "Line " + n + ": put a pool line (#...) before the numbers.");
            String[] parts = l.split("#", -1);
            Line line = new Line();
            String num = parts[0];
            line.ibox = num.startsWith("**");
            line.box = !line.ibox && num.startsWith("*");
            line.rv = num.contains("+");
            num = num.replace("*", "").replace("+", "");
            if (!num.matches("\\d{3,6}")) throw ApiError.bad("order", "Line " + n + ": '" + parts[0] + "' is not a 3 to 6 digit number.");
            line.number = num;
            double sum = 0;
            for (int i = 1; i < parts.length; i++) {
                double a;
                try { a = parts[i].isEmpty() ? 0 : Double.parseDouble(parts[i]); } catch (NumberFormatException e) {
                    throw ApiError.bad("order", "Line " + n + ": '" + parts[i] + "' is not an amount.");
                }
                if (a < 0 || (a > 0 && a < s.betMin)) throw ApiError.bad("order", "Line " + n + ": the minimum bet is " + s.betMin + ".");
                if (a > s.betMax) throw ApiError.bad("order", "Line " + n + ": the maximum bet is " + s.betMax + ".");
                line.amounts.add(a);
                sum += a;
            }
            if (sum <= 0) throw ApiError.bad("order", "Line " + n + ": no bet amount for " + num + ".");
            line.combos = line.box ? permutations(num) : line.rv && !new StringBuilder(num).reverse().toString().equals(num) ? 2 : 1;
            line.pools = curPools;
            line.dates = curDates;
            line.total = Store.money(sum * line.combos * curPools.size() * curDates.size());
            o.lines.add(line);
            o.pools.addAll(curPools);
            o.dates.addAll(curDates);
            o.total = Store.money(o.total + line.total);
        }
        if (o.lines.isEmpty()) throw ApiError.bad("order", "The order has no bet lines.");
        return o;
    }

    /** Distinct orderings of the digits, e.g. 1234 gives 24 and 1123 gives 12. */
    static int permutations(String num) {
        int[] count = new int[10];
        long r = fact(num.length());
        for (char c : num.toCharArray()) count[c - '0']++;
        for (int c : count) r /= fact(c);
        return (int) r;
    }
    private static long fact(int n) { long r = 1; for (int i = 2; i <= n; i++) r *= i; return r; }

    /** Round data in the app's RoundData shape (number, rv, box, ibox, bet_type{big, small, a{...}}, sub_total). */
    List<Map<String, Object>> roundData() {
        List<Map<String, Object>> out = new ArrayList<>();
        String[] extra = {"a1", "a2", "a3", "a4", "a5", "a6", "abc"};
        for (Line l : lines) {
            Map<String, Object> a = new LinkedHashMap<>();
            for (int i = 2; i < l.amounts.size() && i - 2 < extra.length; i++) a.put(extra[i - 2], fmt(l.amounts.get(i)));
            out.add(BackendStub.obj("number", l.number, "rv", l.rv, "box", l.box, "ibox", l.ibox,
                    "bet_type", BackendStub.obj("big", fmt(l.amounts.get(0)), "small", l.amounts.size() > 1 ? fmt(l.amounts.get(1)) : "", "a", a),
                    "pools", l.pools, "dates", l.dates, "sub_total", l.total));
        }
        return out;
    }
    static String fmt(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }
}
