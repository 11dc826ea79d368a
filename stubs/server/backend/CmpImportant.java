// Part of the backend stand-in: the company dashboard, licence review, contacts, resources and monthly report.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Backend.*;

class CmpImportant {
    static final String[] RES = {"jxdisplay", "ppdisplay", "mqdisplay", "listdisplay", "tldisplay", "lbdisplay"};

    static void register(Backend b) {
        b.on("CmpImportant/HomeInfoC", true, c -> {
            JsonObject u = c.user;
            String id = c.uid();
            JsonObject m = pick(u, "companyname", "clv", "serstarttime", "serendtime");
            m.addProperty("cmplogo", s(u, "logo"));
            m.addProperty("gtg", b.count("chats", "cid", id) + "");
            m.addProperty("interview", b.count("interviews", "owner", id) + "");
            m.addProperty("fav", b.count("favs", "owner", id) + "");
            m.addProperty("receive", b.count("applies", "cid", id) + "");
            m.addProperty("unreadcv", b.where("applies", "cid", id).stream().filter(a -> s(a, "readstate").equals("0")).count() + "");
            m.addProperty("downcv", b.count("downloads", "owner", id) + "");
            m.addProperty("isFB", b.count("jobs", "cid", id) > 0 ? 1 : 0);
            m.addProperty("sh_state", state(u));
            // Former members whose membership ran out may apply once for a free one.
            m.addProperty("mfsqhy_pop", num(u, "clv") != 0 && !member(u) && b.count("freevips", "owner", id) == 0 ? 1 : 0);
            m.addProperty("c_complete", s(u, "companyname").isEmpty() ? 0 : 1);
            return obj("adv_list", b.list("adverts", "side", "c", "Img", "Link"), "main_info", m, "my_help", b.table("helpers").get(0));
        });
        b.on("CmpImportant/MyResources", true, c -> {
            JsonObject d = new JsonObject();
            for (String k : RES) d.addProperty(k, num(c.user, k));
            return d;
        });
        b.on("CmpImportant/CmpForgotPWD", false, c -> {
            b.checkCode("captcha " + c.str("captcha"), c.str("captcha"));
            JsonObject a = b.account("companies", c.need("uname"));
            b.reset(s(a, "email").equals(c.need("email")) ? a : null, c.str("email"), c.need("ecode"), c.need("newpwd"));
            return null;
        });
        // The licence waits for review (sh_state 0); nothing here reviews it.
        b.on("CmpImportant/UploadLicense", true, c -> {
            String f = c.need("file");
            JsonObject l = obj("licenseurl", f.startsWith("http") || f.startsWith("data:") ? f : "data:image/jpeg;base64," + f,
                    "companyname", c.need("companyname"), "USCI", c.need("SocialCreditCode"), "linker", c.need("linker"), "mobile", c.need("mobile"));
            b.checkCode(c.str("mobile"), c.need("code"));
            c.user.add("lic", l);
            c.user.addProperty("sh_state", 0);
            return null;
        });
        b.on("CmpImportant/UploadLicenseDisplay", true, c -> {
            JsonObject u = c.user, d = u.has("lic") ? u.getAsJsonObject("lic").deepCopy() : pick(u, "companyname", "linker", "mobile");
            d.addProperty("issub", u.has("lic") ? 1 : 0);
            return d;
        });
        b.on("CmpImportant/ConfirmLicense", true, c -> obj("detail", new String[]{"尚未提交企业认证资料", "企业认证未通过，请修改后重新提交",
                "企业认证资料审核中，请耐心等待", "企业认证已通过"}[state(c.user) + 2]));
        b.on("CmpImportant/DisplayContacts", true, c -> contact(b.own("contacts", "conid", c.need("conid"), c)));
        b.on("CmpImportant/EditContacts", true, c -> contact(b.save("contacts", "conid", c, "linker", "mobile", "email")));
        b.on("CmpImportant/DelContacts", true, c -> {
            b.drop("contacts", "conid", c);
            return null;
        });
        b.on("CmpImportant/Contacts", true, c -> b.list("contacts", "owner", c.uid(), "conid", "linker", "mobile", "email"));
        // The company's posts by tab: 1 in recruitment, 2 the urgent ones among them, 3 stopped, 4 deleted.
        b.on("CmpImportant/MyJobsDisplay", true, c -> {
            int t = c.num("type");
            JsonArray a = new JsonArray();
            for (JsonObject j : jobs(b, c.uid(), t == 3 ? 0 : t == 4 ? -1 : 1)) {
                List<JsonObject> ap = b.where("applies", "target", s(j, "jid"));
                if (t != 2 || num(j, "urgent") != 0) a.add(obj("jid", s(j, "jid"), "jobname", s(j, "jobname"), "received", ap.size(),
                        "unread", ap.stream().filter(x -> s(x, "readstate").equals("0")).count(), "urgent", num(j, "urgent"),
                        "uptime", s(j, s(j, "uptime").isEmpty() ? "publish" : "uptime")));
            }
            return a;
        });
        // jobstate 1 publishes the post again, 0 stops it, -1 moves it to the deleted posts.
        b.on("CmpImportant/JobStateEdit", true, c -> {
            JsonObject j = job(b, c);
            if (Math.abs(c.num("jobstate")) > 1) throw new Fail(400, "jobstate错误");
            j.addProperty("jobstate", c.num("jobstate"));
            if (c.num("jobstate") == 1) j.addProperty("uptime", now(T));
            return null;
        });
        b.on("CmpImportant/JobRefresh", true, c -> {
            JsonObject j = job(b, c);
            if (jobstate(j) != 1) throw new Fail(400, "该岗位未在招聘中");
            j.addProperty("uptime", now(T));
            return null;
        });
        // Only a deleted post is removed for good.
        b.on("CmpImportant/DelJob", true, c -> {
            JsonObject j = job(b, c);
            if (jobstate(j) != -1) throw new Fail(400, "请先删除该岗位");
            b.table("jobs").remove(j);
            return null;
        });
        // Month sryear/srmonth, "0"/"0" for last month: clicks on the company's jobs and resumes
        // received per day, the most viewed jobs, and the company's rating of the month.
        b.on("CmpImportant/ServiceReport", true, c -> {
            String m = month(c), id = c.uid();
            List<JsonObject> jobs = b.where("jobs", "cid", id);
            Set<String> jids = jobs.stream().map(j -> s(j, "jid")).collect(Collectors.toSet());
            List<JsonObject> hits = b.table("views").stream().filter(v -> jids.contains(s(v, "target")) && s(v, "time").startsWith(m)).collect(Collectors.toList());
            List<JsonObject> cvs = b.where("applies", "cid", id).stream().filter(a -> s(a, "time").startsWith(m)).collect(Collectors.toList());
            JsonArray x = new JsonArray(), jh = new JsonArray(), cv = new JsonArray(), hot = new JsonArray();
            for (int d = 1; d <= YearMonth.parse(m).lengthOfMonth(); d++) {
                String day = m + String.format("-%02d", d);
                x.add(d);
                jh.add(hits.stream().filter(v -> s(v, "time").startsWith(day)).count());
                cv.add(cvs.stream().filter(v -> s(v, "time").startsWith(day)).count());
            }
            jobs.stream().map(j -> obj("jobname", s(j, "jobname"), "jhist", hits.stream().filter(v -> s(v, "target").equals(s(j, "jid"))).count()))
                    .sorted(Comparator.comparingInt(j -> -num(j, "jhist"))).forEach(hot::add);
            long down = b.where("downloads", "owner", id).stream().filter(v -> s(v, "time").startsWith(m)).count();
            JsonObject r = rating(b, id, m);
            return obj("p1", line("本月岗位点击量", hits.size(), "次"), "p2", line("本月收到简历", cvs.size(), "份"),
                    "p3", line("在招岗位", jobs.size(), "个"), "p4", line("本月下载简历", down, "份"),
                    "score", num(r, "score"), "content", s(r, "content"), "linechartX", x, "month_jhit", jh, "month_cv", cv, "hotJobsData", hot);
        });
        b.on("CmpImportant/SubServiceReport", true, c -> {
            String m = month(c);
            b.table("ratings").remove(rating(b, c.uid(), m));
            b.table("ratings").add(obj("owner", c.uid(), "month", m, "score", c.num("score"), "content", c.str("content")));
            return null;
        });
        // The basic information; saving it completes the company (havebasic, c_complete) and answers
        // how many posts it may publish free once certified (seed "rules").
        b.on("CmpImportant/CmpBasicDisplay", true, c -> pick(c.user, BASIC));
        b.on("CmpImportant/CmpBasicEdit", true, c -> {
            for (String f : BASIC) c.user.addProperty(f, c.need(f));
            return obj("freepost", num(b.table("rules").get(0), "freeposts"));
        });
        // People who viewed the company's posts, and resumes the company viewed: the latest view of each.
        b.on("CmpImportant/HaveSeenMe", true, c -> {
            Set<String> jids = b.where("jobs", "cid", c.uid()).stream().map(j -> s(j, "jid")).collect(Collectors.toSet());
            return seen(b, v -> jids.contains(s(v, "target")), "owner");
        });
        b.on("CmpImportant/CmpMyViewHistory", true, c -> seen(b, v -> s(v, "owner").equals(c.uid()), "target"));
    }

    static final String[] BASIC = {"companyname", "nature", "scale", "industry", "setup", "official", "address", "linker", "contact", "email", "des"};

    static JsonArray seen(Backend b, Predicate<JsonObject> view, String who) {
        JsonArray a = new JsonArray();
        Set<String> done = new HashSet<>();
        List<JsonObject> v = b.table("views");
        for (int i = v.size() - 1; i >= 0; i--) {
            String pid = s(v.get(i), who);
            JsonObject r = ApplyForCVs.card(b, pid);
            if (r == null || !view.test(v.get(i)) || !done.add(pid)) continue;
            r.addProperty("introduction", s(b.one("persons", "pid", pid, ""), "selfreviews"));
            r.addProperty("viewtime", s(v.get(i), "time"));
            a.add(r);
        }
        return a;
    }

    /** A current membership: a level and an end date not yet past. */
    static boolean member(JsonObject u) {
        return num(u, "clv") != 0 && s(u, "serendtime").compareTo(now("yyyy.MM.dd")) >= 0;
    }

    /** A post's state: jobstate 1 (or none) in recruitment, 0 stopped, -1 deleted; urgent 1 marks urgent posts. */
    static int jobstate(JsonObject j) {
        return s(j, "jobstate").isEmpty() ? 1 : num(j, "jobstate");
    }

    static List<JsonObject> jobs(Backend b, String cid, int state) {
        return b.where("jobs", "cid", cid).stream().filter(j -> jobstate(j) == state).collect(Collectors.toList());
    }

    /** The caller's own post named by jid. */
    static JsonObject job(Backend b, Call c) {
        JsonObject j = b.one("jobs", "jid", c.need("jid"), "岗位不存在");
        if (!s(j, "cid").equals(c.uid())) throw new Fail(404, "岗位不存在");
        return j;
    }

    /** Licence review: -2 none submitted, -1 refused, 0 waiting, 1 passed. */
    static int state(JsonObject u) {
        return u.has("sh_state") ? num(u, "sh_state") : -2;
    }

    static JsonObject contact(JsonObject r) {
        return pick(r, "conid", "linker", "mobile", "email");
    }

    static String month(Call c) {
        return (c.num("sryear") == 0 ? YearMonth.now().minusMonths(1) : YearMonth.of(c.num("sryear"), c.num("srmonth"))).toString();
    }

    static JsonObject rating(Backend b, String owner, String m) {
        return b.where("ratings", "owner", owner).stream().filter(r -> s(r, "month").equals(m)).findFirst().orElse(null);
    }

    static String line(String label, long n, String unit) {
        return label + "：<font color='#FE8000'>" + n + "</font>" + unit;
    }
}
