/*
 * Runs as one pass over static state: main sets base and target first, and every later helper
 * resolves its paths against them. The app's res and the AARs' res are staged, the committed ids
 * become ids_generated.xml and public.xml, and aapt links everything into resources.ap_. The swap
 * methods then rewrite that archive in place by walking the binary chunk layout of resources.arsc
 * and of compiled XML. aapt's R.java files are swapped as text and then either checked or copied
 * out. The swap is its own inverse, so applying it once before linking and once after restores the
 * committed numbering.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The resource step of the build (run by Maven with `java build/Resources.java <basedir>`).
 * 1. Unpacks the AARs' classes (target/aars, copied by maven-dependency-plugin) onto the class paths.
 * 2. Links src/main/AndroidManifest.xml, src/main/res, src/main/assets and the AARs' res with Debian's aapt v1,
 *    giving every app resource the id that the committed R.java holds (a public.xml generated from it).
 *    aapt v1 wants attr as type 0x01 while R.java has anim there and attr at 0x03: the link is made with the two
 *    swapped and the linked table and compiled XML files are swapped back afterwards.
 * 3. Writes the libraries' R classes (target/generated-sources/aapt), fails when a linked id differs from R.java,
 *    and writes com/android/tools/test_config.properties for Robolectric.
 */
public class Resources {
    /**
     * Picks the app's own R.java out of aapt's output, which is checked rather than copied. It is
     * also Robolectric's custom package.
     */
    static final String APP_PACKAGE = "com.gardelor.kidslearning";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Compared with AAR names after the version is stripped; these unpack to test-aar-classes and
     * their resources are never staged.
     */
    static final Set<String> TEST_AARS = Set.of("monitor", "espresso-idling-resource");
    /**
     * Directory types that hold one resource per file; values directories are parsed for names
     * instead.
     */
    static final Set<String> FILE_TYPES = Set.of("anim", "drawable", "font", "layout", "mipmap", "raw", "xml");

    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        Path staged = target.resolve("res-staged");
        // Rebuilt from scratch because copyTree only adds or overwrites and stageNavigation moves
        // files, so an earlier run's leftovers would otherwise be linked.
        deleteTree(staged);
        Path appRes = staged.resolve("app");
        // Working on a copy means the navigation move and the generated values files leave
        // src/main/res untouched.
        copyTree(base.resolve("src/main/res"), appRes);

        List<Path> libRes = new ArrayList<>();
        List<String> libPackages = new ArrayList<>();
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(target.resolve("aars"), "*.aar")) {
            List<Path> sorted = new ArrayList<>();
            aars.forEach(sorted::add);
            // Directory stream order is unspecified; sorting fixes which copy of a duplicate class
            // wins and the order of -S and --extra-packages.
            Collections.sort(sorted);
            for (Path aar : sorted) {
                // Drops the last dash and version: foo-bar-1.0.aar gives foo-bar, because -bar
                // does not start with a digit.
                String name = aar.getFileName().toString().replaceAll("-[0-9][^-]*\\.aar$", "");
                boolean test = TEST_AARS.contains(name);
                Path out = target.resolve(test ? "test-aar-classes" : "classes");
                Path res = staged.resolve("lib").resolve(name);
                unpackAar(aar, out, test ? null : res);
                // res exists only if the AAR had res entries, so a library without resources adds
                // neither an -S nor an extra package.
                if (!test && Files.isDirectory(res)) {
                    libRes.add(res);
                    libPackages.add(readPackage(aar));
                }
            }
        }

        Map<String, Map<String, Integer>> committed = readR(base.resolve("src/main/java/com/gardelor/kidslearning/R.java"));
        // Must come before writePublic: presentResources finds navigation resources only as the
        // moved xml files and the alias items written here.
        stageNavigation(appRes);
        writePublic(appRes, committed);

        Path apk = target.resolve("resources.ap_");
        Path gen = target.resolve("aapt-gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts each R.java in a package directory under -J, and --extra-packages asks for one
        // R.java per library package as well.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-F", apk.toString(), "-J", gen.toString(),
                "--extra-packages", String.join(":", libPackages), "-S", appRes.toString()));
        for (Path res : libRes) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // A non-zero exit stops the build before the archive is patched.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        swapApk(apk);
        writeRClasses(gen, committed);
        writeTestConfig(apk);
    }

    // ---- AARs ----

    static void unpackAar(Path aar, Path classesOut, Path resOut) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) {
                        unpackJar(in, classesOut);
                    }
                } else if (resOut != null && n.startsWith("res/") && !e.isDirectory()) {
                    Path dest = resOut.resolve(n.substring(4));
                    Files.createDirectories(dest.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML files in values or values-qualifier directories are rewritten.
                    if (dest.getParent().getFileName().toString().startsWith("values") && n.endsWith(".xml")) {
                        data = fixLibraryValues(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(dest, data);
                }
            }
        }
    }

    static void unpackJar(InputStream jar, Path out) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path dest = out.resolve(e.getName());
            Files.createDirectories(dest.getParent());
            // A class found in several jars keeps whichever copy was extracted last.
            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** aapt v1 rejects `<id name=.../>` inside values and `format=` on android: attrs. */
    static String fixLibraryValues(String xml) {
        // Examples: <id name="foo"/> becomes <item type="id" name="foo"/>. <attr
        // name="android:foo" format="color" loses its format whichever of the two attributes comes
        // first. Attrs without the android: prefix keep their format.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        return xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
    }

    static String readPackage(Path aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(),
                    StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            if (!m.find()) throw new IllegalStateException("no package in " + aar);
            return m.group(1);
        }
    }

    // ---- fixed ids ----

    static Map<String, Map<String, Integer>> readR(Path file) throws IOException {
        // Parses line by line: a nested class line starts or reuses that type's map, and each int
        // field with a hex value on the same line goes into it. Fields before the first nested
        // class, and all of styleable's, are dropped because current is null then.
        Map<String, Map<String, Integer>> r = new LinkedHashMap<>();
        Map<String, Integer> current = null;
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        Pattern field = Pattern.compile("public static final int (\\w+)\\s*=\\s*0x([0-9a-fA-F]+);");
        for (String line : Files.readAllLines(file)) {
            Matcher c = cls.matcher(line);
            if (c.find() && !c.group(1).equals("R")) {
                current = c.group(1).equals("styleable") ? null : r.computeIfAbsent(c.group(1), k -> new LinkedHashMap<>());
                continue;
            }
            Matcher f = field.matcher(line);
            // Parsed as a long and narrowed, so 0x7f030001 gives 2130903041, and a value with the
            // top bit set wraps instead of throwing.
            if (current != null && f.find()) current.put(f.group(1), (int) Long.parseLong(f.group(2), 16));
        }
        return r;
    }

    /** aapt v1 has no navigation type: the graph is linked as xml with a navigation alias. */
    static void stageNavigation(Path res) throws IOException {
        Path nav = res.resolve("navigation");
        if (!Files.isDirectory(nav)) return;
        StringBuilder values = new StringBuilder("<resources>\n");
        try (Stream<Path> files = Files.list(nav)) {
            for (Path f : files.collect(Collectors.toList())) {
                String name = f.getFileName().toString().replace(".xml", "");
                Files.createDirectories(res.resolve("xml"));
                // Throws if xml already holds a file of the same name.
                Files.move(f, res.resolve("xml").resolve(f.getFileName()));
                // Writes, for example, <item type="navigation"
                // name="nav_graph">@xml/nav_graph</item>, which keeps a navigation resource of
                // that name.
                values.append("  <item type=\"navigation\" name=\"").append(name).append("\">@xml/").append(name).append("</item>\n");
            }
        }
        Files.delete(nav);
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/navigation_aliases.xml"), values.append("</resources>\n"));
    }

    /**
     * Every committed id is declared in ids_generated.xml and made public. Other committed
     * resources are made public only when the staged app res defines them, which leaves the rest
     * for aapt to number.
     */
    static void writePublic(Path res, Map<String, Map<String, Integer>> committed) throws IOException {
        Set<String> present = presentResources(res);
        StringBuilder ids = new StringBuilder("<resources>\n");
        StringBuilder pub = new StringBuilder("<resources>\n");
        for (Map.Entry<String, Map<String, Integer>> type : committed.entrySet()) {
            for (Map.Entry<String, Integer> e : type.getValue().entrySet()) {
                String t = type.getKey();
                // R turns dots into underscores, so Theme_App is written back as Theme.App.
                String name = t.equals("style") ? e.getKey().replace('_', '.') : e.getKey();
                if (t.equals("id")) {
                    ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                } else if (!present.contains(t + "/" + e.getKey())) {
                    continue;
                }
                // Written swapped: anim 0x7f010000 is declared as 0x7f030000, and attr 0x7f030005
                // as 0x7f010005.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, name, swap(e.getValue())));
            }
        }
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/ids_generated.xml"), ids.append("</resources>\n"));
        Files.writeString(res.resolve("values/public.xml"), pub.append("</resources>\n"));
    }

    static Set<String> presentResources(Path res) throws IOException {
        Set<String> present = new HashSet<>();
        Pattern value = Pattern.compile("<(color|dimen|string|style|attr|integer|bool|array|string-array|integer-array|plurals)\\s+name=\"([^\"]+)\"");
        Pattern item = Pattern.compile("<item\\s+(?:type=\"(\\w+)\"\\s+name=\"([^\"]+)\"|name=\"([^\"]+)\"\\s+type=\"(\\w+)\")");
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path dir : dirs) {
                // drawable-hdpi gives drawable, and values-night gives values.
                String type = dir.getFileName().toString().split("-")[0];
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        String file = f.getFileName().toString();
                        if (FILE_TYPES.contains(type)) {
                            // The name ends at the first dot, so ic_star.9.png gives
                            // drawable/ic_star.
                            present.add(type + "/" + file.substring(0, file.indexOf('.')));
                        } else if (type.equals("values")) {
                            String xml = Files.readString(f);
                            Matcher m = value.matcher(xml);
                            while (m.find()) {
                                String t = m.group(1).endsWith("array") ? "array" : m.group(1);
                                // Dots become underscores, as in R: Theme.App gives
                                // style/Theme_App.
                                present.add(t + "/" + m.group(2).replace('.', '_'));
                            }
                            m = item.matcher(xml);
                            while (m.find()) {
                                present.add(m.group(1) != null ? m.group(1) + "/" + m.group(2) : m.group(4) + "/" + m.group(3));
                            }
                        }
                    }
                }
            }
        }
        return present;
    }

    // ---- the anim/attr swap ----

    static int swap(int ref) {
        // Only app ids (top byte 0x7f) with type byte 1 or 3 change. 0x7f010002 and 0x7f030002 map
        // to each other, while 0x01010000 or 0x7f020000 stay as they are.
        if ((ref >>> 24) != 0x7f) return ref;
        int type = (ref >> 16) & 0xff;
        if (type == 1) type = 3;
        else if (type == 3) type = 1;
        else return ref;
        return (ref & 0xff00ffff) | (type << 16);
    }

    static int swapType(int type) {
        return type == 1 ? 3 : type == 3 ? 1 : type;
    }

    static void swapApk(Path apk) throws IOException {
        // Copies each entry into resources.tmp under its name and method, patching resources.arsc
        // and compiled XML inside the byte array, then replaces the archive with the copy.
        Path tmp = apk.resolveSibling("resources.tmp");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(e).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) {
                    swapTable(b);
                } else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) {
                    swapXml(b);
                }
                ZipEntry copy = new ZipEntry(e.getName());
                copy.setMethod(e.getMethod());
                // STORED entries need their sizes and CRC before putNextEntry, so these are
                // computed from the patched bytes.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void swapValue(ByteBuffer b, int v) {
        // The type byte sits at v+3 and the data word at v+4. Only the reference and attribute
        // kinds 0x01, 0x02, 0x07 and 0x08 hold ids, so a color that looks like an app id is kept.
        int dataType = b.get(v + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) swapRef(b, v + 4);
    }

    static void swapRef(ByteBuffer b, int pos) {
        b.putInt(pos, swap(b.getInt(pos)));
    }

    static void swapTable(ByteBuffer b) {
        // Steps over the top-level chunks by each chunk's size at +4 and patches only package
        // chunks (0x0200) whose id at +8 is 0x7f.
        int size = b.getInt(4);
        for (int pos = b.getShort(2) & 0xffff; pos < size; pos += b.getInt(pos + 4)) {
            if (b.getShort(pos) == 0x0200 && b.getInt(pos + 8) == 0x7f) swapPackage(b, pos);
        }
    }

    static void swapPackage(ByteBuffer b, int p) {
        // The type-strings offset follows the package id and its 256-byte name. Type-spec (0x0202)
        // and type (0x0201) chunks get their id byte at +8 exchanged, and type chunks also get
        // their entries patched.
        swapTypeStrings(b, p + b.getInt(p + 12 + 256));
        int end = p + b.getInt(p + 4);
        for (int q = p + (b.getShort(p + 2) & 0xffff); q < end; q += b.getInt(q + 4)) {
            int type = b.getShort(q) & 0xffff;
            if (type == 0x0202 || type == 0x0201) {
                b.put(q + 8, (byte) swapType(b.get(q + 8) & 0xff));
            }
            if (type == 0x0201) swapEntries(b, q);
        }
    }

    static void swapEntries(ByteBuffer b, int q) {
        // Offsets follow the chunk header, four bytes per entry, relative to the entries start at
        // +16; -1 marks a missing entry. Sparse chunks (flag 0x01 at +9) lay out their offsets
        // differently and are rejected.
        int header = b.getShort(q + 2) & 0xffff;
        int count = b.getInt(q + 12);
        int start = q + b.getInt(q + 16);
        if ((b.get(q + 9) & 0x01) != 0) throw new IllegalStateException("sparse type chunk");
        for (int i = 0; i < count; i++) {
            int off = b.getInt(q + header + 4 * i);
            if (off == -1) continue;
            int e = start + off;
            int entrySize = b.getShort(e) & 0xffff;
            // Flag 0x0001 marks a map entry such as a style: its parent is at +8 and its map count
            // at +12, followed by 12-byte maps, each an attribute id plus a Res_value.
            if ((b.getShort(e + 2) & 0x0001) != 0) {
                swapRef(b, e + 8);
                int maps = b.getInt(e + 12);
                for (int m = 0, pos = e + entrySize; m < maps; m++, pos += 12) {
                    swapRef(b, pos);
                    swapValue(b, pos + 4);
                }
            } else {
                swapValue(b, e + entrySize);
            }
        }
    }

    /** Type names are indexed by type id - 1: "attr" (0x01) and "anim" (0x03) trade places; both are 4 long. */
    static void swapTypeStrings(ByteBuffer b, int pool) {
        // Reads the header size, the UTF-8 flag (0x100 at +16) and the string data start (+20).
        // Offsets 0 and 2 after the header are the names for type ids 1 and 3.
        int header = b.getShort(pool + 2) & 0xffff;
        int strings = pool + b.getInt(pool + 20);
        boolean utf8 = (b.getInt(pool + 16) & 0x100) != 0;
        int a = strings + b.getInt(pool + header), c = strings + b.getInt(pool + header + 8);
        // Bytes per four-letter name: UTF-8 uses two length bytes, four bytes and a NUL (7);
        // UTF-16 uses a 2-byte length, 8 bytes and a 2-byte NUL (12). Equal sizes let the two
        // records trade places without moving anything else.
        int length = utf8 ? 2 + 4 + 1 : 2 + 8 + 2;
        byte[] first = new byte[length], third = new byte[length];
        b.get(a, first);
        b.get(c, third);
        String names = new String(first, StandardCharsets.ISO_8859_1) + new String(third, StandardCharsets.ISO_8859_1);
        // With everything but lowercase letters removed, the pair must read attranim, aapt's
        // order; anything else throws before any bytes are written.
        if (!names.replace("\0", "").replaceAll("[^a-z]", "").equals("attranim")) {
            throw new IllegalStateException("unexpected type names: " + names);
        }
        b.put(a, third);
        b.put(c, first);
    }

    static void swapXml(ByteBuffer b) {
        // The resource map (0x0180) is an array of attribute ids; start elements (0x0102) and
        // CDATA nodes (0x0104) hold typed values.
        int size = b.getInt(4);
        for (int pos = b.getShort(2) & 0xffff; pos < size; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, chunk = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int i = header; i < chunk; i += 4) swapRef(b, pos + i);
            } else if (type == 0x0102) {
                int ext = pos + header;
                // attributeStart and attributeSize are relative to the extension after the node
                // header. Each attribute's Res_value sits 12 bytes in, after its namespace, name
                // and raw value.
                int start = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(b, ext + start + i * attrSize + 12);
            } else if (type == 0x0104) {
                swapValue(b, pos + header + 4);
            }
        }
    }

    // ---- R classes and Robolectric's config ----

    static void writeRClasses(Path gen, Map<String, Map<String, Integer>> committed) throws IOException {
        // Every R.java under gen is swapped as text. The app's file is only compared with the
        // committed ids, while the libraries' files are written under generated-sources/aapt at
        // the same relative path.
        Path out = target.resolve("generated-sources/aapt");
        deleteTree(out);
        // Turns 0x7f010005 into 0x7f030005 and back; other types are untouched.
        Pattern hex = Pattern.compile("0x7f0([13])([0-9a-fA-F]{4})");
        List<String> mismatches = new ArrayList<>();
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path f : files.filter(x -> x.toString().endsWith("R.java")).collect(Collectors.toList())) {
                String text = hex.matcher(Files.readString(f))
                        .replaceAll(m -> "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
                Path rel = gen.relativize(f);
                if (rel.toString().equals(APP_PACKAGE.replace('.', '/') + "/R.java")) {
                    Path linked = target.resolve("aapt-app-R.java");
                    Files.writeString(linked, text);
                    Map<String, Map<String, Integer>> ids = readR(linked);
                    committed.forEach((type, entries) -> entries.forEach((name, id) -> {
                        Integer got = ids.getOrDefault(type, Map.of()).get(name);
                        // Only names present in both are compared; mismatches are gathered and
                        // reported together after the loop.
                        if (got != null && !got.equals(id)) {
                            mismatches.add(String.format("R.%s.%s: R.java 0x%08x, linked 0x%08x", type, name, id, got));
                        }
                    }));
                    continue;
                }
                Files.createDirectories(out.resolve(rel).getParent());
                Files.writeString(out.resolve(rel), text);
            }
        }
        if (!mismatches.isEmpty()) {
            throw new IllegalStateException("linked ids differ from R.java:\n" + String.join("\n", mismatches));
        }
    }

    static void writeTestConfig(Path apk) throws IOException {
        // Placed under test-classes, the file is on the test class path as
        // com/android/tools/test_config.properties.
        Path dir = target.resolve("test-classes/com/android/tools");
        Files.createDirectories(dir);
        Properties config = new Properties();
        config.setProperty("android_resource_apk", apk.toString());
        config.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        config.setProperty("android_merged_assets", base.resolve("src/main/assets").toString());
        config.setProperty("android_custom_package", APP_PACKAGE);
        try (OutputStream out = Files.newOutputStream(dir.resolve("test_config.properties"))) {
            config.store(out, null);
        }
    }

    // ---- files ----

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source still leaves an empty destination. The walk visits each directory
        // before its contents, so parents exist before files are copied into them.
        if (!Files.isDirectory(from)) {
            Files.createDirectories(to);
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.collect(Collectors.toList())) {
                Path dest = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(dest);
                else Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // Reverse order puts each child before its parent, so every directory is already empty
        // when it is deleted; a missing directory is a no-op.
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
