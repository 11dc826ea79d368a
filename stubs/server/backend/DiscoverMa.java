// Part of the backend stand-in: the discover items (public-institution notices).
package backend;

class DiscoverMa {
    static void register(Backend b) {
        b.on("DiscoverMa/RecruitsDetail", true, c -> Backend.pick(b.one("recruits", "reid", c.need("reid"), "公告不存在"),
                "retitle", "author", "publish", "content", "downloadfile", "downloadfilename"));
    }
}
