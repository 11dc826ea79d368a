// Part of the backend stand-in: the carrier one-tap sign-in, whose token is the phone number it vouches for.
package backend;

class ThirdUsing {
    static void register(Backend b) {
        b.on("ThirdUsing/AppLoginByMobile", false, c -> PerBasic.reply(b, PerBasic.byMobile(b, c.need("token"), "")));
    }
}
