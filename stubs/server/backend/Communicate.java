// Part of the backend stand-in: the conversations between a person and a company, and the notices.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.*;

/**
 * Every action serves the side of the caller: "p" a person, "c" a company.
 * Table "chats", one row per conversation, read by both sides (HomeInfoC counts a company's by cid):
 *   chatid, pid, cid; time (of the latest message, Backend.T);
 *   history [{from "p"|"c", content, sendtime "yyyy/MM/dd HH:mm:ss"}] (CommInfoModle.HistoryBean);
 *   unread_p / unread_c: messages that side has not opened yet;
 *   hide_p / hide_c: 1 when that side deleted it from its list (the next message shows it again).
 * A request names its conversation by chatid, or by chatid "0" and the other side's id (cid from a
 * person, pid from a company); the first message creates it, once the person applied to the company
 * (or, for a company, once it downloaded the person's contact).
 * Table "informs", the notices of an account (inform() adds one): owner (pid or cid),
 *   kind "prop" | "activity" | "interview" | "sys", title, text, time (Backend.T), read (1 once listed).
 */
class Communicate {
    static void register(Backend b) {
        // The person's list starts with the "通知" row: the latest notice and the unread count.
        b.on("Communicate/Communication", true, c -> {
            boolean p = side(c).equals("p");
            JsonArray a = new JsonArray();
            if (p) {
                List<JsonObject> n = b.where("informs", "owner", c.uid());
                JsonObject last = n.isEmpty() ? null : n.get(n.size() - 1);
                a.add(obj("title", "通知", "content", s(last, "title"), "latest", s(last, "time"),
                        "unread", n.stream().filter(r -> num(r, "read") == 0).count()));
            }
            List<JsonObject> rows = new ArrayList<>(b.where("chats", p ? "pid" : "cid", c.uid()));
            rows.sort(Comparator.comparing((JsonObject r) -> s(r, "time")).reversed());
            for (JsonObject r : rows) {
                if (num(r, "hide_" + side(c)) == 1) continue;
                JsonObject o = p ? b.one("companies", "cid", s(r, "cid"), "企业不存在") : b.one("persons", "pid", s(r, "pid"), "简历不存在");
                JsonArray h = r.getAsJsonArray("history");
                a.add(obj("chatid", s(r, "chatid"), "title", s(o, p ? "companyname" : "true_name"), "logo", s(o, p ? "logo" : "user_icon"),
                        "content", s(h.get(h.size() - 1).getAsJsonObject(), "content"), "latest", s(r, "time"), "unread", num(r, "unread_" + side(c))));
            }
            return a;
        });
        // Opening a conversation reads it.
        b.on("Communicate/CommInfo", true, c -> {
            JsonObject r = chat(b, c);
            String[] id = r == null ? ids(c) : new String[]{s(r, "pid"), s(r, "cid")};
            if (r != null) r.addProperty("unread_" + side(c), 0);
            JsonObject p = b.one("persons", "pid", id[0], "简历不存在"), d = obj("pid", id[0], "picon", s(p, "user_icon"),
                    "cicon", s(b.one("companies", "cid", id[1], "企业不存在"), "logo"), "history", r == null ? new JsonArray() : r.get("history"));
            // A company's screen opens with the person's card: a "top" row over cvinfo.
            if (side(c).equals("c")) {
                JsonArray h = new JsonArray();
                h.add(obj("from", "top"));
                h.addAll(d.getAsJsonArray("history"));
                d.add("history", h);
                d.add("cvinfo", obj("truename", s(p, "true_name"), "salary", s(p, "salary"), "jobage", s(p, "job_age"), "edu", s(p, "edu"),
                        "age", s(p, "age"), "jobstate", PerImportant.state(p), "towork", s(p, "towork"), "pos", p.has("pos") ? p.get("pos") : new JsonArray()));
            }
            return d;
        });
        b.on("Communicate/SendMessage", true, c -> {
            JsonObject r = chat(b, c);
            String me = side(c), to = me.equals("p") ? "c" : "p", content = c.need("content");
            if (r == null) {
                String[] id = ids(c);
                if (!ApplyForCVs.sentTo(b, id[0], id[1]) && !(to.equals("p") && b.has("downloads", id[1], id[0])))
                    throw new Fail(400, "未投递过简历，无法发起会话");
                b.table("chats").add(r = obj("chatid", b.newId(), "pid", id[0], "cid", id[1], "history", new JsonArray()));
            }
            r.getAsJsonArray("history").add(obj("from", me, "content", content, "sendtime", now("yyyy/MM/dd HH:mm:ss")));
            r.addProperty("time", now(T));
            r.addProperty("unread_" + to, num(r, "unread_" + to) + 1);
            r.addProperty("hide_p", 0);
            r.addProperty("hide_c", 0);
            return null;
        });
        b.on("Communicate/DelCommunication", true, c -> {
            JsonObject r = chat(b, c);
            if (r == null) throw new Fail(404, "会话不存在");
            r.addProperty("hide_" + side(c), 1);
            return null;
        });
        // kind "" lists every notice.
        b.on("Communicate/InformList", true, c -> {
            JsonArray a = new JsonArray();
            List<JsonObject> n = b.where("informs", "owner", c.uid());
            for (int i = n.size() - 1; i >= 0; i--) {
                JsonObject r = n.get(i);
                if (!c.str("kind").isEmpty() && !c.str("kind").equals(s(r, "kind"))) continue;
                r.addProperty("read", 1);
                a.add(pick(r, "title", "text", "time"));
            }
            return a;
        });
    }

    static String side(Call c) {
        return c.user.has("pid") ? "p" : "c";
    }

    /** {pid, cid} of the caller and the other side the request names. */
    static String[] ids(Call c) {
        return side(c).equals("p") ? new String[]{c.uid(), c.need("cid")} : new String[]{c.need("pid"), c.uid()};
    }

    /** The caller's conversation the request names, or null when there is none yet. */
    static JsonObject chat(Backend b, Call c) {
        if (!c.need("chatid").equals("0")) {
            JsonObject r = b.one("chats", "chatid", c.str("chatid"), "会话不存在");
            if (!s(r, side(c).equals("p") ? "pid" : "cid").equals(c.uid())) throw new Fail(404, "会话不存在");
            return r;
        }
        String[] id = ids(c);
        return find(b, id[0], id[1]);
    }

    static JsonObject find(Backend b, String pid, String cid) {
        for (JsonObject r : b.where("chats", "pid", pid)) if (s(r, "cid").equals(cid)) return r;
        return null;
    }

    static void inform(Backend b, String owner, String kind, String title, String text) {
        b.table("informs").add(obj("owner", owner, "kind", kind, "title", title, "text", text, "time", now(T), "read", 0));
    }
}
