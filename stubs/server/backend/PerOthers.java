// Part of the backend stand-in: education and work entries, hidden companies, sending the resume by e-mail, feedback.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.stream.Collectors;

import static backend.Backend.*;

/**
 * Actions add, read and delete the caller's edus and works entries through the backend's save, own
 * and drop helpers, keyed by eid or wid; isolates keeps hidden company ids and rejects a
 * duplicate; CVoutsend needs a basic resume first.
 */
class PerOthers {
    static final String[] EDU = {"title", "edu", "major", "begintime", "endtime", "des"};

    static void register(Backend b) {
        // eid "0" adds an entry; eindustry 0 学历教育, 1 技能培训.
        b.on("PerOthers/AddEduEXP", true, c -> {
            String e = c.str("eindustry");
            b.save("edus", "eid", c, EDU).add("eindustry", obj("eicode", e, "einame", e.equals("1") ? "技能培训" : "学历教育"));
            return null;
        });
        b.on("PerOthers/EduEXPlist", true, c -> {
            JsonArray a = new JsonArray();
            a.add(pick(b.own("edus", "eid", c.need("eid"), c), "title", "edu", "major", "begintime", "endtime", "des", "eindustry"));
            return a;
        });
        b.on("PerOthers/DelEduEXP", true, c -> {
            b.drop("edus", "eid", c);
            return null;
        });
        // wid "0" adds an entry; pos is the job's name.
        b.on("PerOthers/AddWorkEXP", true, c -> {
            JsonObject pos = obj("jname", c.need("pos"));
            b.save("works", "wid", c, "companyname", "begintime", "endtime", "des").add("pos", pos);
            return null;
        });
        b.on("PerOthers/WorkEXPlist", true, c -> {
            JsonArray a = new JsonArray();
            a.add(pick(b.own("works", "wid", c.need("wid"), c), "companyname", "pos", "begintime", "endtime", "des"));
            return a;
        });
        b.on("PerOthers/DelWorkEXP", true, c -> {
            b.drop("works", "wid", c);
            return null;
        });
        b.on("PerOthers/PerFeedback", true, c -> {
            b.table("feedbacks").add(obj("owner", c.uid(), "content", c.need("content"), "time", now(T)));
            return null;
        });
        b.on("PerOthers/IsolateCmpList", true, c ->
                b.where("isolates", "owner", c.uid()).stream().map(r -> s(r, "target")).collect(Collectors.toList()));
        b.on("PerOthers/IsolateCmp", true, c -> {
            if (b.has("isolates", c.uid(), c.need("companys"))) throw new Fail(400, "该公司已在屏蔽列表中");
            b.mark("isolates", c.uid(), c.str("companys"), true);
            return null;
        });
        b.on("PerOthers/DelIsolateCmp", true, c -> {
            b.mark("isolates", c.uid(), c.need("companys"), false);
            return null;
        });
        // The mail goes out on standard output.
        b.on("PerOthers/CVoutsend", true, c -> {
            if (!PerBasic.basic(c.user)) throw new Fail(400, "请先完善简历");
            b.log("outsends", c.uid(), c.need("email")).addProperty("content", c.str("content"));
            System.out.println("[backend] resume of " + s(c.user, "true_name") + " sent to " + c.str("email") + ": " + c.str("content"));
            return null;
        });
    }
}
