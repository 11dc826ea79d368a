// Part of the backend stand-in: codes, captcha, agreement texts, version info, sign-out.
package backend;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.*;

class BasicUsing {
    static void register(Backend b) {
        b.on("BasicUsing/SendMobileCode", false, c -> {
            b.sendCode(c.need("mobile"));
            return null;
        });
        // finder "p" (person) or "c" (company): the address must belong to such an account.
        b.on("BasicUsing/SendEmailCode", false, c -> {
            if (b.where(c.str("finder").equals("c") ? "companies" : "persons", "email", c.need("email")).isEmpty())
                throw new Fail(404, "该邮箱未绑定账号");
            b.sendCode(c.str("email"));
            return null;
        });
        b.on("BasicUsing/CanNotReceiveCode", false, c -> {
            b.table("feedbacks").add(obj("way", c.str("way"), "according", c.need("according"), "from", c.str("from"), "time", now(T)));
            return null;
        });
        // The picture shows the code; it is kept until a request that needs it (CmpForgotPWD) checks it.
        b.on("BasicUsing/CaptchaCode", false, c -> {
            String code = String.format("%04d", (int) (Math.random() * 10000));
            b.codes.put("captcha " + code, code);
            return obj("img", png(code), "code", code);
        });
        // The Alipay auth code stands in for the Alipay user it identifies.
        b.on("BasicUsing/ExchangeAliUserId", false, c -> obj("ali_id", c.need("authcode")));
        // The job categories (three levels of jname/children) and the work areas to pick from.
        b.on("BasicUsing/JobSelections", false, c -> array(b.table("jobtypes")));
        b.on("BasicUsing/AreaSelections", false, c -> obj("children", array(b.table("areas"))));
        b.on("BasicUsing/GetRichText", false, c -> s(b.one("texts", "atype", c.need("atype"), "未找到该协议"), "content"));
        b.on("BasicUsing/Logout", true, c -> {
            b.logout(c.user);
            return null;
        });
        // The newest version of the environment; necessary when any version newer than ver is.
        b.on("BasicUsing/VersionConfirm", false, c -> {
            List<JsonObject> vs = b.where("versions", "environment", c.str("environment"));
            if (vs.isEmpty()) throw new Fail(404, "暂无版本信息");
            JsonObject last = vs.stream().max(Comparator.comparingInt(v -> num(v, "version"))).get();
            boolean need = vs.stream().anyMatch(v -> num(v, "version") > c.num("ver") && num(v, "isnecessary") == 1);
            // The package is served here (Backend.download), so the link names this server.
            String url = s(last, "downloadurl").replaceFirst("^\\w+://[^/]+", "http://127.0.0.1:" + b.port());
            return obj("version", num(last, "version"), "isnecessary", need ? 1 : 0, "downloadurl", url);
        });
    }

    static String png(String text) {
        BufferedImage i = new BufferedImage(90, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = i.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 90, 36);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(text, 15, 27);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            ImageIO.write(i, "png", o);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(o.toByteArray());
    }
}
