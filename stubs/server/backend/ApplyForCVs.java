// Part of the backend stand-in: a company's view of a resume, its contact, favourites and likes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.Backend.*;

class ApplyForCVs {
    static void register(Backend b) {
        b.on("ApplyForCVs/CVdetailForCmp", true, c -> {
            JsonObject p = resume(b, c);
            String pid = s(p, "pid"), cid = c.uid();
            boolean known = b.has("downloads", cid, pid) || sentTo(b, pid, cid);
            b.log("views", cid, pid);
            for (JsonObject a : applies(b, c)) a.addProperty("readstate", "1");
            JsonObject d = pick(p, "true_name", "job_age", "gender", "age", "edu", "user_icon", "salary", "hidads", "pos",
                    "towork", "major", "hohcity", "identity", "selfreviews");
            d.addProperty("job_state", PerImportant.state(p));
            d.addProperty("allow_more", CmpImportant.member(c.user) ? 1 : 0);
            d.addProperty("downloaded", b.has("downloads", cid, pid) ? 1 : 0);
            // A chat needs a received application or a shown contact.
            d.addProperty("chatid", known ? "0" : "-1");
            JsonArray w = new JsonArray(), e = new JsonArray();
            for (JsonObject r : b.where("works", "owner", pid))
                w.add(obj("companyname", s(r, "companyname"), "jobname", s(r.getAsJsonObject("pos"), "jname"), "begintime", s(r, "begintime"), "endtime", s(r, "endtime")));
            for (JsonObject r : b.where("edus", "owner", pid))
                e.add(obj("schoolname", s(r, "title"), "begintime", s(r, "begintime"), "endtime", s(r, "endtime"), "edubefore", s(r, "edu"), "majorbefore", s(r, "major")));
            d.add("workexplist", w);
            d.add("eduexplist", e);
            return b.counts(d, cid, pid);
        });
        // Members and companies the person applied to get the real contact (mtype 1, counted as a
        // download); others a masked number for express seconds.
        b.on("ApplyForCVs/DisplayContact", true, c -> {
            JsonObject p = resume(b, c);
            String pid = s(p, "pid");
            boolean real = b.has("downloads", c.uid(), pid) || sentTo(b, pid, c.uid()) || CmpImportant.member(c.user);
            if (real) b.mark("downloads", c.uid(), pid, true);
            return obj("mtype", real ? 1 : 2, "mobile", real ? s(p, "phone") : mask(s(p, "phone")),
                    "email", real ? s(p, "email") : mask(s(p, "email")), "express", real ? 0 : 60);
        });
        // The company home's talents: the basic resumes the company may see.
        b.on("ApplyForCVs/CvList", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : b.table("persons")) {
                if (!PerBasic.basic(p) || p.has("locked") || !open(b, p, c)) continue;
                JsonObject r = card(b, s(p, "pid"));
                r.add("pos", p.has("pos") ? p.get("pos") : new JsonArray());
                a.add(r);
            }
            return a;
        });
        b.on("ApplyForCVs/DoFavCV", true, c -> fav(b, c, true));
        b.on("ApplyForCVs/DelFavCV", true, c -> fav(b, c, false));
        // Job or resume: a second like takes the first back.
        b.on("ApplyForCVs/DoLikesCvOrJob", true, c -> {
            b.mark("likes", c.uid(), c.need("target_id"), !b.has("likes", c.uid(), c.str("target_id")));
            return null;
        });
        // The company's resume lists: each row is the person's card plus the list's own fields.
        b.on("ApplyForCVs/MyFavCV", true, c -> marked(b, c, "favs", "favtime"));
        b.on("ApplyForCVs/MyDownloadedCV", true, c -> marked(b, c, "downloads", "downloadtime"));
        // Applications to one post (jid) or all; unread "1": those not read yet (reading the resume reads them).
        b.on("ApplyForCVs/MyCvReceived", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject ap : applies(b, c)) {
                JsonObject r = card(b, s(ap, "owner"));
                boolean read = !s(ap, "readstate").equals("0");
                if (r == null || read && c.str("unread").equals("1")) continue;
                r.addProperty("rectime", s(ap, "time"));
                if (read) r.addProperty("fkname", s(ap, "fkname").isEmpty() ? "已查看" : s(ap, "fkname"));
                a.add(r);
            }
            return a;
        });
        // fktype 1 不合适, 3 短信通知 (the text goes out on standard output), 4 录取 (also without an application).
        b.on("ApplyForCVs/CVFeedback", true, c -> {
            int t = c.num("fktype");
            String pid = c.need("pid"), fk = t == 1 ? "不合适" : t == 3 ? "已短信通知" : t == 4 ? "已录取" : null;
            List<JsonObject> aps = applies(b, c);
            if (fk == null) throw new Fail(400, "fktype错误");
            if (t == 4) b.mark("enrolls", c.uid(), pid, true);
            else if (aps.isEmpty()) throw new Fail(404, "投递记录不存在");
            if (t == 3)
                System.out.println("[backend] sms to " + s(b.one("persons", "pid", pid, "简历不存在"), "phone") + ": " + s(c.user, "companyname") + "已查看您的简历，请保持电话畅通");
            feedback(aps, fk);
            return null;
        });
        // Resumes the company may see whose wanted jobs include the name of one of its posts in recruitment.
        b.on("ApplyForCVs/MatchingCV", true, c -> {
            Set<String> names = CmpImportant.jobs(b, c.uid(), 1).stream().map(j -> s(j, "jobname")).collect(Collectors.toSet());
            JsonArray a = new JsonArray();
            for (JsonObject p : b.table("persons")) {
                boolean match = false;
                if (p.has("pos")) for (JsonElement e : p.getAsJsonArray("pos")) match |= names.contains(e.getAsString());
                if (!match || !open(b, p, c)) continue;
                JsonObject r = card(b, s(p, "pid"));
                r.add("pos", p.get("pos"));
                r.add("updatetime", r.get("pupdatetime"));
                a.add(r);
            }
            return a;
        });
        b.on("ApplyForCVs/InterviewJobs", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject j : CmpImportant.jobs(b, c.uid(), 1))
                a.add(obj("jid", s(j, "jid"), "jobname", s(j, "jobname"), "workarea", s(j, "area"), "eduname", s(j, "edu"), "salary", s(j, "salary")));
            return a;
        });
        // Table "interviews", shared with the job seeker's side (PHomeInfo counts it by pid, HomeInfoC by owner):
        // icvid, owner (the company's cid), pid (the person), jid and appointjob (the post and its name),
        // linker and mobile (the contact), appointtime ("yyyy-MM-dd HH:mm"), sendaddress, sendcontent, subtime (T).
        b.on("ApplyForCVs/SendInterview", true, c -> {
            JsonObject p = resume(b, c), j = CmpImportant.job(b, c), k = b.own("contacts", "conid", c.need("conid"), c);
            if (CmpImportant.jobstate(j) != 1) throw new Fail(400, "该岗位未在招聘中");
            b.table("interviews").add(obj("icvid", b.newId(), "owner", c.uid(), "pid", s(p, "pid"), "jid", s(j, "jid"), "appointjob", s(j, "jobname"),
                    "linker", s(k, "linker"), "mobile", s(k, "mobile"), "appointtime", c.need("appointtime"), "sendaddress", c.need("address"),
                    "sendcontent", c.str("content"), "subtime", now(T)));
            Communicate.inform(b, s(p, "pid"), "interview", "面试邀请", s(c.user, "companyname") + "邀请您于" + c.need("appointtime")
                    + "参加" + s(j, "jobname") + "岗位的面试，地点：" + c.need("address"));
            feedback(applies(b, c), "已邀请面试");
            return null;
        });
        b.on("ApplyForCVs/InterviewCV", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject i : b.where("interviews", "owner", c.uid())) {
                JsonObject r = card(b, s(i, "pid"));
                if (r == null) continue;
                for (String f : new String[]{"icvid", "appointtime", "appointjob", "sendaddress", "sendcontent", "subtime"}) r.add(f, i.get(f));
                a.add(r);
            }
            return a;
        });
    }

    /** A person as the company's lists show them, or null when the account is gone. */
    static JsonObject card(Backend b, String pid) {
        JsonObject p = b.where("persons", "pid", pid).stream().findFirst().orElse(null);
        return p == null ? null : obj("pid", pid, "truename", s(p, "true_name"), "icon", s(p, "user_icon"), "jobage", s(p, "job_age"),
                "edu", s(p, "edu"), "salary", s(p, "salary"), "pos", PerImportant.join(p, "pos"), "cvjobstate", s(p, "job_state").equals("5") ? 1 : 0,
                "pupdatetime", s(p, s(p, "refreshtime").isEmpty() ? "latest" : "refreshtime"));
    }

    /** The people the company marked in the table (favourites, downloads), with the time and whether they are enrolled. */
    static JsonArray marked(Backend b, Call c, String table, String time) {
        JsonArray a = new JsonArray();
        for (JsonObject m : b.where(table, "owner", c.uid())) {
            JsonObject r = card(b, s(m, "target"));
            if (r == null) continue;
            r.addProperty(time, s(m, "time"));
            r.addProperty("enroll", b.has("enrolls", c.uid(), s(m, "target")) ? 1 : 0);
            a.add(r);
        }
        return a;
    }

    /** The company's applications, of the person (pid) and to the post (jid) when the request names them. */
    static List<JsonObject> applies(Backend b, Call c) {
        return b.where("applies", "cid", c.uid()).stream().filter(a -> (c.str("pid").isEmpty() || s(a, "owner").equals(c.str("pid")))
                && (c.str("jid").isEmpty() || s(a, "target").equals(c.str("jid")))).collect(Collectors.toList());
    }

    /** The company's answer on applications: read, with a feedback the person is told of (newfb). */
    static void feedback(List<JsonObject> aps, String fkname) {
        for (JsonObject a : aps) {
            a.addProperty("readstate", "1");
            a.addProperty("fkname", fkname);
            a.addProperty("newfb", "1");
        }
    }

    static Object fav(Backend b, Call c, boolean on) {
        b.mark("favs", c.uid(), s(resume(b, c), "pid"), on);
        return null;
    }

    /** The resume, if its owner lets this company see it: not hidden from the company by name, and
     *  publicity 1 all / 2 member companies / 3 companies applied to. */
    static JsonObject resume(Backend b, Call c) {
        JsonObject p = b.one("persons", "pid", c.need("pid"), "简历不存在");
        if (!open(b, p, c)) throw new Fail(403, "该简历暂不公开");
        return p;
    }

    static boolean open(Backend b, JsonObject p, Call c) {
        String pub = s(p, "publicity"), pid = s(p, "pid");
        return !(b.has("isolates", pid, s(c.user, "companyname")) || pub.equals("2") && !CmpImportant.member(c.user)
                || pub.equals("3") && !sentTo(b, pid, c.uid()));
    }

    static boolean sentTo(Backend b, String pid, String cid) {
        return b.where("applies", "owner", pid).stream().anyMatch(a -> s(a, "cid").equals(cid));
    }
}
