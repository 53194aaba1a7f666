// Part of the local stand-in backend (stubs/server), not the real server: service outlets and housing projects.
package stubserver;

import stubserver.StandInServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StandInServer.obj;
import static stubserver.StandInServer.ok;

/** Service outlets (two types) and cooperating housing projects. */
class Places {
    private final Seed seed;

    Places(Seed seed) {
        this.seed = seed;
    }

    /**
     * NetSelect_JSON: selectType "4" = outlets of type selectValue ("2" service halls, "1" bank
     * outlets); otherwise all. Each outlet: list[0] its name, map {x: longitude, y: latitude},
     * content [opening hours, email, phone, address].
     */
    Map<String, Object> outlets(Req r) {
        String selectType = r.p("selectType"), value = r.p("selectValue");
        List<Object> result = new ArrayList<>();
        for (List<String> o : seed.outlets) {
            // type, name, lng, lat, hours, email, phone, address
            if (selectType.equals("4") && !o.get(0).equals(value)) continue;
            result.add(obj("list", List.of(obj("title", "网点名称", "info", o.get(1))),
                    "map", obj("x", o.get(2), "y", o.get(3)),
                    "content", List.of(obj("title", "办公时间", "info", o.get(4)), obj("title", "电子邮箱", "info", o.get(5)),
                            obj("title", "联系电话", "info", o.get(6)), obj("title", "地址", "info", o.get(7)))));
        }
        Map<String, Object> reply = ok(result.isEmpty() ? "没有查到相关网点" : "查询成功");
        reply.put("result", result);
        return reply;
    }

    /** URL_Cooper: projects whose name (field 5) contains projectname, paged, total = matches. */
    Map<String, Object> cooper(Req r) {
        String name = r.p("projectname");
        int page = r.num("pagenum", 0, 0, 1_000_000), rows = r.num("pagerows", 10, 1, 100);
        List<List<String>> found = new ArrayList<>();
        for (List<String> p : seed.cooper)
            if (p.get(5).contains(name)) found.add(p);
        List<Object> result = new ArrayList<>();
        for (List<String> p : Content.page(found, page, rows)) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < p.size(); i++) list.add(obj("title", seed.cooperFields.get(i), "info", p.get(i)));
            result.add(obj("list", list));
        }
        Map<String, Object> reply = ok(found.isEmpty() ? "没有查到相关楼盘" : "查询成功");
        reply.put("total", found.size());
        reply.put("result", result);
        return reply;
    }
}
