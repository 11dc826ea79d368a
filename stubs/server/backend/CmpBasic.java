// Part of the backend stand-in: company sign-in, by password or a bound third-party identity.
package backend;

import com.google.gson.JsonObject;

import static backend.Backend.*;

class CmpBasic {
    static void register(Backend b) {
        b.on("CmpBasic/Clogin", false, c -> reply(b, b.pwdLogin("companies", c.need("uname"), c.need("pwd"))));
        // With uname and pwd the identity is bound to that account first.
        b.on("CmpBasic/CThirdLogin", false, c -> reply(b, b.third("companies", c, !c.str("uname").isEmpty(),
                () -> b.pwdLogin("companies", c.str("uname"), c.need("pwd")))));
        // With twayes and openids the new account gets that third-party identity.
        b.on("CmpBasic/Creg", false, c -> reply(b, c.str("twayes").isEmpty() ? create(b, c) : b.third("companies", c, true, () -> create(b, c))));
    }

    static JsonObject create(Backend b, Call c) {
        String m = c.need("mobile"), pwd = c.need("pwd");
        if (b.account("companies", m) != null) throw new Fail(400, "该手机号已注册");
        b.checkCode(m, c.need("code"));
        JsonObject a = obj("cid", b.newId(), "mobile", m, "pwd", pwd);
        b.table("companies").add(a);
        return a;
    }

    /** havebasic stays 0 until the company details are saved. */
    static JsonObject reply(Backend b, JsonObject a) {
        return obj("accesstoken", b.login(a), "havebasic", s(a, "companyname").isEmpty() ? 0 : 1);
    }
}
