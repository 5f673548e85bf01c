// Stands in for Timber: a logging facade that hands each message to the planted trees, which write it to android.util.Log.
package timber.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Timber {

    private static final List<DebugTree> TREES = new ArrayList<>();
    private static final ThreadLocal<String> EXPLICIT_TAG = new ThreadLocal<>();

    private Timber() {
    }

    public static void plant(DebugTree tree) {
        synchronized (TREES) {
            TREES.add(tree);
        }
    }

    /** The tag of the next message logged on this thread */
    public static void tag(String tag) {
        EXPLICIT_TAG.set(tag);
    }

    /** Logs at INFO level. */
    public static void i(String message, Object... args) {
        String tag = EXPLICIT_TAG.get();
        EXPLICIT_TAG.remove();
        List<DebugTree> trees;
        synchronized (TREES) {
            trees = new ArrayList<>(TREES);
        }
        for (DebugTree tree : trees) {
            tree.log(Log.INFO, tag, message, args);
        }
    }

    /** Logs with a tag taken from the calling class, or the explicit tag */
    public static class DebugTree {

        protected String createStackElementTag(StackTraceElement element) {
            String tag = element.getClassName();
            tag = tag.substring(tag.lastIndexOf('.') + 1);
            int dollar = tag.indexOf('$');
            // Cuts the name at the first '$', so Outer$Inner logs as Outer, unlike Timber, which
            // strips only anonymous-class suffixes such as $1.
            return dollar > 0 ? tag.substring(0, dollar) : tag;
        }

        void log(int priority, String explicitTag, String message, Object... args) {
            String tag = explicitTag;
            if (tag == null) {
                for (StackTraceElement element : new Throwable().getStackTrace()) {
                    if (!element.getClassName().startsWith(Timber.class.getName())) {
                        tag = createStackElementTag(element);
                        break;
                    }
                }
            }
            String text = args != null && args.length > 0 ? String.format(message, args) : message;
            // Long messages are not split into 4000-character chunks as Timber does.
            Log.println(priority, tag == null ? "Timber" : tag, text);
        }
    }
}
