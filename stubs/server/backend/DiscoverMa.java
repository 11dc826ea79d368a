// Part of the backend stand-in: the discover lists (companies on display, public-institution notices, training).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Function;

import static backend.Backend.*;

/**
 * Actions read the recruits, trainings and companies tables; the two display lists keep companies
 * whose mqdisplay or ppdisplay count is above zero.
 */
class DiscoverMa {
    static void register(Backend b) {
        b.on("DiscoverMa/RecruitsDetail", true, c -> pick(b.one("recruits", "reid", c.need("reid"), "公告不存在"),
                "retitle", "author", "publish", "content", "downloadfile", "downloadfilename"));
        b.on("DiscoverMa/FamousCmp", true, c -> shown(b, "mqdisplay", r -> obj("cid", s(r, "cid"), "cmplogo", s(r, "logo"),
                "children", ApplyForJobs.hiring(b, s(r, "cid"), "jid", "jobname", "salary"))));
        b.on("DiscoverMa/CmpWeekly", true, c -> shown(b, "ppdisplay", r -> obj("cid", s(r, "cid"), "cmplogo", s(r, "logo"),
                "cmpname", s(r, "companyname"), "scale", s(r, "scale"), "cmpindustry", s(r, "industry"))));
        b.on("DiscoverMa/Recruits", true, c -> {
            JsonArray a = new JsonArray();
            b.table("recruits").forEach(r -> a.add(pick(r, "reid", "retitle")));
            return a;
        });
        b.on("DiscoverMa/Training", true, c -> array(b.table("trainings")));
    }

    /** The companies with weeks of the display left (mqdisplay: famous companies, ppdisplay: brands). */
    static JsonArray shown(Backend b, String display, Function<JsonObject, JsonObject> row) {
        JsonArray a = new JsonArray();
        for (JsonObject r : b.table("companies")) if (num(r, display) > 0) a.add(row.apply(r));
        return a;
    }
}
