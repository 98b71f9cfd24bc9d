package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in cloud's picture host for watch heads (a device's "avator" URL): it keeps which heads
 * the app fetched. It holds no pictures, so the app shows its placeholder head.
 */
public final class JoinRoutes {
    private static final List<String> fetched = new CopyOnWriteArrayList<>();

    private JoinRoutes() {
    }

    static void install(CloudServer cloud) {
        cloud.get("heads/(.+)", (req) -> {
            fetched.add(req.path(1));
            return CloudServer.error(404, "no picture");
        });
    }

    /** The head URL the stand-in serves under this name. */
    public static String headUrl(String name) {
        return "http://" + System.getProperty("watch.server") + "/heads/" + name;
    }

    /** True once the app fetched the head of this name. */
    public static boolean fetched(String name) {
        return fetched.contains(name);
    }
}
