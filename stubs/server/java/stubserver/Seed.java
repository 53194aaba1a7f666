// Part of the local stand-in backend (stubs/server), not the real server: the shape of its seed data.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The shape of seed.json (read with Gson); field names are the file's keys. */
class Seed {
    String centerName;
    Release release;
    Map<String, String> banks;           // bank code -> name
    Rates rates;
    double fundLoanMaxWan;               // the largest fund loan, in 万元
    List<Column> columns;
    List<Member> members;
    List<List<String>> outlets;          // type, name, lng, lat, hours, email, phone, address
    List<String> cooperFields;           // the titles of a project's 10 fields
    List<List<String>> cooper;           // one project per row, in cooperFields order

    static class Release {
        String version_number, updateforce, details;
    }

    /** Annual rates in percent by term: each tier is [longest term in years, rate]. */
    static class Rates {
        List<List<String>> fund, commercial;
        String fundDeposit;
    }

    /** A content column: a leaf with articles, or a parent with child column ids. */
    static class Column {
        String id, kind, name;
        List<String> children;           // parent columns only
        List<Article> articles;          // full form
        int firstSeqno;                  // short form: titles numbered from firstSeqno,
        String firstDate;                // dated from firstDate back one week each
        List<String> titles;
    }

    static class Article {
        int seqno;
        String title, date, intro, content;
        boolean image;
    }

    static class Member {
        String certinum, name, phone, accnum, unitaccnum, unitname;
        String password;                 // null: no online account yet
        String drawPassword;             // withdrawal password
        Bank bank;                       // null: no card bound
        Fund fund;
        Loan loan;                       // null: no loan
        Schedule schedule;               // null: no loan application
        List<Message> messages = new ArrayList<>();
        transient List<Accounts.Tx> withdrawals = new ArrayList<>();
    }

    static class Bank {
        String cardno, bankcode;
    }

    /**
     * The fund account. Its transactions are made relative to today: a deposit on {@code day} of
     * each of the last {@code months} months (and this month once the day has come), plus the
     * events, each {@code ago} months back; the balance runs from {@code openBalance}.
     */
    static class Fund {
        String state, openDate, base, openBalance, deposit;
        int months, day;
        List<Event> events = new ArrayList<>();
    }

    static class Event {
        int ago, day;
        String summary, camt = "0", damt = "0";
    }

    /** A loan paid out {@code startAgo} months back on {@code day}, repaid monthly since. */
    static class Loan {
        String contract, amount, rate, type, bank, house;
        int years, startAgo, day;
    }

    static class Schedule {
        String apprflag;
        List<Stage> stages;
    }

    /** An approval stage; {@code ago} = days back it was reached, null while pending. */
    static class Stage {
        String id, msg;
        Integer ago;
    }

    static class Message {
        String id, time, title, body;
    }
}
