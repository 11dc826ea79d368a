// Part of the backend stand-in: the person's home page, resume, settings and account changes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Backend.*;

/**
 * Each action works on the signed-in person row c.user and on the tables whose owner, pid or
 * target is that person's id, and most edits change the row in place through set. The home page
 * and resume views derive their figures from those tables: degree adds 40 for a basic resume and
 * 15 each for a self-review, a job intention, a work entry and an education entry, so 100 is its
 * maximum. The favourite, view-history and visitor lists go through marked, which keeps one copy
 * per id, the latest mark first, with that mark's time as marktime. Password and mobile changes
 * log the person out once their checks pass.
 */
class PerImportant {
    /** The resume fields of a person row (SynchronousCV copies them). */
    static final String[] RESUME = {"true_name", "gender", "age", "edu", "job_age", "user_icon", "phone", "selfreviews",
            "job_state", "salary", "hidads", "pos", "worktype", "towork", "major", "hohcity", "identity"};

    static void register(Backend b) {
        b.on("PerImportant/PHomeInfo", true, c -> {
            JsonObject p = c.user;
            String id = c.uid(), lv = s(p, "p_lv").isEmpty() ? "0" : s(p, "p_lv");
            JsonObject m = pick(p, "user_icon", "true_name", "ser_stime", "ser_etime");
            m.addProperty("degree", degree(b, p) + "");
            m.addProperty("p_lv", lv);
            m.addProperty("my_fav", b.count("favs", "owner", id) + "");
            m.addProperty("applys", b.count("applies", "owner", id) + "");
            m.addProperty("exams", b.count("interviews", "pid", id) + "");
            m.addProperty("job_state", state(p));
            m.addProperty("pos", join(p, "pos"));
            m.addProperty("newFeedback", b.where("applies", "owner", id).stream().anyMatch(a -> s(a, "newfb").equals("1")) ? "1" : "0");
            m.addProperty("vip_enter", "1");
            // The upgrade popup asks a member whose membership has run out to renew.
            m.addProperty("vippop", !lv.equals("0") && s(p, "ser_etime").compareTo(now("yyyy.MM.dd")) < 0 ? "1" : "0");
            return obj("main_info", m, "adv_list", b.list("adverts", "side", "p", "Img", "Link"));
        });
        b.on("PerImportant/JobStateEdit", true, c -> set(c, "job_state", c.need("jobstate")));
        b.on("PerImportant/DoRefresh", true, c -> set(c, "refreshtime", now(T)));
        b.on("PerImportant/CVpublicityDisplay", true, c -> obj("publicity", s(c.user, "publicity").isEmpty() ? "1" : s(c.user, "publicity")));
        b.on("PerImportant/CVpublicity", true, c -> set(c, "publicity", c.need("publicity")));
        b.on("PerImportant/SelfReviewsDisplay", true, c -> pick(c.user, "selfreviews"));
        b.on("PerImportant/SelfReviewsEdit", true, c -> set(c, "selfreviews", c.str("selfreviews")));
        b.on("PerImportant/DelMyFavJobs", true, c -> {
            b.mark("favs", c.uid(), c.need("jid"), false);
            return null;
        });
        b.on("PerImportant/AccountBindList", true, c -> obj("uname", PerBasic.name(c.user), "wechat", c.user.has("tw_WX") ? "已绑定" : ""));
        b.on("PerImportant/ChangePWD", true, c -> {
            if (!s(c.user, "pwd").equals(c.str("oldpwd"))) throw new Fail(400, "原密码错误");
            if (!c.need("newpwd").equals(c.str("confirmpwd"))) throw new Fail(400, "两次密码输入不一致");
            b.logout(c.user);
            return set(c, "pwd", c.str("newpwd"));
        });
        b.on("PerImportant/EditMainMobile", true, c -> {
            String m = c.need("mobile");
            if (!s(c.user, "pwd").equals(c.str("pwd"))) throw new Fail(400, "密码错误");
            if (b.account("persons", m) != null) throw new Fail(400, "该手机号已被使用");
            b.checkCode(m, c.need("code"));
            b.logout(c.user);
            return set(c, "mobile", m);
        });
        // Removes the account with everything it owns.
        b.on("PerImportant/ClearPersonalAccount", true, c -> {
            b.db.values().forEach(t -> t.removeIf(r -> s(r, "owner").equals(c.uid())));
            b.table("persons").remove(c.user);
            b.logout(c.user);
            return null;
        });
        // way "m" or "e": according is the mobile number or e-mail address the code went to.
        b.on("PerImportant/MYverification", false, c -> {
            b.reset(b.account("persons", c.need("according")), c.str("according"), c.need("code"), c.need("newpwd"));
            return null;
        });
        b.on("PerImportant/MyResumeEditDisplay", true, c -> {
            JsonObject p = c.user;
            return obj("basicinfo", pick(p, "true_name", "gender", "job_age", "age", "edu", "selfreviews", "user_icon"),
                    "jobIntention", obj("pos", join(p, "pos"), "salary", s(p, "salary"), "hidads", join(p, "hidads"), "worktype", s(p, "worktype")),
                    "workExpList", b.list("works", "owner", c.uid(), "wid", "companyname", "begintime", "endtime", "pos"),
                    "eduExpList", b.list("edus", "owner", c.uid(), "eid", "title", "begintime", "endtime", "edu", "major"));
        });
        // Takes over the chosen resume of the same phone number; the other accounts of that number are locked.
        b.on("PerImportant/SynchronousCV", true, c -> {
            JsonObject me = c.user;
            List<JsonObject> same = PerBasic.same(b, me);
            JsonObject src = same.stream().filter(o -> s(o, "pid").equals(c.need("pid"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "简历不存在"));
            for (String k : RESUME) if (src.has(k)) me.add(k, src.get(k));
            for (String t : new String[]{"works", "edus"}) b.where(t, "owner", s(src, "pid")).forEach(r -> r.addProperty("owner", c.uid()));
            for (JsonObject o : same) {
                o.addProperty("locked", 1);
                b.logout(o);
            }
            return PerBasic.reply(b, me);
        });
        // The basic resume: a new account's first one (BasicsResumeActivity) and its later edits.
        b.on("PerImportant/BasicInfoEdit", true, c -> {
            for (String f : new String[]{"true_name", "gender", "age", "edu", "job_age"}) set(c, f, c.need(f));
            if (s(c.user, "phone").isEmpty()) set(c, "phone", s(c.user, "mobile"));
            return null;
        });
        // pos and hidads: names joined by ",".
        b.on("PerImportant/JobIntentionEdit", true, c -> {
            for (String f : new String[]{"pos", "hidads"}) {
                JsonArray a = new JsonArray();
                for (String v : c.need(f).split(",")) a.add(v);
                c.user.add(f, a);
            }
            set(c, "salary", c.need("salary"));
            return set(c, "worktype", c.need("worktype"));
        });
        // The caller's own resume, as CVdetailForCmp shows it to a company.
        b.on("PerImportant/CvDetail", true, c -> {
            JsonObject p = c.user, d = pick(p, "true_name", "job_age", "gender", "age", "edu", "user_icon", "salary",
                    "towork", "major", "hohcity", "identity", "selfreviews");
            for (String f : new String[]{"pos", "hidads"}) d.add(f, p.has(f) ? p.get(f) : new JsonArray());
            d.addProperty("job_state", state(p));
            JsonArray w = new JsonArray(), e = new JsonArray();
            for (JsonObject r : b.where("works", "owner", c.uid()))
                w.add(obj("companyname", s(r, "companyname"), "jobname", s(r.getAsJsonObject("pos"), "jname"), "begintime", s(r, "begintime"), "endtime", s(r, "endtime")));
            for (JsonObject r : b.where("edus", "owner", c.uid()))
                e.add(obj("schoolname", s(r, "title"), "begintime", s(r, "begintime"), "endtime", s(r, "endtime"), "edubefore", s(r, "edu"), "majorbefore", s(r, "major")));
            d.add("workexplist", w);
            d.add("eduexplist", e);
            return d;
        });
        b.on("PerImportant/MyFavJobs", true, c -> jobs(b, marked(b, b.where("favs", "owner", c.uid()), "target", "jobs", "jid")));
        b.on("PerImportant/MyViewHistory", true, c -> jobs(b, marked(b, b.where("views", "owner", c.uid()), "target", "jobs", "jid")));
        b.on("PerImportant/MyVisitedMe", true, c -> companies(b, c, marked(b, b.where("views", "target", c.uid()), "owner", "companies", "cid")));
        b.on("PerImportant/MycmpCollectedMe", true, c -> companies(b, c, marked(b, b.where("favs", "target", c.uid()), "owner", "companies", "cid")));
        // The invitations of ApplyForCVs/SendInterview (table "interviews", described there), the latest first.
        // Replies are kept on the row as conversations [{sender (the name of who replied), stime (T), content}].
        b.on("PerImportant/MyInterview", true, c -> {
            JsonArray a = new JsonArray();
            List<JsonObject> l = b.where("interviews", "pid", c.uid());
            for (int i = l.size() - 1; i >= 0; i--) {
                JsonObject v = l.get(i), chat = Communicate.find(b, c.uid(), s(v, "owner"));
                List<JsonObject> j = b.where("jobs", "jid", s(v, "jid"));
                a.add(obj("icvid", s(v, "icvid"), "jobname", s(v, "appointjob"), "jobstate", j.isEmpty() ? 0 : ApplyForJobs.state(j.get(0)),
                        "appointtime", s(v, "appointtime"), "appointcontact", s(v, "linker") + " " + s(v, "mobile"), "appointaddress", s(v, "sendaddress"),
                        "sendtime", s(v, "subtime"), "chatid", chat == null ? "0" : s(chat, "chatid"), "cid", s(v, "owner"),
                        "conversations", v.has("conversations") ? v.get("conversations") : new JsonArray()));
            }
            return a;
        });
        b.on("PerImportant/ReplyInterview", true, c -> {
            JsonObject v = b.one("interviews", "icvid", c.need("icvid"), "面试邀约不存在");
            if (!s(v, "pid").equals(c.uid())) throw new Fail(404, "面试邀约不存在");
            if (!v.has("conversations")) v.add("conversations", new JsonArray());
            JsonObject r = obj("sender", s(c.user, "true_name"), "stime", now(T), "content", c.need("content"));
            v.getAsJsonArray("conversations").add(r);
            return r;
        });
    }

    /** The rows of kind whose key is the field (target or owner) of the marks (favs, views), the latest mark
     *  first, once each; each copy gets the mark's time as marktime. */
    static List<JsonObject> marked(Backend b, List<JsonObject> marks, String field, String kind, String key) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int i = marks.size() - 1; i >= 0; i--) {
            String id = s(marks.get(i), field);
            for (JsonObject r : b.where(kind, key, id))
                if (seen.add(id)) {
                    JsonObject o = r.deepCopy();
                    o.add("marktime", marks.get(i).get("time"));
                    out.add(o);
                }
        }
        return out;
    }

    static JsonArray jobs(Backend b, List<JsonObject> jobs) {
        JsonArray a = new JsonArray();
        for (JsonObject j : jobs) a.add(ApplyForJobs.row(b, j));
        return a;
    }

    /** Companies as the person's lists show them; isoverdue 0: the company's membership has run out. */
    static JsonArray companies(Backend b, Call c, List<JsonObject> cmps) {
        JsonArray a = new JsonArray();
        for (JsonObject m : cmps) {
            JsonObject o = pick(m, "cid", "logo", "companyname", "address", "nature", "industry", "scale");
            o.addProperty("isoverdue", CmpImportant.member(m) ? 1 : 0);
            o.addProperty("isapply", ApplyForCVs.sentTo(b, c.uid(), s(m, "cid")) ? 1 : 0);
            o.add("favtime", m.get("marktime"));
            a.add(o);
        }
        return a;
    }

    static Object set(Call c, String field, String value) {
        c.user.addProperty(field, value);
        return null;
    }

    /** Resume completeness in percent. */
    static int degree(Backend b, JsonObject p) {
        String id = s(p, "pid");
        return (PerBasic.basic(p) ? 40 : 0) + (s(p, "selfreviews").isEmpty() ? 0 : 15) + (p.has("pos") ? 15 : 0)
                + (b.count("works", "owner", id) > 0 ? 15 : 0) + (b.count("edus", "owner", id) > 0 ? 15 : 0);
    }

    static String state(JsonObject p) {
        switch (s(p, "job_state")) {
            case "1": return "正在找工作";
            case "3": return "急找工作";
            case "5": return "已找到工作";
            default: return "";
        }
    }

    static String join(JsonObject p, String f) {
        StringBuilder sb = new StringBuilder();
        if (p.has(f)) for (JsonElement e : p.getAsJsonArray(f)) sb.append(sb.length() > 0 ? "," : "").append(e.getAsString());
        return sb.toString();
    }
}
