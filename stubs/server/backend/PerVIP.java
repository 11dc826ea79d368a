// Part of the backend stand-in: person VIP plans, props and their orders, which stay unpaid.
package backend;

import com.google.gson.JsonObject;

import static backend.Backend.*;

class PerVIP {
    static void register(Backend b) {
        b.on("PerVIP/PerVIPlist", true, c -> b.list("products", "kind", "vip", "productid", "productname", "validity", "price"));
        b.on("PerVIP/VIPcenter", true, c -> obj("myitems", b.count("items", "owner", c.uid()) + "",
                "mydiscounts", b.count("coupons", "owner", c.uid()) + "",
                "purchasables", b.list("products", "kind", "prop", "productid", "productname", "productcontent")));
        b.on("PerVIP/CreateOrder", true, c -> {
            JsonObject p = b.one("products", "productid", c.need("productid"), "商品不存在");
            JsonObject o = obj("orderid", b.newId(), "owner", c.uid(), "productid", s(p, "productid"), "productinfo", s(p, "productname"),
                    "before", s(p, "price"), "after", s(p, "price"), "disinfo", "暂无可用优惠券", "dishxcode", "", "state", "unpaid", "time", now(T));
            b.table("orders").add(o);
            return pick(o, "before", "after", "productinfo", "disinfo", "dishxcode");
        });
        // paytype 1 Alipay, 2 WeChat; the order keeps state "unpaid".
        b.on("PerVIP/AlipayAppApplyOrder", true, c -> {
            JsonObject o = b.order(c, "productid");
            o.addProperty("paytype", c.str("paytype"));
            return obj("trade_code", trade(o, s(o, "after"), s(o, "productinfo")));
        });
    }
}
