// Part of the local stand-in backend (stubs/server), not the real server: members, logins and their account calls.
package stubserver;

import stubserver.Seed.Loan;
import stubserver.Seed.Member;
import stubserver.StandInServer.Req;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StandInServer.BAD_CODE;
import static stubserver.StandInServer.BAD_PARAM;
import static stubserver.StandInServer.BAD_PASSWORD;
import static stubserver.StandInServer.NOT_FOUND;
import static stubserver.StandInServer.NO_LOGIN;
import static stubserver.StandInServer.REFUSED;
import static stubserver.StandInServer.obj;
import static stubserver.StandInServer.ok;
import static stubserver.StandInServer.refuse;

/**
 * Members: SMS codes, login, registration, forgotten and changed passwords, personal messages,
 * fund and loan queries, card binding and the property-fee withdrawal. A member is found by the
 * ID number (certinum); the login-only calls find it by the encrypted {@code userId} and need a
 * login made on this server instance.
 */
class Accounts {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    private final StandInServer server;
    private final Seed seed;
    final Set<String> loggedIn = new HashSet<>();

    Accounts(StandInServer server) {
        this.server = server;
        this.seed = server.seed;
    }

    /** One fund transaction; balance is the running balance after it. */
    static final class Tx {
        final LocalDate date;
        final String summary;
        final BigDecimal camt, damt;
        BigDecimal balance;

        Tx(LocalDate date, String summary, String camt, String damt) {
            this.date = date;
            this.summary = summary;
            this.camt = new BigDecimal(camt);
            this.damt = new BigDecimal(damt);
        }
    }

    // ---------------------------------------------------------------- finding members

    private Member byId(String certinum) {
        for (Member m : seed.members)
            if (m.certinum.equalsIgnoreCase(certinum)) return m;
        return null;
    }

    private Member member(String certinum) {
        if (certinum.isEmpty()) throw refuse(BAD_PARAM, "请输入证件号码");
        Member m = byId(certinum);
        if (m == null) throw refuse(NOT_FOUND, "该证件号码未在公积金中心登记");
        return m;
    }

    private Member registered(String certinum) {
        Member m = member(certinum);
        if (m.password == null) throw refuse(REFUSED, "该证件号码尚未注册,请先注册");
        return m;
    }

    /** Name, ID number and phone must all be the member's on file. */
    private Member matching(Req r) {
        String name = r.dec("fullName"), id = r.dec("bodyCardNumber"), phone = r.dec("tel");
        if (name.isEmpty() || id.isEmpty() || phone.isEmpty()) throw refuse(BAD_PARAM, "姓名、证件号码和手机号码不能为空");
        Member m = member(id);
        if (!m.name.equals(name) || !m.phone.equals(phone))
            throw refuse(NOT_FOUND, "姓名或手机号码与公积金中心登记的信息不一致");
        return m;
    }

    /** The member whose encrypted ID came under key, if it logged in on this instance; else 299998. */
    Member loggedInMember(Req r, String key) {
        String id = StandInServer.decrypt(r.p(key));
        Member m = id == null ? null : byId(id.trim());
        if (m == null || !loggedIn.contains(m.certinum)) throw refuse(NO_LOGIN, "登录已失效,请重新登录");
        return m;
    }

    private static String code(Req r) {
        String code = r.dec("checkcode");
        if (code.isEmpty()) throw refuse(BAD_CODE, "请输入验证码");
        return code;
    }

    // ---------------------------------------------------------------- SMS, login, passwords

    /** sendSms: flag "1" login (ID only), "0" name + ID + phone must match, "2" the logged-in member. */
    Map<String, Object> sendSms(Req r) {
        String purpose = r.p("message");
        if (purpose.isEmpty()) throw refuse(BAD_PARAM, "缺少短信用途(message)");
        Member m;
        switch (r.p("flag")) {
            case "1":
                m = registered(r.dec("bodyCardNumber"));
                break;
            case "0":
                m = matching(r);
                break;
            case "2":
                m = loggedInMember(r, "userId");
                break;
            default:
                throw refuse(BAD_PARAM, "参数flag不正确: " + r.p("flag"));
        }
        server.sendSms(m.phone, purpose);
        return ok("验证码已发送至" + m.phone.substring(0, 3) + "****" + m.phone.substring(m.phone.length() - 4));
    }

    /** Login: password, then the code sent for "登录"; the profile goes under "reslult". */
    Map<String, Object> login(Req r) {
        Member m = registered(r.dec("bodyCardNumber"));
        String password = r.dec("password");
        if (password.isEmpty()) throw refuse(BAD_PARAM, "请输入密码");
        if (!password.equals(m.password)) throw refuse(BAD_PASSWORD, "密码错误");
        server.checkCode(m.phone, "login", code(r), true);
        loggedIn.add(m.certinum);
        Map<String, Object> reply = ok("登录成功");
        reply.put("reslult", profile(m));
        return reply;
    }

    /** What saveLoginInfo reads; the card fields are "" (cardno absent) while no card is bound. */
    private Map<String, Object> profile(Member m) {
        boolean card = m.bank != null;
        return obj("certinum", m.certinum, "accname", m.name, "phone", m.phone, "accnum", m.accnum,
                "unitaccnum", m.unitaccnum, "loancontrnum", m.loan == null ? "" : m.loan.contract,
                "cardno", card ? m.bank.cardno : null, "bankcode", card ? m.bank.bankcode : "",
                "bankName", card ? seed.banks.get(m.bank.bankcode) : "", "grckzhkhyhdm", card ? m.bank.bankcode : null);
    }

    /** Registration: identity on file, no online account yet, the "注册" code; password = last 6 of accnum. */
    Map<String, Object> regist(Req r) {
        Member m = matching(r);
        if (m.password != null) throw refuse(REFUSED, "该证件号码已注册,请直接登录");
        server.checkCode(m.phone, "regist", code(r), true);
        m.password = last6(m.accnum);
        return ok("注册成功");
    }

    /** Forgotten password: identity and code checked; the password becomes the last 6 of accnum. */
    Map<String, Object> forget(Req r) {
        Member m = matching(r);
        if (m.password == null) throw refuse(REFUSED, "该证件号码尚未注册,请先注册");
        server.checkCode(m.phone, "forget", code(r), true);
        m.password = last6(m.accnum);
        return ok("密码重置成功");
    }

    /** Password change: phone on file, old password, new = confirmation, the code; the login ends. */
    Map<String, Object> edit(Req r) {
        Member m = registered(r.dec("bodyCardNumber"));
        if (!r.dec("tel").equals(m.phone)) throw refuse(NOT_FOUND, "手机号码与公积金中心登记的不一致");
        // the app sends these three plain
        String old = r.p("password"), fresh = r.p("newpassword"), confirm = r.p("confirmnewpassword");
        if (old.isEmpty() || fresh.isEmpty()) throw refuse(BAD_PARAM, "请输入原密码和新密码");
        if (!old.equals(m.password)) throw refuse(BAD_PASSWORD, "原密码错误");
        if (!fresh.equals(confirm)) throw refuse(BAD_PARAM, "两次输入的新密码不一致");
        if (fresh.length() < 6 || fresh.length() > 16) throw refuse(REFUSED, "新密码长度应为6至16位");
        if (fresh.equals(old)) throw refuse(REFUSED, "新密码不能与原密码相同");
        server.checkCode(m.phone, "edit", code(r), true);
        m.password = fresh;
        loggedIn.remove(m.certinum);
        return ok("密码修改成功,请重新登录");
    }

    private static String last6(String accnum) {
        return accnum.substring(Math.max(0, accnum.length() - 6));
    }

    // ---------------------------------------------------------------- messages

    /** Personal messages, newest first: rowsum of them after the one named by messageid. */
    Map<String, Object> messages(Req r) {
        Member m = loggedInMember(r, "userid");
        int rows = r.num("rowsum", 5, 1, 100), from = 0;
        String cursor = r.p("messageid");
        if (!cursor.isEmpty()) {
            from = -1;
            for (int i = 0; i < m.messages.size(); i++)
                if (m.messages.get(i).id.equals(cursor)) from = i + 1;
            if (from < 0) throw refuse(BAD_PARAM, "消息编号不存在: " + cursor);
        }
        List<Object> list = new ArrayList<>();
        for (Seed.Message msg : m.messages.subList(from, Math.min(m.messages.size(), from + rows)))
            list.add(obj("msgid", msg.id, "messagetime", msg.time, "messagetitle", msg.title,
                    "messagebody", msg.body));
        // past the last one: no msg, or the app swaps the rows it shows for its empty view
        Map<String, Object> reply = ok(!list.isEmpty() ? "查询成功" : cursor.isEmpty() ? "暂无消息" : null);
        reply.put("reslult", list);
        return reply;
    }

    // ---------------------------------------------------------------- fund account

    /** The member's fund transactions, oldest first, with running balances (see Seed.Fund). */
    List<Tx> transactions(Member m) {
        Seed.Fund f = m.fund;
        LocalDate today = LocalDate.now();
        List<Tx> list = new ArrayList<>();
        for (int k = f.months; k >= 0; k--) {
            YearMonth month = YearMonth.from(today).minusMonths(k);
            list.add(new Tx(day(month, f.day), month.getYear() + "年" + month.getMonthValue() + "月汇缴", f.deposit, "0"));
        }
        for (Seed.Event e : f.events)
            list.add(new Tx(day(YearMonth.from(today).minusMonths(e.ago), e.day), e.summary, e.camt, e.damt));
        list.removeIf(t -> t.date.isAfter(today));
        list.sort(Comparator.comparing(t -> t.date));
        list.addAll(m.withdrawals);
        BigDecimal balance = new BigDecimal(f.openBalance);
        for (Tx t : list) t.balance = balance = balance.add(t.camt).subtract(t.damt);
        return list;
    }

    private static LocalDate day(YearMonth month, int day) {
        return month.atDay(Math.min(day, month.lengthOfMonth()));
    }

    /** FundInfo: the account rows (name, title, info); balance with thousands separators. */
    Map<String, Object> fundInfo(Req r) {
        Member m = loggedInMember(r, "userId");
        List<Tx> tx = transactions(m);
        String lastDeposit = "", lastDraw = "无";
        for (Tx t : tx) {
            if (t.summary.endsWith("汇缴")) lastDeposit = t.date.toString().substring(0, 7);
            if (t.damt.signum() > 0) lastDraw = t.date.toString();
        }
        Seed.Fund f = m.fund;
        Map<String, Object> reply = ok("查询成功");
        reply.put("result", List.of(row("accname", "姓名", m.name), row("certinum", "证件号码", m.certinum),
                row("accnum", "公积金账号", m.accnum), row("unitaccnum", "单位账号", m.unitaccnum),
                row("unitaccname", "单位名称", m.unitname), row("peraccstate", "账户状态", f.state),
                row("opnaccdate", "开户日期", f.openDate), row("basenumber", "缴存基数(元)", f.base),
                row("monpaysum", "月缴存额(元)", f.deposit), row("lpaym", "缴至年月", lastDeposit),
                row("balance", "账户余额(元)", new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(tx.get(tx.size() - 1).balance)),
                row("lastdrawdate", "最近提取日期", lastDraw)));
        return reply;
    }

    private static Map<String, Object> row(String name, String title, String info) {
        return obj("name", name, "title", title, "info", info);
    }

    /** FundDetail: transactions dated within startdate..enddate, newest first, paged; totalnum = count. */
    Map<String, Object> fundDetail(Req r) {
        Member m = loggedInMember(r, "userId");
        LocalDate[] range = range(r);
        List<List<Object>> records = new ArrayList<>();
        for (Tx t : transactions(m))
            if (!t.date.isBefore(range[0]) && !t.date.isAfter(range[1]))
                records.add(List.of(row("trandate", "交易日期", t.date.toString()), row("summary", "摘要", t.summary),
                        row("camt", "收入金额(元)", money(t.camt)), row("damt", "支出金额(元)", money(t.damt)),
                        row("balance", "余额(元)", money(t.balance))));
        return detailPage(r, records, "该时间段内没有缴存或提取记录");
    }

    private static Map<String, Object> detailPage(Req r, List<List<Object>> records, String none) {
        Collections.reverse(records);
        List<List<Object>> page = Content.page(records, r.num("pagenum", 0, 0, 1_000_000), r.num("pagerows", 7, 1, 100));
        Map<String, Object> reply = ok(records.isEmpty() ? none : "查询成功");
        reply.put("totalnum", records.size());
        reply.put("result", page);
        return reply;
    }

    private static LocalDate[] range(Req r) {
        try {
            LocalDate start = LocalDate.parse(r.p("startdate"), DAY), end = LocalDate.parse(r.p("enddate"), DAY);
            if (start.isAfter(end)) throw refuse(BAD_PARAM, "开始日期不能晚于结束日期");
            return new LocalDate[]{start, end};
        } catch (DateTimeParseException e) {
            throw refuse(BAD_PARAM, "请选择正确的起止日期(yyyy-MM-dd)");
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- loan

    private static LocalDate loanStart(Loan l) {
        return day(YearMonth.now().minusMonths(l.startAgo), l.day);
    }

    private static List<long[]> loanPlan(Loan l) {
        return Loans.schedule(new BigDecimal(l.amount).movePointRight(2).longValueExact(), l.years * 12,
                Double.parseDouble(l.rate), l.type);
    }

    /** Periods due by today (their due day has come). */
    private static int paidPeriods(Loan l) {
        LocalDate start = loanStart(l), today = LocalDate.now();
        int paid = 0;
        while (paid < l.years * 12 && !day(YearMonth.from(start).plusMonths(paid + 1), l.day).isAfter(today)) paid++;
        return paid;
    }

    private static long remaining(Loan l) {
        int paid = paidPeriods(l);
        return paid == 0 ? new BigDecimal(l.amount).movePointRight(2).longValueExact() : loanPlan(l).get(paid - 1)[3];
    }

    private Loan loanOf(Member m) {
        if (m.loan == null) throw refuse(NOT_FOUND, "未查询到您的贷款信息");
        return m.loan;
    }

    /** LoanInfo: the contract's rows; loancontrnum, when sent, must be the member's. */
    Map<String, Object> loanInfo(Req r) {
        Member m = loggedInMember(r, "userId");
        Loan l = loanOf(m);
        String contract = r.p("loancontrnum");
        if (!contract.isEmpty() && !contract.equals(l.contract)) throw refuse(NOT_FOUND, "贷款合同号与登录用户不符");
        List<long[]> plan = loanPlan(l);
        int paid = paidPeriods(l), n = plan.size();
        LocalDate start = loanStart(l);
        Map<String, Object> reply = ok("查询成功");
        reply.put("result", List.of(row("loancontrnum", "贷款合同号", l.contract), row("accname", "借款人", m.name),
                row("loanamt", "贷款金额(元)", l.amount), row("loanterm", "贷款期限(月)", String.valueOf(n)),
                row("loanrate", "贷款年利率(%)", l.rate), row("retmode", "还款方式", l.type.equals("10") ? "等额本息" : "等额本金"),
                row("loandate", "放款日期", start.toString()), row("enddate", "到期日期", day(YearMonth.from(start).plusMonths(n), l.day).toString()),
                row("monthpay", "本期应还(元)", Loans.yuan(plan.get(Math.min(paid, n - 1))[0])),
                row("paidterm", "已还期数", String.valueOf(paid)), row("loanbal", "剩余本金(元)", Loans.yuan(remaining(l))),
                row("loanbank", "贷款银行", l.bank), row("house", "购房地址", l.house),
                row("loanstate", "贷款状态", paid == n ? "已结清" : "正常还款")));
        return reply;
    }

    /** LoanDetail: the repayments made within startdate..enddate, newest first, paged; totalnum = count. */
    Map<String, Object> loanDetail(Req r) {
        Member m = loggedInMember(r, "userId");
        Loan l = loanOf(m);
        LocalDate[] range = range(r);
        List<long[]> plan = loanPlan(l);
        LocalDate start = loanStart(l);
        List<List<Object>> records = new ArrayList<>();
        for (int k = 1, paid = paidPeriods(l); k <= paid; k++) {
            LocalDate date = day(YearMonth.from(start).plusMonths(k), l.day);
            if (date.isBefore(range[0]) || date.isAfter(range[1])) continue;
            long[] p = plan.get(k - 1);
            records.add(List.of(row("infactdate", "实还日期", date.toString()), row("termnum", "期次", "第" + k + "期"),
                    row("retamt", "还款金额(元)", Loans.yuan(p[0])), row("retprin", "偿还本金(元)", Loans.yuan(p[1])),
                    row("retint", "偿还利息(元)", Loans.yuan(p[2])), row("loanbal", "贷款余额(元)", Loans.yuan(p[3]))));
        }
        return detailPage(r, records, "该时间段内没有还款记录");
    }

    /** LoanSchedule: the stages of the member's loan application and the current one (apprflag). */
    Map<String, Object> schedule(Req r) {
        Member m = loggedInMember(r, "userId");
        if (m.schedule == null) throw refuse(NOT_FOUND, "暂无贷款申请记录");
        List<Object> stages = new ArrayList<>();
        for (Seed.Stage s : m.schedule.stages)
            stages.add(obj("apprflagID", s.id, "apprflagMSG", s.msg,
                    "apprflagDate", s.ago == null ? "" : LocalDate.now().minusDays(s.ago).toString()));
        Map<String, Object> reply = ok("查询成功");
        reply.put("apprflag", m.schedule.apprflag);
        reply.put("result", stages);
        return reply;
    }

    // ---------------------------------------------------------------- card and withdrawal

    /** BindBank: the ID must be the logged-in member's, the phone on file, the "银行卡绑定" code. */
    Map<String, Object> bindBank(Req r) {
        Member m = loggedInMember(r, "userId");
        if (!r.dec("certinum").equalsIgnoreCase(m.certinum)) throw refuse(REFUSED, "证件号码与登录用户不一致");
        String bankcode = r.dec("bankcode"), bankName = seed.banks.get(bankcode);
        if (bankName == null) throw refuse(BAD_PARAM, "请选择开户银行");
        String card = r.dec("cardno").replace(" ", "");
        if (!card.matches("\\d{16,19}")) throw refuse(BAD_PARAM, "银行卡号应为16至19位数字");
        if (!r.dec("tel").equals(m.phone)) throw refuse(NOT_FOUND, "手机号码与公积金中心登记的不一致");
        server.checkCode(m.phone, "bind", code(r), true);
        m.bank = new Seed.Bank();
        m.bank.cardno = card;
        m.bank.bankcode = bankcode;
        return ok("银行卡绑定成功:" + bankName + "(尾号" + card.substring(card.length() - 4) + ")");
    }

    /**
     * Fee: checkcode = the SMS code, pwd = the withdrawal password; at most 2000 元, a multiple of
     * 100, within the balance, a bound card and a normal account; the withdrawal is recorded today.
     */
    Map<String, Object> fee(Req r) {
        Member m = loggedInMember(r, "userId");
        if (!r.dec("accnum").equals(m.accnum)) throw refuse(REFUSED, "公积金账号与登录用户不一致");
        String busitype = r.dec("busitype");
        if (!busitype.equals("2")) throw refuse(BAD_PARAM, "提取业务类型不正确");
        if (m.bank == null) throw refuse(REFUSED, "请先绑定银行卡");
        if (!"正常".equals(m.fund.state)) throw refuse(REFUSED, "账户状态为" + m.fund.state + ",不能办理提取");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.dec("drawamt"));
        } catch (NumberFormatException e) {
            throw refuse(BAD_PARAM, "请输入提取金额");
        }
        List<Tx> tx = transactions(m);
        if (amount.signum() <= 0) throw refuse(BAD_PARAM, "提取金额必须大于0");
        if (amount.compareTo(BigDecimal.valueOf(2000)) > 0) throw refuse(REFUSED, "提取金额不能超过2000元");
        if (amount.remainder(BigDecimal.valueOf(100)).signum() != 0) throw refuse(REFUSED, "提取金额必须为100的整数倍");
        if (amount.compareTo(tx.get(tx.size() - 1).balance) > 0) throw refuse(REFUSED, "提取金额不能大于账户余额");
        if (!r.dec("tel").equals(m.phone)) throw refuse(NOT_FOUND, "手机号码与公积金中心登记的不一致");
        server.checkCode(m.phone, "fee", code(r), false);
        if (!r.dec("pwd").equals(m.drawPassword)) throw refuse(BAD_PASSWORD, "提取密码错误");
        server.checkCode(m.phone, "fee", code(r), true);
        m.withdrawals.add(new Tx(LocalDate.now(), "物业费提取", "0", amount.toPlainString()));
        String card = m.bank.cardno;
        return ok("物业费提取成功,金额" + money(amount) + "元,将转入" + seed.banks.get(m.bank.bankcode)
                + "尾号" + card.substring(card.length() - 4) + "的银行卡");
    }
}
