// Part of the backend stand-in: company memberships and services, their orders (which stay unpaid) and points.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Backend.*;

class CmpVIP {
    static void register(Backend b) {
        b.on("CmpVIP/CmpVIPlist", true, c -> {
            JsonObject d = catalogue(b).deepCopy();
            d.addProperty("points", num(c.user, "points"));
            return d;
        });
        // remake "0": the price is agreed and sent later as the order's remark.
        b.on("CmpVIP/CreateOrderCVIP", true, c -> {
            JsonObject v = service(b, c.need("serid")), u = c.user;
            JsonObject o = obj("orderid", b.newId(), "owner", c.uid(), "serid", c.str("serid"), "servicename", s(v, "sername"),
                    "total", v.has("price") ? s(v, "price") : s(v, "needprice"), "remake", c.str("remake"), "state", "unpaid", "time", now(T));
            b.table("orders").add(o);
            JsonObject d = pick(u, "companyname", "linker", "contact", "address", "email");
            d.add("servicename", o.get("servicename"));
            d.add("total", o.get("total"));
            return d;
        });
        // Adds the invoice and payer details to the order and hands back its order string.
        b.on("CmpVIP/AlipayAppSubmitOrderCVIP", true, c -> {
            JsonObject o = b.order(c, "serid");
            o.add("invoice", c.body.deepCopy());
            if (s(o, "remake").equals("0")) o.addProperty("total", c.need("remark"));
            return obj("trade_code", trade(o, s(o, "total"), s(o, "servicename")));
        });
        // Services with needpoints can be had for points; a display service adds a week of it.
        b.on("CmpVIP/IntegralUsing", true, c -> {
            JsonObject v = service(b, c.need("serid")), u = c.user;
            int need = num(v, "needpoints"), have = num(u, "points");
            if (need <= 0) throw new Fail(400, "该服务不支持积分购买");
            if (have < need) throw new Fail(400, "积分不足");
            u.addProperty("points", have - need);
            if (v.has("resource")) u.addProperty(s(v, "resource"), num(u, s(v, "resource")) + 1);
            b.table("consumptions").add(obj("owner", c.uid(), "servicename", s(v, "sername"), "total", need + "积分",
                    "des", c.str("remark"), "finish", now(T)));
            return null;
        });
    }

    static JsonObject catalogue(Backend b) {
        return b.table("cmpvip").get(0);
    }

    /** The service or service option (selectionsid) with this id. */
    static JsonObject service(Backend b, String serid) {
        for (Map.Entry<String, JsonElement> g : catalogue(b).entrySet())
            for (JsonElement e : g.getValue().getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                if (s(v, "serid").equals(serid)) return v;
                if (v.has("selections")) for (JsonElement x : v.getAsJsonArray("selections"))
                    if (s(x.getAsJsonObject(), "selectionsid").equals(serid)) {
                        JsonObject o = x.getAsJsonObject().deepCopy();
                        o.addProperty("sername", s(v, "sername") + " " + s(o, "selectionname"));
                        return o;
                    }
            }
        throw new Fail(1154, "该服务不存在或已下架");
    }
}
