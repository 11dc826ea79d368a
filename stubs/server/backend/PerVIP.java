// Part of the backend stand-in: person VIP plans, props and their orders, which stay unpaid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Backend.*;

class PerVIP {
    static void register(Backend b) {
        b.on("PerVIP/PerVIPlist", true, c -> b.list("products", "kind", "vip", "productid", "productname", "validity", "price"));
        b.on("PerVIP/VIPcenter", true, c -> obj("myitems", mine(b, c, "items", 0).size() + "",
                "mydiscounts", mine(b, c, "coupons", 0).size() + "",
                "purchasables", b.list("products", "kind", "prop", "productid", "productname", "productcontent")));
        // The buyer's unused coupon valid today that lowers the price most is offered; it stays unused.
        b.on("PerVIP/CreateOrder", true, c -> {
            JsonObject p = b.one("products", "productid", c.need("productid"), "商品不存在");
            JsonObject d = mine(b, c, "coupons", 0).stream().min(Comparator.comparing(PerVIP::rate)).orElse(null);
            String after = d == null ? s(p, "price") : new BigDecimal(s(p, "price")).multiply(rate(d)).setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
            JsonObject o = obj("orderid", b.newId(), "owner", c.uid(), "productid", s(p, "productid"), "productinfo", s(p, "productname"),
                    "before", s(p, "price"), "after", after, "disinfo", d == null ? "暂无可用优惠券" : s(d, "dname"),
                    "dishxcode", d == null ? "" : s(d, "dhxcode"), "state", "unpaid", "time", now(T));
            b.table("orders").add(o);
            return pick(o, "before", "after", "productinfo", "disinfo", "dishxcode");
        });
        // paytype 1 Alipay, 2 WeChat; the order keeps state "unpaid".
        b.on("PerVIP/AlipayAppApplyOrder", true, c -> {
            JsonObject o = b.order(c, "productid");
            o.addProperty("paytype", c.str("paytype"));
            o.addProperty("dishxcode", c.str("dishxcode"));
            return obj("trade_code", trade(o, s(o, "after"), s(o, "productinfo")));
        });
        // type 0 unused, 1 used, 2 past due (see mine).
        b.on("PerVIP/MyItemsList", true, c -> array(mine(b, c, "items", c.num("type"))));
        b.on("PerVIP/MyDiscountList", true, c -> array(mine(b, c, "coupons", c.num("type"))));
        // A resume refresh starts today and refreshes at 9 o'clock until the prop runs out; a test starts at 0%.
        b.on("PerVIP/UseItem", true, c -> {
            JsonObject i = item(b, c, 0);
            i.addProperty("used", 1);
            if (num(i, "itemclass") == 0) i.add("setting", obj("rangestart", now("yyyy.MM.dd"), "rangeend", s(i, "endtime"), "hours", new int[]{9}));
            else i.addProperty("complete", 0);
            return null;
        });
        // hour 0-23: the hour of the day a used resume refresh refreshes at.
        b.on("PerVIP/EditRefreshTime", true, c -> {
            JsonObject i = item(b, c, 1);
            int h = c.num("hour");
            if (num(i, "itemclass") != 0 || h < 0 || h > 23) throw new Fail(400, "刷新时间错误");
            JsonArray hours = new JsonArray();
            hours.add(h);
            i.getAsJsonObject("setting").add("hours", hours);
            return null;
        });
        // Only orders the billing side marked paid.
        b.on("PerVIP/PaidHistory", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : b.where("orders", "owner", c.uid()))
                if (s(o, "state").equals("paid")) a.add(obj("product", s(o, "productinfo"), "finish", s(o, "finish"), "price", s(o, "after")));
            return a;
        });
    }

    /** The caller's props or coupons in a state: 0 unused and valid, 1 used, 2 unused past their endtime (yyyy.MM.dd). */
    static List<JsonObject> mine(Backend b, Call c, String table, int state) {
        return b.where(table, "owner", c.uid()).stream().filter(r -> (num(r, "used") == 1 ? 1
                : s(r, "endtime").compareTo(now("yyyy.MM.dd")) < 0 ? 2 : 0) == state).collect(Collectors.toList());
    }

    /** A coupon's zk as the share of the price paid: "9折" 0.9, "8.5折" 0.85. */
    static BigDecimal rate(JsonObject coupon) {
        return new BigDecimal(s(coupon, "zk").replace("折", "").trim()).movePointLeft(1);
    }

    /** The caller's prop of the request's itemcode in the state. */
    static JsonObject item(Backend b, Call c, int state) {
        return mine(b, c, "items", state).stream().filter(r -> s(r, "itemcode").equals(c.need("itemcode"))).findFirst()
                .orElseThrow(() -> new Fail(404, "道具不存在或不可用"));
    }
}
