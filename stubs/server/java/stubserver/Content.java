// Part of the local stand-in backend (stubs/server), not the real server: content columns and articles.
package stubserver;

import stubserver.Seed.Article;
import stubserver.Seed.Column;
import stubserver.StandInServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StandInServer.NOT_FOUND;
import static stubserver.StandInServer.obj;
import static stubserver.StandInServer.ok;
import static stubserver.StandInServer.refuse;

/**
 * The content columns and their articles: news centre, notices, business guide and questions,
 * organisation introduction, service channels, the registration agreement, the rate articles.
 * A list row carries seqno, title, introduction, dates, image; every detail call finds any article
 * by its seqno.
 */
class Content {
    private final Seed seed;
    private final Map<String, Column> columns = new LinkedHashMap<>();
    private final Map<Integer, Article> articles = new LinkedHashMap<>();

    Content(Seed seed) {
        this.seed = seed;
        for (Column c : seed.columns) {
            if (c.titles != null) { // short form
                c.articles = new ArrayList<>();
                LocalDate date = LocalDate.parse(c.firstDate);
                for (int i = 0; i < c.titles.size(); i++) {
                    Article a = new Article();
                    a.seqno = c.firstSeqno + i;
                    a.title = c.titles.get(i);
                    a.date = date.minusWeeks(i).toString();
                    a.intro = "本文介绍" + a.title + "的有关规定和办理要求。";
                    a.content = "<p>" + a.intro + "</p><p>办理时请携带本人有效身份证件。如有疑问,请拨打12329服务热线或到就近服务网点咨询。</p>";
                    c.articles.add(a);
                }
            }
            columns.put(c.id, c);
            if (c.articles == null) continue;
            for (Article a : c.articles)
                if (articles.put(a.seqno, a) != null) throw new IllegalStateException("seqno " + a.seqno + " twice in seed.json");
        }
    }

    // CenterDynamic, buzType NewCenter_type / MessCenter / Bus_Guide

    Map<String, Object> newsColumn(Req r) {
        return column(r, "news");
    }

    Map<String, Object> noticeColumn(Req r) {
        return column(r, "notice");
    }

    Map<String, Object> guideColumn(Req r) {
        return column(r, "guide");
    }

    /** A leaf: [the leaf with its page of articles]; a parent: its children, each with that page. */
    private Map<String, Object> column(Req r, String kind) {
        Column c = column(r.p("parentViewItemId"), kind);
        int page = r.num("pagenum", 0, 0, 1_000_000), rows = r.num("pagerows", 10, 1, 100);
        String keyword = r.p("keyword");
        List<Object> result = new ArrayList<>();
        if (c.children == null) result.add(item(c, page, rows, keyword, r.base));
        else for (String child : c.children) result.add(item(columns.get(child), page, rows, keyword, r.base));
        Map<String, Object> reply = ok("查询成功");
        reply.put("result", result);
        return reply;
    }

    private Column column(String id, String kind) {
        Column c = columns.get(id);
        if (c == null || !c.kind.equals(kind)) throw refuse(NOT_FOUND, "栏目不存在(" + id + ")");
        return c;
    }

    private Map<String, Object> item(Column c, int page, int rows, String keyword, String base) {
        List<Article> found = new ArrayList<>();
        for (Article a : leafArticles(c))
            if (keyword.isEmpty() || a.title.contains(keyword) || a.intro.contains(keyword)) found.add(a);
        List<Object> list = new ArrayList<>();
        for (Article a : page(found, page, rows)) list.add(row(a, base));
        return obj("itemId", c.id, "itemVal", c.name, "news", obj("total", found.size(), "newsList", list));
    }

    private static List<Article> leafArticles(Column c) {
        return c.articles == null ? List.of() : c.articles;
    }

    static <T> List<T> page(List<T> all, int page, int rows) {
        long from = (long) page * rows;
        if (from >= all.size()) return List.of();
        return all.subList((int) from, (int) Math.min(all.size(), from + rows));
    }

    private Map<String, Object> row(Article a, String base) {
        return obj("seqno", a.seqno, "title", a.title, "introduction", a.intro, "releasetime", a.date,
                "datecreated", a.date, "image", a.image ? base + "files/news.png" : "");
    }

    // Introduce (root "4") and Service (root "5"): paged by child sections

    /** The children of the root, each with its articles; news.total is the number of children (the app pages on it). */
    @SuppressWarnings("unchecked")
    Map<String, Object> introduce(Req r) {
        Column root = column(r.p("parentViewItemId"), "intro");
        int page = r.num("pagenum", 0, 0, 1_000_000), rows = r.num("pagerows", 10, 1, 100);
        List<String> children = root.children == null ? List.of() : root.children;
        if (children.isEmpty() || (long) page * rows >= children.size()) throw refuse(NOT_FOUND, "没有更多数据了"); // the app reads result[0] unchecked
        List<Object> result = new ArrayList<>();
        for (String id : page(children, page, rows)) {
            Map<String, Object> it = item(columns.get(id), 0, 10, "", r.base);
            ((Map<String, Object>) it.get("news")).put("total", children.size());
            result.add(it);
        }
        Map<String, Object> reply = ok("查询成功");
        reply.put("result", result);
        return reply;
    }

    /** One object: its page of child channels, and news.total = the number of channels. */
    Map<String, Object> service(Req r) {
        Column root = column(r.p("parentViewItemId"), "service");
        int page = r.num("pagenum", 0, 0, 1_000_000), rows = r.num("pagerows", 10, 1, 100);
        List<String> children = root.children == null ? List.of() : root.children;
        List<Object> list = new ArrayList<>();
        for (String id : page(children, page, rows))
            list.add(obj("itemId", id, "itemVal", columns.get(id).name));
        Map<String, Object> reply = ok("查询成功");
        reply.put("result", obj("news", obj("total", children.size()), "childViewItemList", list));
        return reply;
    }

    /** Service_a and Regist_xiyi: the articles of one leaf column ("classification"), each with titleId. */
    Map<String, Object> classification(Req r) {
        Column c = columns.get(r.p("classification"));
        if (c == null || c.children != null) throw refuse(NOT_FOUND, "栏目不存在(" + r.p("classification") + ")");
        int page = r.num("pagenum", 0, 0, 1_000_000), rows = r.num("pagerows", 10, 1, 100);
        List<Object> result = new ArrayList<>();
        for (Article a : page(leafArticles(c), page, rows))
            result.add(obj("titleId", String.valueOf(a.seqno), "title", a.title));
        Map<String, Object> reply = ok("查询成功");
        reply.put("result", result);
        return reply;
    }

    // details

    /** CenterDetail, Introduce_Detail, bus_qus_detail: any article by its seqno ("titleId"). */
    Map<String, Object> detail(Req r) {
        Article a = null;
        try {
            a = articles.get(Integer.parseInt(r.p("titleId")));
        } catch (NumberFormatException ignored) {
        }
        if (a == null) throw refuse(NOT_FOUND, "文章不存在或已下线(编号" + r.p("titleId") + ")");
        Map<String, Object> reply = ok("查询成功");
        reply.put("result", List.of(full(a, r.base)));
        return reply;
    }

    private Map<String, Object> full(Article a, String base) {
        Map<String, Object> m = row(a, base);
        m.put("centername", seed.centerName);
        m.put("content", html(a));
        return m;
    }

    private String html(Article a) {
        String html = a.content != null ? a.content : "<p>" + a.intro + "</p>";
        return html.replace("{rateTable}", Loans.rateTable(seed));
    }

    /** FundRate: the articles of the rate columns, newest first, as Rate_all rows. */
    Map<String, Object> rates(Req r) {
        List<Object> result = new ArrayList<>();
        for (Column c : columns.values())
            if (c.kind.equals("rate"))
                for (Article a : leafArticles(c)) result.add(full(a, r.base));
        Map<String, Object> reply = ok("查询成功");
        reply.put("result", result);
        return reply;
    }
}
