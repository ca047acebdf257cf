import java.io.*;
import java.nio.file.*;

/**
 * Run by build/aapt.sh: rewrites the old support-library names in the class files under the given folder to their
 * AndroidX names (what an Android build's jetifier does), for AARs built on the support library (vlayout).
 * Only the constant pool's UTF-8 entries change. Usage: java build/Jetify.java DIR
 */
public class Jetify {
    /**
     * Replacements run top to bottom on each string, so the ViewCompat entry must stay above the
     * general v4/view entry, or ViewCompat would land in the viewpager package.
     */
    static final String[][] MAP = {
            {"android/support/v7/widget/", "androidx/recyclerview/widget/"},
            {"android/support/v4/util/", "androidx/collection/"},
            {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
            {"android/support/v4/view/", "androidx/viewpager/widget/"},
            {"android/support/annotation/", "androidx/annotation/"}};

    public static void main(String[] args) throws IOException {
        try (var files = Files.walk(Paths.get(args[0]))) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                Files.write(p, rewrite(Files.readAllBytes(p)));
            }
        }
    }

    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        // Magic number, then the minor and major version, copied unchanged.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices start at 1, so count - 1 slots follow.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            if (tag == 1) {
                // readUTF and writeUTF use the class file's modified UTF-8 with a two-byte length,
                // so a renamed entry may change length.
                String s = in.readUTF();
                for (String[] m : MAP) {
                    s = s.replace(m[0], m[1]);
                }
                out.writeUTF(s);
                continue;
            }
            // Bytes after the tag: 8 for long and double, 3 for a method handle, 2 for
            // single-index entries, 4 for the rest.
            int size = tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4;
            out.write(in.readNBytes(size));
            // A long or double fills two pool slots.
            if (size == 8) {
                i++;
            }
        }
        // The rest refers to the pool by index, and the count and order are unchanged, so it is
        // copied as is.
        out.write(in.readAllBytes());
        return buf.toByteArray();
    }
}
