// Build step: rewrites a jar's references to the old Android support library to their androidx
// names (SmartRefreshLayout 2.0.5 was built against the support library). Usage: Remap in.jar out.jar
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Rewrites the type names inside every class of a jar and writes each entry to a new jar. Other
 * entries pass through unchanged.
 */
public class Remap {
    /**
     * Old-to-new prefix pairs, tried from top to bottom, and the first match wins. Pairs without a
     * trailing slash also catch longer names, so NestedScrolling covers NestedScrollingChild and
     * ViewPager covers ViewPager$OnPageChangeListener.
     */
    static final String[][] NAMES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils"},
        {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        // ASM passes internal (slash-separated) names. The text after the matched prefix is kept,
        // so android/support/v4/view/ViewPager$LayoutParams becomes
        // androidx/viewpager/widget/ViewPager$LayoutParams. Names with no match come back as they
        // are.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] n : NAMES) {
                    if (name.startsWith(n[0])) return n[1] + name.substring(n[0].length());
                }
                return name;
            }
        };
        // args[0] is the input jar and args[1] the output jar. Both streams close when the loop
        // ends or throws.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // readAllBytes reads only to the end of the current entry.
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0 copy frames and stack sizes as read rather than recomputing them,
                    // and renaming types leaves them valid.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh entry holding only the name is written, so the size and checksum of a
                // rewritten class are computed on writing. Resources are copied byte for byte, and
                // their text is not remapped.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
            }
        }
    }
}
