// Part of the backend stand-in: article lists and pages, favourites and likes, live streams.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Backend.*;

class Articles {
    static void register(Backend b) {
        b.on("Articles/Display", true, c -> {
            JsonObject d = pick(article(b, c), "aid", "title", "publish", "content");
            String aid = s(d, "aid"), me = c.uid();
            b.log("views", me, aid);
            tally(b, d);
            d.addProperty("isfav", b.has("favs", me, aid) ? 1 : 0);
            d.addProperty("islikes", b.has("likes", me, aid) ? 1 : 0);
            return d;
        });
        b.on("Articles/DoFav", true, c -> mark(b, c, "favs", true));
        b.on("Articles/DelFav", true, c -> mark(b, c, "favs", false));
        b.on("Articles/DoLikes", true, c -> mark(b, c, "likes", true));
        // The articles of one category (atype 1-4: the News tabs), with their counts.
        b.on("Articles/ArticleList", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : b.where("articles", "atype", c.need("atype"))) a.add(tally(b, pick(r, "aid", "icon", "title", "publish")));
            return a;
        });
        b.on("Articles/StreamsDisplay", true, c -> obj("streams", array(b.table("streams"))));
        // The caller's favourite articles, the latest first.
        b.on("Articles/FavList", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : PerImportant.marked(b, b.where("favs", "owner", c.uid()), "target", "articles", "aid")) {
                JsonObject d = tally(b, pick(r, "aid", "icon", "title", "belong"));
                d.add("favtime", r.get("marktime"));
                a.add(d);
            }
            return a;
        });
    }

    /** Adds the likes, favourites and views of the article d names. */
    static JsonObject tally(Backend b, JsonObject d) {
        String aid = s(d, "aid");
        d.addProperty("likes", b.count("likes", "target", aid));
        d.addProperty("fav", b.count("favs", "target", aid));
        d.addProperty("views", b.count("views", "target", aid));
        return d;
    }

    static JsonObject article(Backend b, Call c) {
        return b.one("articles", "aid", c.need("aid"), "文章不存在");
    }

    static Object mark(Backend b, Call c, String table, boolean on) {
        b.mark(table, c.uid(), s(article(b, c), "aid"), on);
        return null;
    }
}
