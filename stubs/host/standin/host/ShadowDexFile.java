// Host stand-in: on a device ARouter finds its generated route tables by listing the classes of
// the app's dex files. The JVM has no dex, so this shadow lists the classes of the class-path
// directories instead.
package standin.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

@Implements(className = "dalvik.system.DexFile", isInAndroidSdk = false)
public class ShadowDexFile {

    /**
     * The real DexFile constructor opens the named dex file; this shadow ignores fileName and
     * opens nothing.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    /**
     * The real entries() lists only the classes in the one opened dex file. This one always lists
     * every class file under every directory on the class path, whatever file it was built for, so
     * each DexFile yields the same names.
     */
    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources("");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                File dir = new File(root.getPath());
                collect(dir, dir.getAbsolutePath().length() + 1, names);
            }
        }
        return Collections.enumeration(names);
    }

    /**
     * The real close() releases the opened dex file; here there is nothing open, so the body is
     * empty.
     */
    @Implementation
    protected void close() {
    }

    private static void collect(File file, int prefix, List<String> names) {
        File[] children = file.listFiles();
        if (children == null) {
            String path = file.getAbsolutePath();
            if (path.endsWith(".class")) {
                names.add(path.substring(prefix, path.length() - 6).replace(File.separatorChar, '.'));
            }
            return;
        }
        for (File child : children) {
            collect(child, prefix, names);
        }
    }
}
