// Part of the backend stand-in: person sign-in and registration, and the account reply they share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static backend.Backend.*;

class PerBasic {
    static void register(Backend b) {
        b.on("PerBasic/Plogin", false, c -> reply(b, b.pwdLogin("persons", c.need("uname"), c.need("pwd"))));
        b.on("PerBasic/PloginWithCode", false, c -> {
            b.checkCode(c.need("mobile"), c.need("code"));
            return reply(b, byMobile(b, c.str("mobile"), ""));
        });
        b.on("PerBasic/Preg", false, c -> reply(b, create(b, c)));
        // checks "a": bind to the account of mobile/pwd; "m": register mobile/pwd/code and bind.
        b.on("PerBasic/PThirdLogin", false, c -> reply(b, b.third("persons", c, !c.str("checks").isEmpty(),
                () -> c.str("checks").equals("a") ? b.pwdLogin("persons", c.need("mobile"), c.need("pwd")) : create(b, c))));
    }

    static JsonObject create(Backend b, Call c) {
        String m = c.need("mobile"), pwd = c.need("pwd");
        if (b.account("persons", m) != null) throw new Fail(400, "该手机号已注册");
        b.checkCode(m, c.need("code"));
        return byMobile(b, m, pwd);
    }

    /** The person account of the number, created when there is none. */
    static JsonObject byMobile(Backend b, String m, String pwd) {
        JsonObject p = b.account("persons", m);
        if (p == null) b.table("persons").add(p = obj("pid", b.newId(), "mobile", m, "pwd", pwd, "publicity", "1"));
        return p;
    }

    /** Signs the person in: token, whether a basic resume exists and, when not, the resumes of other
     *  accounts made with the same phone number (same_cvs). */
    static JsonObject reply(Backend b, JsonObject p) {
        if (p.has("locked")) throw new Fail(400, "该账号的简历已同步到其他账号，无法登录");
        JsonObject d = obj("accesstoken", b.login(p), "havebasic", basic(p) ? 1 : 0);
        List<JsonObject> same = same(b, p);
        if (!basic(p) && !same.isEmpty()) {
            JsonArray l = new JsonArray();
            for (JsonObject o : same)
                l.add(obj("pid", s(o, "pid"), "icon", s(o, "user_icon"), "uname", name(o), "latest", s(o, "latest"), "degree", PerImportant.degree(b, o) + ""));
            d.add("same_cvs", obj("same_count", same.size(), "same_tips", "该手机号下已有" + same.size() + "份简历，请选择要同步到当前账号的简历", "list", l));
        }
        return d;
    }

    static boolean basic(JsonObject p) {
        return !s(p, "true_name").isEmpty();
    }

    static List<JsonObject> same(Backend b, JsonObject p) {
        String m = s(p, "mobile");
        return b.table("persons").stream().filter(o -> o != p && !m.isEmpty() && !o.has("locked") && basic(o)
                && m.equals(s(o, "phone"))).collect(Collectors.toList());
    }

    /** The name the account signs in with. */
    static String name(JsonObject p) {
        for (String f : new String[]{"mobile", "uname", "email"}) if (!s(p, f).isEmpty()) return s(p, f);
        return "";
    }
}
