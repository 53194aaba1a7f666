// Part of the local stand-in backend (stubs/server), not the real server: the loan calculator.
package stubserver;

import stubserver.StandInServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StandInServer.BAD_PARAM;
import static stubserver.StandInServer.REFUSED;
import static stubserver.StandInServer.obj;
import static stubserver.StandInServer.ok;
import static stubserver.StandInServer.refuse;

/**
 * The loan calculator: rates by term, the trial, the repayment plan and the comparison.
 * Amounts come in 万元 (the unit of the app's amount inputs); every figure goes back in 元 with two
 * decimals. Rates are annual percent ("3.10"). repaymentType "10" is
 * equal installment (等额本息), "20" equal principal (等额本金). Each month's interest is rounded to
 * the cent and the last month takes the remaining principal, so the principal column sums to the
 * amount exactly and the totals equal the plan's sums.
 */
final class Loans {
    private Loans() {
    }

    /** Fundloan: the fund and commercial annual rates for loanDuration years. */
    static Map<String, Object> rates(Seed s, Req r) {
        int years = years(r);
        Map<String, Object> reply = ok("查询成功");
        reply.put("result", obj("surplusLoanInterestRate", tierRate(s.rates.fund, years),
                "commercialLoanInterestRate", tierRate(s.rates.commercial, years)));
        return reply;
    }

    /** Fundloan_sure: monthly payment (the first month's under "20"), total repaid and interest of each part. */
    static Map<String, Object> trial(Seed s, Req r) {
        long fund = wan(r, "surplusLoanAmount"), com = wan(r, "commercialLoanAmount");
        if (fund <= 0 && com <= 0) throw refuse(BAD_PARAM, "贷款金额必须大于0");
        if (fund > Math.round(s.fundLoanMaxWan * 1_000_000))
            throw refuse(REFUSED, "公积金贷款金额不能超过" + BigDecimal.valueOf(s.fundLoanMaxWan).stripTrailingZeros().toPlainString() + "万元");
        int months = years(r) * 12;
        String type = type(r);
        double fundRate = rate(r, "surplusLoanInterestRate"), comRate = rate(r, "commercialLoanInterestRate");
        if (fund > 0 && Double.isNaN(fundRate)) throw refuse(BAD_PARAM, "请输入公积金贷款利率");
        if (com > 0 && Double.isNaN(comRate)) throw refuse(BAD_PARAM, "请输入商业贷款利率");
        long[] f = sums(schedule(fund, months, fundRate, type)), c = sums(schedule(com, months, comRate, type));
        Map<String, Object> reply = ok("试算成功");
        reply.put("result", obj("monthRepaymentAmount", yuan(f[0]), "repaymentSum", yuan(f[1]), "repaymentRateSum", yuan(f[2]),
                "sdmonthRepaymentAmount", yuan(c[0]), "sdrepaymentSum", yuan(c[1]), "sdrepaymentRateSum", yuan(c[2]),
                "balance", yuan(fund + com)));
        return reply;
    }

    /** RepayPlan: one row per month of the fund part: period, payment, principal, interest, remaining principal. */
    static Map<String, Object> plan(Req r) {
        long amount = wan(r, "surplusLoanAmount");
        if (amount <= 0) throw refuse(BAD_PARAM, "贷款金额必须大于0");
        int months = years(r) * 12;
        String type = type(r);
        double rate = rate(r, "surplusLoanInterestRate");
        if (Double.isNaN(rate)) throw refuse(BAD_PARAM, "请输入公积金贷款利率");
        List<Object> rows = new ArrayList<>();
        int k = 0;
        for (long[] m : schedule(amount, months, rate, type))
            rows.add(List.of(cell("期数", String.valueOf(++k)), cell("月还款额(元)", yuan(m[0])), cell("本金(元)", yuan(m[1])),
                    cell("利息(元)", yuan(m[2])), cell("剩余本金(元)", yuan(m[3]))));
        Map<String, Object> reply = ok("查询成功");
        reply.put("result", rows);
        return reply;
    }

    /**
     * ComPare: the fund figures as sent against a commercial loan of commercialLoanAmount, same term
     * and method, at commercialLoanInterestRate; balance* = commercial - fund.
     * repaymentSum is compared with the commercial loan's total repaid.
     */
    static Map<String, Object> compare(Req r) {
        long fundMonth = money(r, "monthRepaymentAmount"), fundSum = money(r, "repaymentSum");
        long com = wan(r, "commercialLoanAmount");
        if (com <= 0) throw refuse(BAD_PARAM, "贷款金额必须大于0");
        int years = years(r);
        String type = type(r);
        double rate = rate(r, "commercialLoanInterestRate");
        if (Double.isNaN(rate)) throw refuse(BAD_PARAM, "请输入商业贷款利率");
        long[] c = sums(schedule(com, years * 12, rate, type));
        Map<String, Object> reply = ok("查询成功");
        reply.put("result", obj("surplusMonthRepaymentAmount", yuan(fundMonth), "surplusRepaymentSum", yuan(fundSum),
                "commercialMonthRepaymentAmount", yuan(c[0]), "commercialRepaymentSum", yuan(c[1]),
                "balanceMonthRepaymentAmount", yuan(c[0] - fundMonth), "balanceRepaymentSum", yuan(c[1] - fundSum)));
        return reply;
    }

    /**
     * Monthly rows {payment, principal, interest, remaining after}, in cents. A zero amount gives
     * zero rows; a zero rate repays the principal evenly.
     */
    static List<long[]> schedule(long principal, int months, double annualPercent, String type) {
        double r = annualPercent / 100 / 12;
        long installment;
        if (r == 0) installment = Math.round((double) principal / months);
        else {
            double q = Math.pow(1 + r, months);
            installment = Math.round(principal * r * q / (q - 1));
        }
        long evenPart = Math.round((double) principal / months);
        List<long[]> rows = new ArrayList<>();
        long rest = principal;
        for (int k = 1; k <= months; k++) {
            long interest = Math.round(rest * r);
            long part = k == months ? rest : Math.min(rest, type.equals("10") ? installment - interest : evenPart);
            rest -= part;
            rows.add(new long[]{part + interest, part, interest, rest});
        }
        return rows;
    }

    /** {first month's payment, total repaid, total interest}. */
    static long[] sums(List<long[]> rows) {
        long total = 0, interest = 0;
        for (long[] m : rows) {
            total += m[0];
            interest += m[2];
        }
        return new long[]{rows.isEmpty() ? 0 : rows.get(0)[0], total, interest};
    }

    /** The rates as an HTML table, for the rate article. */
    static String rateTable(Seed s) {
        StringBuilder html = new StringBuilder("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">"
                + "<tr><th>项目</th><th>期限</th><th>年利率(%)</th></tr>"
                + "<tr><td>住房公积金存款</td><td>-</td><td>" + s.rates.fundDeposit + "</td></tr>");
        tierRows(html, "个人住房公积金贷款", s.rates.fund);
        tierRows(html, "商业性个人住房贷款(参考)", s.rates.commercial);
        return html.append("</table>").toString();
    }

    private static void tierRows(StringBuilder html, String name, List<List<String>> tiers) {
        int from = 0;
        for (int i = 0; i < tiers.size(); i++) {
            int to = Integer.parseInt(tiers.get(i).get(0));
            String term = i == 0 ? to + "年(含)以下" : i == tiers.size() - 1 ? from + "年以上" : from + "年以上至" + to + "年(含)";
            html.append("<tr><td>").append(name).append("</td><td>").append(term).append("</td><td>")
                    .append(tiers.get(i).get(1)).append("</td></tr>");
            from = to;
        }
    }

    static String tierRate(List<List<String>> tiers, int years) {
        for (List<String> tier : tiers)
            if (years <= Integer.parseInt(tier.get(0))) return tier.get(1);
        return tiers.get(tiers.size() - 1).get(1);
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static Map<String, Object> cell(String title, String info) {
        return obj("title", title, "info", info);
    }

    private static int years(Req r) {
        int years = r.num("loanDuration", 0, 0, 30);
        if (years == 0) throw refuse(BAD_PARAM, "请选择贷款期限(1至30年)");
        return years;
    }

    private static String type(Req r) {
        String type = r.p("repaymentType");
        if (!type.equals("10") && !type.equals("20")) throw refuse(BAD_PARAM, "请选择还款方式");
        return type;
    }

    /** An amount in 万元, as cents of 元; 0 when absent. */
    private static long wan(Req r, String key) {
        return decimal(r, key).movePointRight(6).setScale(0, java.math.RoundingMode.HALF_UP).longValueExact();
    }

    /** An amount in 元, as cents. */
    private static long money(Req r, String key) {
        if (r.p(key).isEmpty()) throw refuse(BAD_PARAM, "缺少参数" + key);
        return decimal(r, key).movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).longValueExact();
    }

    private static BigDecimal decimal(Req r, String key) {
        String v = r.p(key);
        if (v.isEmpty()) return BigDecimal.ZERO;
        try {
            BigDecimal d = new BigDecimal(v);
            if (d.signum() >= 0 && d.compareTo(BigDecimal.valueOf(100_000_000)) < 0) return d;
        } catch (NumberFormatException ignored) {
        }
        throw refuse(BAD_PARAM, "金额格式不正确: " + v);
    }

    /** Annual percent; NaN when absent. */
    private static double rate(Req r, String key) {
        String v = r.p(key);
        if (v.isEmpty()) return Double.NaN;
        try {
            double d = Double.parseDouble(v);
            if (d >= 0 && d <= 36) return d;
        } catch (NumberFormatException ignored) {
        }
        throw refuse(BAD_PARAM, "利率格式不正确: " + v);
    }
}
