// Part of the backend stand-in: job and company pages, favourite jobs, applications and reports.
package backend;

import com.google.gson.JsonObject;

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
            d.addProperty("chatid", sent ? "0" : "-1");
            return b.counts(d, c.uid(), jid);
        });
        b.on("ApplyForJobs/CompanyDetail", false, c -> {
            JsonObject m = b.one("companies", "cid", c.need("cid"), "企业不存在");
            List<JsonObject> ap = b.where("applies", "cid", c.str("cid"));
            long read = ap.stream().filter(a -> s(a, "readstate").equals("1")).count();
            JsonObject d = pick(m, "logo", "companyname", "everycv", "official", "nature", "setup", "industry", "scale", "address", "des");
            d.addProperty("viewp", ap.isEmpty() ? "0" : read * 100 / ap.size() + "");
            d.add("thisHiring", b.list("jobs", "cid", c.str("cid"), "jid", "jobname", "salary", "edu", "jobage"));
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
            return obj("contact", s(j, "contact"));
        });
    }

    static JsonObject job(Backend b, Call c) {
        return b.one("jobs", "jid", c.need("jid"), "岗位不存在");
    }
}
