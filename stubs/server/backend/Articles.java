// Part of the backend stand-in: article pages, favourites and likes.
package backend;

import com.google.gson.JsonObject;

import static backend.Backend.*;

class Articles {
    static void register(Backend b) {
        b.on("Articles/Display", true, c -> {
            JsonObject d = pick(article(b, c), "aid", "title", "publish", "content");
            String aid = s(d, "aid"), me = c.uid();
            b.log("views", me, aid);
            d.addProperty("likes", b.count("likes", "target", aid));
            d.addProperty("fav", b.count("favs", "target", aid));
            d.addProperty("views", b.count("views", "target", aid));
            d.addProperty("isfav", b.has("favs", me, aid) ? 1 : 0);
            d.addProperty("islikes", b.has("likes", me, aid) ? 1 : 0);
            return d;
        });
        b.on("Articles/DoFav", true, c -> mark(b, c, "favs", true));
        b.on("Articles/DelFav", true, c -> mark(b, c, "favs", false));
        b.on("Articles/DoLikes", true, c -> mark(b, c, "likes", true));
    }

    static JsonObject article(Backend b, Call c) {
        return b.one("articles", "aid", c.need("aid"), "文章不存在");
    }

    static Object mark(Backend b, Call c, String table, boolean on) {
        b.mark(table, c.uid(), s(article(b, c), "aid"), on);
        return null;
    }
}
