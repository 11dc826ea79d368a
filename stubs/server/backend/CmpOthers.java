// Part of the backend stand-in: free-membership applications and the company's black and white lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.*;

class CmpOthers {
    static void register(Backend b) {
        // Recorded for the platform to review; it grants nothing by itself.
        b.on("CmpOthers/ApplyForFreeVip", true, c -> {
            if (b.count("freevips", "owner", c.uid()) > 0) throw new Fail(400, "您已提交过申请，请耐心等待审核");
            b.table("freevips").add(obj("owner", c.uid(), "cname", c.need("cname"), "contact", c.need("contact"), "mobile", c.need("mobile"), "time", now(T)));
            return null;
        });
        // Kept for the platform to read.
        b.on("CmpOthers/CmpFeedback", true, c -> {
            b.table("feedbacks").add(obj("owner", c.uid(), "content", c.need("content"), "time", now(T)));
            return null;
        });
        b.on("CmpOthers/NewCmpBlacklistDetail", true, c -> pick(b.own("blacklist", "id", c.need("id"), c), "tname", "gender_code", "mobile", "sfz", "remark"));
        // id "0" adds an entry; gender 1 男, 2 女.
        b.on("CmpOthers/NewCmpBlacklistDetailEdit", true, c -> {
            b.save("blacklist", "id", c, "tname", "mobile", "sfz", "remark").addProperty("gender_code", c.str("gender"));
            return null;
        });
        b.on("CmpOthers/NewCmpBlacklistDetailDel", true, c -> {
            b.drop("blacklist", "id", c);
            return null;
        });
        // Who may be put on the white list: people who applied to the company's jobs and are not on it yet.
        b.on("CmpOthers/CmpWhitelistCanUse", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject ap : b.where("applies", "cid", c.uid())) {
                JsonObject p = b.where("persons", "pid", s(ap, "owner")).stream().findFirst().orElse(null);
                if (p == null || b.where("whitelist", "owner", c.uid()).stream().anyMatch(w -> s(w, "pid").equals(s(p, "pid")))) continue;
                a.add(obj("id", num(ap, "id"), "tname", s(p, "true_name"), "jname", s(b.where("jobs", "jid", s(ap, "target")).stream().findFirst().orElse(null), "jobname"),
                        "duration", "", "salary", s(p, "salary"), "remark", ""));
            }
            return a;
        });
        b.on("CmpOthers/CmpWhitelistDetail", true, c -> pick(b.own("whitelist", "id", c.need("id"), c), "tname", "jname", "duration", "salary", "remark"));
        // id is an entry of the list, or an application from CmpWhitelistCanUse, which adds its person.
        b.on("CmpOthers/CmpWhitelistDetailEdit", true, c -> {
            String id = c.need("id");
            JsonObject w = b.where("whitelist", "id", id).stream().filter(r -> s(r, "owner").equals(c.uid())).findFirst().orElse(null);
            if (w == null) {
                JsonObject ap = b.where("applies", "id", id).stream().filter(r -> s(r, "cid").equals(c.uid())).findFirst()
                        .orElseThrow(() -> new Fail(404, "记录不存在"));
                JsonObject p = b.one("persons", "pid", s(ap, "owner"), "简历不存在");
                b.table("whitelist").add(w = obj("id", b.newId(), "owner", c.uid(), "pid", s(p, "pid"), "tname", s(p, "true_name")));
            }
            for (String f : new String[]{"jname", "duration", "salary", "remark"}) w.addProperty(f, c.str(f));
            return null;
        });
        b.on("CmpOthers/CmpWhitelistDetailDel", true, c -> {
            b.drop("whitelist", "id", c);
            return null;
        });
        // ismy "1": the company's own entries; otherwise those of every company.
        b.on("CmpOthers/NewCmpBlacklist", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : entries(b, c, "blacklist"))
                a.add(obj("id", s(r, "id"), "tname", s(r, "tname"), "gender", s(r, "gender_code").equals("1") ? "男" : "女", "remark", s(r, "remark")));
            return a;
        });
        b.on("CmpOthers/CmpWhitelist", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : entries(b, c, "whitelist")) a.add(pick(r, "id", "pid", "tname", "jname", "duration", "salary", "remark"));
            return a;
        });
        // The address the company's white-list QR code stands for.
        b.on("CmpOthers/CmpWhitelistQRcode", true, c -> "https://api.jobsite.example/whitelist/qrcode?cid=" + c.uid());
    }

    static List<JsonObject> entries(Backend b, Call c, String table) {
        return c.str("ismy").equals("1") ? b.where(table, "owner", c.uid()) : b.table(table);
    }
}
