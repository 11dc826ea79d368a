// Part of the backend stand-in: a company's view of a resume, its contact, favourites and likes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Backend.*;

class ApplyForCVs {
    static void register(Backend b) {
        b.on("ApplyForCVs/CVdetailForCmp", true, c -> {
            JsonObject p = resume(b, c);
            String pid = s(p, "pid"), cid = c.uid();
            boolean known = b.has("downloads", cid, pid) || sentTo(b, pid, cid);
            b.log("views", cid, pid);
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
        b.on("ApplyForCVs/DoFavCV", true, c -> fav(b, c, true));
        b.on("ApplyForCVs/DelFavCV", true, c -> fav(b, c, false));
        // Job or resume: a second like takes the first back.
        b.on("ApplyForCVs/DoLikesCvOrJob", true, c -> {
            b.mark("likes", c.uid(), c.need("target_id"), !b.has("likes", c.uid(), c.str("target_id")));
            return null;
        });
    }

    static Object fav(Backend b, Call c, boolean on) {
        b.mark("favs", c.uid(), s(resume(b, c), "pid"), on);
        return null;
    }

    /** The resume, if its owner lets this company see it: not hidden from the company by name, and
     *  publicity 1 all / 2 member companies / 3 companies applied to. */
    static JsonObject resume(Backend b, Call c) {
        JsonObject p = b.one("persons", "pid", c.need("pid"), "简历不存在");
        String pub = s(p, "publicity"), pid = s(p, "pid");
        if (b.has("isolates", pid, s(c.user, "companyname")) || pub.equals("2") && !CmpImportant.member(c.user)
                || pub.equals("3") && !sentTo(b, pid, c.uid())) throw new Fail(403, "该简历暂不公开");
        return p;
    }

    static boolean sentTo(Backend b, String pid, String cid) {
        return b.where("applies", "owner", pid).stream().anyMatch(a -> s(a, "cid").equals(cid));
    }
}
