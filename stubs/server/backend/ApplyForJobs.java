// Part of the backend stand-in: job and company pages, favourite jobs, applications and reports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.*;

class ApplyForJobs {
    static void register(Backend b) {
        // Guests see it too (the screen shows its sign-in bar over it).
        b.on("ApplyForJobs/JobDetailDIsplay", false, c -> {
            JsonObject j = job(b, c), m = b.one("companies", "cid", s(j, "cid"), "企业不存在");
            String jid = s(j, "jid");
            boolean sent = b.has("applies", c.uid(), jid);
            b.log("views", c.uid(), jid);
            JsonObject d = pick(j, "cid", "jobname", "publish", "salary", "area", "jobtype", "jobage", "edu", "gender", "agerange",
                    "duty", "benefits", "address", "bus", "linker");
            for (String f : new String[]{"companyname", "nature", "scale", "industry"}) d.add(f, m.get(f));
            // The number is shown in full once the resume has been sent.
            d.addProperty("contact", sent ? s(j, "contact") : mask(s(j, "contact")));
            d.addProperty("issend", sent ? 1 : 0);
            // A conversation once there is one, "0" (may start one) once the resume was sent.
            JsonObject chat = Communicate.find(b, c.uid(), s(j, "cid"));
            d.addProperty("chatid", chat != null ? s(chat, "chatid") : sent ? "0" : "-1");
            return b.counts(d, c.uid(), jid);
        });
        // The home list: the posts in recruitment, ten a page (pagenum from 1), the newest first.
        b.on("ApplyForJobs/HiringJobs", false, c -> {
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject j : b.table("jobs")) if (state(j) == 1) jobs.add(j);
            jobs.sort(Comparator.comparing((JsonObject j) -> s(j, "publish")).reversed());
            JsonArray a = new JsonArray();
            int page = Math.max(c.num("pagenum"), 1);
            for (JsonObject j : jobs.subList(Math.min(page * 10 - 10, jobs.size()), Math.min(page * 10, jobs.size()))) a.add(row(b, j));
            return a;
        });
        b.on("ApplyForJobs/CompanyDetail", false, c -> {
            JsonObject m = b.one("companies", "cid", c.need("cid"), "企业不存在");
            List<JsonObject> ap = b.where("applies", "cid", c.str("cid"));
            long read = ap.stream().filter(a -> s(a, "readstate").equals("1")).count();
            JsonObject d = pick(m, "logo", "companyname", "everycv", "official", "nature", "setup", "industry", "scale", "address", "des");
            d.addProperty("viewp", ap.isEmpty() ? "0" : read * 100 / ap.size() + "");
            d.add("thisHiring", hiring(b, c.str("cid"), "jid", "jobname", "salary", "edu", "jobage"));
            return d;
        });
        b.on("ApplyForJobs/DoFavJob", true, c -> {
            b.mark("favs", c.uid(), s(job(b, c), "jid"), true);
            return null;
        });
        b.on("ApplyForJobs/ReportJob", true, c -> {
            JsonObject r = b.log("reports", c.uid(), s(job(b, c), "jid"));
            r.addProperty("reason", c.need("reason"));
            r.addProperty("content", c.str("content"));
            return null;
        });
        b.on("ApplyForJobs/SendCV", true, c -> {
            JsonObject j = job(b, c);
            if (!PerBasic.basic(c.user)) throw new Fail(400, "请先完善简历");
            if (b.has("applies", c.uid(), s(j, "jid"))) throw new Fail(400, "您已投递过该岗位");
            JsonObject a = b.log("applies", c.uid(), s(j, "jid"));
            a.addProperty("id", b.newId());
            a.addProperty("cid", s(j, "cid"));
            a.addProperty("readstate", "0");
            Communicate.inform(b, c.uid(), "sys", "投递成功", "您已向" + s(b.one("companies", "cid", s(j, "cid"), "企业不存在"), "companyname")
                    + "投递了" + s(j, "jobname") + "岗位");
            return obj("contact", s(j, "contact"));
        });
        // The caller's applications, the latest first; listing them reads the companies' feedback (newfb).
        b.on("ApplyForJobs/ApplyForjobsHistory", true, c -> {
            JsonArray a = new JsonArray();
            List<JsonObject> l = b.where("applies", "owner", c.uid());
            for (int i = l.size() - 1; i >= 0; i--) {
                JsonObject ap = l.get(i), r = b.where("jobs", "jid", s(ap, "target")).stream().findFirst().map(j -> row(b, j)).orElse(null);
                if (r == null) continue;
                r.add("applytime", ap.get("time"));
                r.addProperty("readstate", !s(ap, "fkname").isEmpty() ? s(ap, "fkname") : s(ap, "readstate").equals("1") ? "已查看" : "未查看");
                ap.remove("newfb");
                a.add(r);
            }
            return a;
        });
        // Posts in recruitment that match the caller's job intention: a wanted job name or a wanted area.
        b.on("ApplyForJobs/JxWeekly", true, c -> {
            String pos = "," + PerImportant.join(c.user, "pos") + ",", area = "," + PerImportant.join(c.user, "hidads") + ",";
            JsonArray a = new JsonArray();
            for (JsonObject j : b.table("jobs"))
                if (state(j) == 1 && (pos.contains("," + s(j, "jobname") + ",") || area.contains("," + s(j, "area") + ","))) a.add(row(b, j));
            return a;
        });
    }

    static JsonObject job(Backend b, Call c) {
        return b.one("jobs", "jid", c.need("jid"), "岗位不存在");
    }

    /** A post as the person's lists show it; jobstate 1 in recruitment, 0 stopped or deleted; benefits joined by ",". */
    static JsonObject row(Backend b, JsonObject j) {
        JsonObject r = pick(j, "jid", "jobname", "salary", "area", "publish");
        r.addProperty("companyname", s(b.one("companies", "cid", s(j, "cid"), "企业不存在"), "companyname"));
        r.addProperty("jobstate", state(j));
        List<String> w = new ArrayList<>();
        if (j.has("benefits")) j.getAsJsonArray("benefits").forEach(e -> w.add(e.getAsString()));
        r.addProperty("benefits", String.join(",", w));
        return r;
    }

    /** The company's posts that are hiring, as the home list holds them, with the fields named. */
    static JsonArray hiring(Backend b, String cid, String... fields) {
        JsonArray a = new JsonArray();
        CmpImportant.jobs(b, cid, 1).forEach(j -> a.add(pick(j, fields)));
        return a;
    }

    static int state(JsonObject j) {
        return CmpImportant.jobstate(j) == 1 ? 1 : 0;
    }
}
