/*
 * Sets up the Android part of a build that runs aapt directly. First, main always copies the app
 * and stub sources. It then compares a stamp of the resource inputs with the one saved by the last
 * finished run, and stops there if they match and resources.ap_ exists. Otherwise it unpacks the
 * AARs, edits their res so the API 29 aapt accepts it, and runs aapt twice so that generated ids
 * keep the values in the checked-in R.java. It then puts back the styleable entries that the edits
 * removed and writes the test config. The stamp is written last, so a run that fails is redone in
 * full next time.
 */
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's Android step, run by exec-maven-plugin at generate-sources (java scripts/AndroidRes.java BASEDIR ANDROID_ALL_JAR):
 * 1. copies src/main/java and stubs/ (less the paths in build/excluded-sources.txt) to target/generated-sources/app;
 * 2. unpacks the classes of every AAR in target/aars/{main,test} into target/(test-)classes and copies its res;
 * 3. rewrites AAR res that Debian's aapt 1 (API 29 framework) can't read;
 * 4. pins every value of the checked-in R.java, runs aapt over app res + AAR res, writes library R classes and
 *    target/resources.ap_, fails if a checked-in value differs, and writes Robolectric's test_config.properties.
 */
public class AndroidRes {
    /**
     * Set at the start of main from the first argument. Every step resolves its paths against
     * these, so nothing else may run before main sets them.
     */
    static Path base, target;
    static final String APP_PACKAGE = "ru.fenridex.scpreader";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * AAR res folders with a -vN qualifier above this are deleted, because the framework given to
     * aapt with -I has nothing newer.
     */
    static final int FRAMEWORK_API = 29;

    public static void main(String[] args) throws Exception {
        long start = System.currentTimeMillis();
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        copySources();
        String stamp = inputsStamp();
        Path stampFile = target.resolve("android-res.stamp");
        // The stamp covers only resource inputs, which is why sources are copied before this check
        // on every run. A missing resources.ap_ forces a rerun even when the stamp matches.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(target.resolve("resources.ap_"))) {
            System.out.println("AndroidRes: resources unchanged, aapt skipped");
            return;
        }
        // Removing the stamp before any work starts means a run that throws part way leaves no
        // stamp behind.
        Files.deleteIfExists(stampFile);
        Map<String, String> packages = unpackAars();
        Map<String, Integer> frameworkAttrs = frameworkAttrIds(args[1]);
        Set<String> removedStyleableAttrs = new TreeSet<>();
        // fixAarRes fills removedStyleableAttrs with Styleable:attr pairs. putBackStyleableAttrs
        // later looks these up among the plus-prefixed ids that frameworkAttrIds returned.
        int fixed = fixAarRes(frameworkAttrs.keySet(), removedStyleableAttrs);
        Map<String, Integer> pinned = readCheckedInR();
        runAapt(packages, pinned);
        // This has to come after runAapt, because it edits the R.java files that aapt generated.
        if (!removedStyleableAttrs.isEmpty()) putBackStyleableAttrs(removedStyleableAttrs, frameworkAttrs);
        writeTestConfig();
        Files.writeString(stampFile, stamp);
        System.out.println("AndroidRes: " + fixed + " AAR res files fixed, " + packages.size() + " AARs, "
                + (System.currentTimeMillis() - start) + " ms");
    }

    // ---- 1. sources ----
    static void copySources() throws IOException {
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("build/excluded-sources.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                // Text from # onwards is dropped, and empty results are skipped. An entry is a
                // path relative to the base directory, such as src/main/java/a/B.java, and is
                // matched exactly against rel.
                String p = line.replaceAll("#.*", "").trim();
                if (!p.isEmpty()) excluded.add(p);
            }
        }
        Path out = target.resolve("generated-sources/app");
        // The output tree is emptied first, so files that were deleted or newly excluded don't
        // linger from an earlier run.
        deleteTree(out);
        Set<String> seen = new HashSet<>();
        for (String root : List.of("src/main/java", "stubs")) {
            Path dir = base.resolve(root);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // rel keeps the root prefix so it can be matched against the excluded list.
                    // dest drops that prefix, so both roots merge into one package tree. Because
                    // stubs is walked second, a stubs file replaces a src file at the same
                    // relative path.
                    String rel = base.relativize(f).toString().replace('\\', '/');
                    String name = f.getFileName().toString();
                    if (!(name.endsWith(".kt") || name.endsWith(".java"))) continue;
                    if (rel.startsWith("stubs/server/")) continue; // the API server stand-in is test code
                    // Excluded paths that match a real file are recorded, so that after the walk
                    // the entries matching nothing can be reported.
                    if (excluded.contains(rel)) { seen.add(rel); continue; }
                    Path dest = out.resolve(dir.relativize(f).toString());
                    Files.createDirectories(dest.getParent());
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        for (String p : excluded) if (!seen.contains(p)) System.out.println("AndroidRes: excluded path does not exist: " + p);
        System.out.println("AndroidRes: " + excluded.size() + " source files left out (build/excluded-sources.txt)");
    }

    /** Paths, sizes and times of every input of the resource step. */
    static String inputsStamp() throws IOException {
        // Adding or removing a file, or changing a file's size or modification time, changes the
        // string. An edit that keeps both the same goes unseen. Sorting within each root keeps the
        // string independent of walk order.
        StringBuilder sb = new StringBuilder();
        for (String p : List.of("src/main/res", "src/main/AndroidManifest.xml", "src/main/assets", "scripts/AndroidRes.java",
                "src/main/java/ru/fenridex/scpreader/R.java", "target/aars")) {
            Path dir = base.resolve(p);
            if (!Files.exists(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile).sorted()::iterator) {
                    sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    // ---- 2. AARs ----
    static Map<String, String> unpackAars() throws IOException {
        // Maps each main AAR's file name, without .aar, to the package in its manifest, sorted by
        // name. runAapt passes these packages to aapt as --extra-packages, so each such library
        // gets its own R class.
        Map<String, String> packages = new TreeMap<>();
        Path resOut = target.resolve("aar-res");
        // Res from both main and test AARs goes to target/aar-res/NAME/res, and this tree is
        // cleared first. Classes go to classes or test-classes depending on the kind.
        deleteTree(resOut);
        for (String kind : List.of("main", "test")) {
            Path dir = target.resolve("aars/" + kind);
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(kind.equals("main") ? "classes" : "test-classes");
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        // classes.jar and any jar under libs/ are extracted into the class folder.
                        // A class with the same path in an AAR later in sorted order overwrites
                        // the earlier one.
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unpackJar(zip.getInputStream(e), classes);
                        } else if (n.startsWith("res/")) {
                            Path dest = resOut.resolve(name).resolve(n);
                            Files.createDirectories(dest.getParent());
                            try (InputStream in = zip.getInputStream(e)) { Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING); }
                        } else if (n.equals("AndroidManifest.xml")) {
                            String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                            // Only the first package attribute in the manifest text is used. Test
                            // AARs add no package.
                            if (pm.find() && kind.equals("main")) packages.put(name, pm.group(1));
                        }
                    }
                }
            }
        }
        return packages;
    }

    static void unpackJar(InputStream jarStream, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(jarStream)) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                // Multi-release copies, jar manifests and module descriptors are skipped, because
                // entries from every jar land together in one class folder.
                if (e.isDirectory() || n.startsWith("META-INF/versions/") || n.equals("META-INF/MANIFEST.MF")
                        || n.endsWith("module-info.class")) continue;
                Path dest = classes.resolve(n);
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- 3. AAR res for aapt 1 ----
    static Map<String, Integer> frameworkAttrIds(String androidAllJar) throws Exception {
        // Returns two kinds of key. A bare name, mapped to null, marks each attr the framework apk
        // defines. A key of the form +name maps to the runtime id of each android.R.attr field
        // that the apk lacks. A bare attr name can never match a plus-prefixed key, so key-set
        // lookups only hit framework attrs.
        Map<String, Integer> known = new HashMap<>();
        // attrs the API 29 framework-res.apk has
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> fw = new HashSet<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // Takes the name after android:attr/ from each spec resource line of aapt's dump.
            Pattern a = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+):");
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = a.matcher(line);
                if (m.find()) fw.add(m.group(1));
            }
        }
        // The output is read to the end before waiting, so the process can't block on a full pipe.
        p.waitFor();
        // ids of the runtime's attrs, for styleables that lose an attr aapt 1 does not know
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAllJar).toUri().toURL()}, null)) {
            for (java.lang.reflect.Field f : cl.loadClass("android.R$attr").getFields()) {
                if (!fw.contains(f.getName())) known.put("+" + f.getName(), f.getInt(null));
            }
        }
        for (String a : fw) known.put(a, null);
        return known;
    }

    /**
     * Edits the unpacked AAR res in place and returns the number of files changed. It deletes
     * files in folders above API 29 and collects every macro from all XML files. For each file it
     * then rewrites values-only forms, trims android: attrs, items and attributes to those the
     * framework knows, and inlines macro uses.
     */
    static int fixAarRes(Set<String> attrs, Set<String> removedStyleableAttrs) throws IOException {
        Path resRoot = target.resolve("aar-res");
        if (!Files.isDirectory(resRoot)) return 0;
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls = new ArrayList<>();
        try (Stream<Path> s = Files.walk(resRoot)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path dir = f.getParent();
                // A version qualifier has to end the folder name or be followed by another
                // qualifier. For example, values-v31 gives 31, which is above 29, so its files are
                // deleted, while values-v21 stays.
                Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(dir.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) { Files.delete(f); continue; }
                if (f.toString().endsWith(".xml")) xmls.add(f);
            }
        }
        // Macros are gathered from every file before any rewriting, because a use can sit in a
        // different file, or a different AAR, from the definition.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : xmls) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern androidAttr = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
        Pattern androidItem = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>");
        // Matches an android: attr inside a styleable, either self-closed or with a body up to its
        // own </attr>. The reluctant quantifiers keep each match to one element.
        Pattern styleableAttr = Pattern.compile("\\s*<attr\\b[^>]*?\\bname=\"android:(\\w+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        Pattern styleable = Pattern.compile("<declare-styleable name=\"(\\w+)\">(.*?)</declare-styleable>", Pattern.DOTALL);
        int fixed = 0;
        for (Path f : xmls) {
            String s = Files.readString(f), o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Rewrites id declarations and dimens ending in % into the typed item form. Macro
                // definitions are removed here, and their uses are inlined further down.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                // android: attrs inside a styleable: a plain reference, once each, and none that API 29 lacks
                StringBuffer sb = new StringBuffer();
                Matcher st = styleable.matcher(s);
                while (st.find()) {
                    String body = st.group(2);
                    Set<String> seen = new HashSet<>();
                    StringBuffer b2 = new StringBuffer();
                    Matcher am = styleableAttr.matcher(body);
                    while (am.find()) {
                        String a = am.group(1);
                        String rep;
                        // An attr unknown to the framework is removed and recorded as
                        // Styleable:attr. A known one becomes a plain reference the first time and
                        // is dropped on repeats. So a body with android:textSize twice, once with
                        // a format, ends with a single plain textSize reference.
                        if (!attrs.contains(a)) { removedStyleableAttrs.add(st.group(1) + ":" + a); rep = ""; }
                        else rep = seen.add(a) ? "\n<attr name=\"android:" + a + "\"/>" : "";
                        am.appendReplacement(b2, Matcher.quoteReplacement(rep));
                    }
                    am.appendTail(b2);
                    // quoteReplacement is needed because styleable bodies can contain $ or
                    // backslashes, which appendReplacement would otherwise read as group
                    // references.
                    st.appendReplacement(sb, Matcher.quoteReplacement("<declare-styleable name=\"" + st.group(1) + "\">" + b2 + "</declare-styleable>"));
                }
                st.appendTail(sb);
                s = sb.toString();
                // An item naming an android: attr in a style is kept only when the framework
                // defines that attr.
                s = replaceAll(androidItem, s, m -> attrs.contains(m.group(1)) ? m.group() : "");
            } else {
                // In layout and other non-values files, @id/ references become @+id/, so aapt
                // declares the id rather than requiring it to exist already.
                s = s.replaceAll("\"@id/", "\"@+id/");
            }
            // Applies to every XML file: an android:x attribute is removed, along with its leading
            // whitespace, when x is not a framework attr.
            s = replaceAll(androidAttr, s, m -> attrs.contains(m.group(1)) ? m.group() : "");
            // Uses are replaced by macro values up to five times, so macros that name other macros
            // resolve down to that depth. Unknown names are left in place.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                s = replaceAll(Pattern.compile("@macro/(\\w+)"), s, m -> macros.getOrDefault(m.group(1), m.group()));
            }
            // Only files whose text changed are written back and counted.
            if (!s.equals(o)) { Files.writeString(f, s); fixed++; }
        }
        return fixed;
    }

    /**
     * Works like Matcher.replaceAll with a function, except that f's result is inserted literally,
     * with $ and backslash quoted.
     */
    static String replaceAll(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- 4. R values, aapt ----
    static Map<String, Integer> readCheckedInR() throws IOException {
        // Keys are type/field, so field main in class layout becomes layout/main. Values are
        // decoded from decimal or 0x hex. Only lines of the form public static int name = value;
        // match, and the type is the class header seen most recently.
        Map<String, Integer> values = new LinkedHashMap<>();
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        Pattern field = Pattern.compile("public static int (\\w+) = (-?\\d+|0x[0-9a-fA-F]+);");
        for (String line : Files.readAllLines(base.resolve("src/main/java/ru/fenridex/scpreader/R.java"))) {
            Matcher c = cls.matcher(line);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = field.matcher(line);
            if (f.find()) values.put(type + "/" + f.group(1), Integer.decode(f.group(2)));
        }
        return values;
    }

    static Map<String, Integer> readRTxt(Path rtxt) throws IOException {
        Map<String, Integer> values = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // A line reads int, type, name, value. The limit of 4 keeps the value whole, and int[]
            // lines are skipped because their first word differs.
            String[] p = line.split(" ", 4);
            if (p.length == 4 && p[0].equals("int")) values.put(p[1] + "/" + p[2], Integer.decode(p[3]));
        }
        return values;
    }

    /**
     * Order of the AAR res dirs: names starting with material- come first, then appcompat-1, then
     * appcompat-resources-, then the rest alphabetically. This order becomes the order of the -S
     * flags given to aapt.
     */
    static List<Path> resDirs() throws IOException {
        List<Path> dirs = new ArrayList<>();
        Path root = target.resolve("aar-res");
        List<Path> all = new ArrayList<>();
        if (Files.isDirectory(root)) try (Stream<Path> s = Files.list(root)) { s.sorted().forEach(all::add); }
        for (String first : List.of("material-", "appcompat-1", "appcompat-resources-")) {
            for (Path p : all) if (p.getFileName().toString().startsWith(first) && !dirs.contains(p)) dirs.add(p);
        }
        for (Path p : all) if (!dirs.contains(p)) dirs.add(p);
        List<Path> res = new ArrayList<>();
        for (Path p : dirs) if (Files.isDirectory(p.resolve("res"))) res.add(p.resolve("res"));
        return res;
    }

    /**
     * Pass 1 runs without pins to learn which names exist and how many entries each type has. From
     * that and the checked-in values it writes a pin folder: public.xml fixes ids, ids.xml
     * declares pinned ids, and padding brings each type up to its highest pinned index. Pass 2
     * adds that folder, writes the R classes and resources.ap_, and its R.txt must agree with
     * every pinned value.
     */
    static void runAapt(Map<String, String> packages, Map<String, Integer> pinned) throws Exception {
        Path appRes = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        List<Path> aarRes = resDirs();
        // pass 1: which names exist and how many entries each type has
        Path pass1 = target.resolve("aapt-pass1");
        deleteTree(pass1);
        Files.createDirectories(pass1);
        List<String> cmd1 = aaptCommand(manifest, List.of(appRes), aarRes, pass1, null, null);
        exec(cmd1);
        Map<String, Integer> found = readRTxt(pass1.resolve("R.txt"));
        Map<String, Integer> count = new TreeMap<>();
        // Styleable lines are left out of the per-type entry counts.
        for (String k : found.keySet()) if (!k.startsWith("styleable/")) count.merge(k.split("/")[0], 1, Integer::sum);
        // pins: every checked-in value whose name is defined, a type pin for every other type, ids, fillers
        Path pins = target.resolve("aapt-pins/res/values");
        deleteTree(pins.getParent());
        Files.createDirectories(pins);
        StringBuilder pub = new StringBuilder("<resources>\n"), ids = new StringBuilder("<resources>\n"), fill = new StringBuilder("<resources>\n");
        Map<String, Integer> typeIds = new TreeMap<>(), rTypeIds = new TreeMap<>(), maxIndex = new TreeMap<>();
        List<String> undefined = new ArrayList<>();
        for (Map.Entry<String, Integer> e : pinned.entrySet()) {
            String type = e.getKey().split("/")[0], rName = e.getKey().split("/")[1];
            if (type.equals("styleable")) continue;
            int id = e.getValue();
            // The type id is bits 16 to 23 of the id: 0x7f040012 gives type 0x04 and entry index
            // 0x0012. rTypeIds records this for every checked-in type, and typeIds only for types
            // that have a defined name.
            rTypeIds.put(type, (id >> 16) & 0xff);
            String resName = resourceName(type, rName, found);
            // A checked-in name that pass 1 didn't find is left unpinned and is also skipped in
            // the final comparison.
            if (resName == null) { undefined.add(e.getKey()); continue; }
            typeIds.put(type, (id >> 16) & 0xff);
            pub.append("  <public type=\"").append(type).append("\" name=\"").append(resName)
                    .append("\" id=\"0x").append(Integer.toHexString(id)).append("\"/>\n");
            if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(resName).append("\"/>\n");
            maxIndex.merge(type, id & 0xffff, Math::max);
        }
        for (String type : maxIndex.keySet()) {
            int have = count.getOrDefault(type, 0);
            // For example, if pass 1 found 3 layouts and the highest pinned layout index is 5,
            // fillers 3, 4 and 5 are added, giving indexes 0 to 5.
            for (int i = have; i <= maxIndex.get(type); i++) {
                if (type.equals("id")) fill.append("  <item type=\"id\" name=\"zz_pad_id_").append(i).append("\"/>\n");
                else filler(type, i, fill, pins.getParent());
            }
        }
        // A type found by pass 1 with no pinned name still needs a fixed type id. It keeps the id
        // it has in R.java, or otherwise takes the lowest unused id from 2 upward. Its first name
        // in R.txt order is then pinned at entry 0.
        Set<Integer> usedTypeIds = new HashSet<>(rTypeIds.values());
        int next = 2;
        for (String type : count.keySet()) {
            if (typeIds.containsKey(type) || type.equals("styleable")) continue;
            int typeId;
            if (rTypeIds.containsKey(type)) typeId = rTypeIds.get(type);
            else {
                while (usedTypeIds.contains(next)) next++;
                usedTypeIds.add(typeId = next);
            }
            String first = found.keySet().stream().filter(k -> k.startsWith(type + "/")).findFirst().get().split("/")[1];
            pub.append("  <public type=\"").append(type).append("\" name=\"").append(resourceName(type, first, found))
                    .append("\" id=\"0x7f").append(String.format("%02x", typeId)).append("0000\"/>\n");
        }
        Files.writeString(pins.resolve("public.xml"), pub + "</resources>\n");
        Files.writeString(pins.resolve("ids.xml"), ids + "</resources>\n");
        Files.writeString(pins.resolve("fillers.xml"), fill + "</resources>\n");
        if (!undefined.isEmpty()) {
            System.out.println("AndroidRes: " + undefined.size() + " names of R.java not defined yet (left unpinned): " + undefined);
        }
        // pass 2
        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<Path> overlays = new ArrayList<>();
        overlays.add(appRes);
        overlays.add(pins.getParent());
        List<String> cmd = aaptCommand(manifest, overlays, aarRes, gen, target.resolve("resources.ap_"),
                String.join(":", new TreeSet<>(packages.values())));
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        exec(cmd);
        Map<String, Integer> now = readRTxt(gen.resolve("R.txt"));
        List<String> differ = new ArrayList<>();
        for (Map.Entry<String, Integer> e : pinned.entrySet()) {
            if (undefined.contains(e.getKey())) continue;
            String type = e.getKey().split("/")[0];
            String key = type + "/" + e.getKey().split("/")[1];
            Integer v = now.get(key);
            // A missing value, shown as none, counts as a difference just like a changed one,
            // because equals(null) is false.
            if (!e.getValue().equals(v)) differ.add(key + " R.java 0x" + Integer.toHexString(e.getValue()) + " aapt " + (v == null ? "none" : "0x" + Integer.toHexString(v)));
        }
        if (!differ.isEmpty()) throw new IllegalStateException("R.java values that the resource table does not keep: " + differ);
        // aapt's R class for the app package is deleted, so the checked-in R.java under
        // src/main/java stays the only one. The library R classes are kept.
        Files.deleteIfExists(gen.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"));
        System.out.println("AndroidRes: " + (pinned.size() - undefined.size()) + " checked-in R values match the resource table");
    }

    /** The resource name for an R field name: styles are defined with dots. */
    static String resourceName(String type, String rName, Map<String, Integer> found) {
        // Ids are pinned even when pass 1 didn't see them, because ids.xml declares every pinned
        // id.
        if (type.equals("id")) return rName;
        if (!found.containsKey(type + "/" + rName)) return null;
        // An R field Theme_App comes from a style named Theme.App, so underscores turn back into
        // dots.
        return type.equals("style") ? rName.replace('_', '.') : rName;
    }

    /**
     * Adds padding resource zz_pad_TYPE_I. File-based types get a minimal XML file in resDir/TYPE,
     * and value types get one line in fillers.xml. Any other type stops the build.
     */
    static void filler(String type, int i, StringBuilder fill, Path resDir) throws IOException {
        String name = "zz_pad_" + type + "_" + i;
        switch (type) {
            case "layout": case "menu": case "drawable": case "mipmap": {
                String body;
                if (type.equals("layout")) body = "<View xmlns:android=\"http://schemas.android.com/apk/res/android\" android:layout_width=\"0dp\" android:layout_height=\"0dp\"/>";
                else if (type.equals("menu")) body = "<menu/>";
                else body = "<shape xmlns:android=\"http://schemas.android.com/apk/res/android\"/>";
                Path f = resDir.resolve(type).resolve(name + ".xml");
                Files.createDirectories(f.getParent());
                Files.writeString(f, body + "\n");
                return;
            }
            case "color": fill.append("  <color name=\"").append(name).append("\">#0000</color>\n"); return;
            case "dimen": fill.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); return;
            case "string": fill.append("  <string name=\"").append(name).append("\"></string>\n"); return;
            case "integer": fill.append("  <integer name=\"").append(name).append("\">0</integer>\n"); return;
            case "bool": fill.append("  <bool name=\"").append(name).append("\">false</bool>\n"); return;
            case "attr": fill.append("  <attr name=\"").append(name).append("\" format=\"integer\"/>\n"); return;
            case "style": fill.append("  <style name=\"").append(name).append("\" parent=\"\"/>\n"); return;
            case "plurals": fill.append("  <plurals name=\"").append(name).append("\"><item quantity=\"other\"></item></plurals>\n"); return;
            case "array": fill.append("  <array name=\"").append(name).append("\"/>\n"); return;
            default: throw new IllegalStateException("no filler for " + type);
        }
    }

    /**
     * R.java and R.txt go to out. --auto-add-overlay lets later -S dirs add new names. App dirs
     * come first and are skipped if absent, and AAR dirs follow. With apk null, as in pass 1, no
     * package file is written.
     */
    static List<String> aaptCommand(Path manifest, List<Path> appRes, List<Path> aarRes, Path out, Path apk, String extraPackages) {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", out.toString(), "--output-text-symbols", out.toString()));
        if (apk != null) { cmd.add("-F"); cmd.add(apk.toString()); }
        for (Path p : appRes) if (Files.isDirectory(p)) { cmd.add("-S"); cmd.add(p.toString()); }
        for (Path p : aarRes) { cmd.add("-S"); cmd.add(p.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (extraPackages != null && !extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extraPackages); }
        return cmd;
    }

    static void exec(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read completely before waiting, so a full pipe can't block aapt. It is
        // printed only on failure.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.out.println(out);
            throw new IllegalStateException("aapt failed (exit " + p.exitValue() + ")");
        }
    }

    /** aapt 1 does not know attrs newer than API 29; the runtime's R classes still index them: put them back. */
    static void putBackStyleableAttrs(Set<String> removed, Map<String, Integer> frameworkAttrs) throws IOException {
        Map<String, List<String>> byStyleable = new TreeMap<>();
        // Groups the pairs by styleable, so Foo:a and Foo:b give Foo=[a, b].
        for (String r : removed) byStyleable.computeIfAbsent(r.split(":")[0], k -> new ArrayList<>()).add(r.split(":")[1]);
        Path gen = target.resolve("generated-sources/aapt");
        List<Path> rFiles;
        // Every R.java that aapt wrote is edited, since the same styleable array may appear in
        // more than one of them.
        try (Stream<Path> s = Files.walk(gen)) { rFiles = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
        for (Path f : rFiles) {
            String s = Files.readString(f), o = s;
            for (Map.Entry<String, List<String>> e : byStyleable.entrySet()) {
                // Runtime ids exist only under +name keys. An attr without one yields null, and
                // insertStyleableAttr leaves it out.
                for (String attr : e.getValue()) s = insertStyleableAttr(s, e.getKey(), attr, frameworkAttrs.get("+" + attr));
            }
            if (!s.equals(o)) Files.writeString(f, s);
        }
        System.out.println("AndroidRes: put back into the styleables: " + byStyleable);
    }

    /**
     * Inserts the id into the styleable's array in ascending unsigned order and shifts that
     * styleable's index fields, then adds Styleable_android_attr. For example, {0x101, 0x105,
     * 0x7f01} with id 0x103 gives pos 1: the old indexes 1 and 2 become 2 and 3, and the new field
     * is 1. The text is returned unchanged if the id is null, the array is missing, or the id is
     * already present.
     */
    static String insertStyleableAttr(String r, String styleable, String attr, Integer id) {
        if (id == null) return r;
        Matcher arr = Pattern.compile("public static (final )?int\\[\\] " + styleable + " = \\{([^}]*)\\};").matcher(r);
        if (!arr.find()) return r;
        List<Integer> ids = new ArrayList<>();
        for (String v : arr.group(2).split(",")) if (!v.isBlank()) ids.add(Integer.decode(v.trim()));
        if (ids.contains(id)) return r;
        int pos = 0;
        while (pos < ids.size() && Integer.compareUnsigned(ids.get(pos), id) < 0) pos++;
        ids.add(pos, id);
        String newArr = ids.stream().map(v -> "0x" + Integer.toHexString(v)).collect(Collectors.joining(", "));
        r = r.substring(0, arr.start(2)) + " " + newArr + " " + r.substring(arr.end(2));
        // shift the index fields at or after pos, then add the new one
        Matcher idx = Pattern.compile("public static (final )?int " + styleable + "_(\\w+) = (\\d+);").matcher(r);
        // Only index fields between this array's declaration and the next int[] declaration are
        // shifted.
        int from = r.indexOf("int[] " + styleable + " ="), to = r.indexOf("int[] ", from + 1);
        idx.region(from, to < 0 ? r.length() : to);
        StringBuffer sb = new StringBuffer();
        while (idx.find()) {
            int v = Integer.parseInt(idx.group(3));
            String field = styleable + "_" + idx.group(2);
            idx.appendReplacement(sb, Matcher.quoteReplacement("public static " + (idx.group(1) == null ? "" : idx.group(1)) + "int " + field + " = " + (v >= pos ? v + 1 : v) + ";"));
        }
        idx.appendTail(sb);
        r = sb.toString();
        // The new field copies the array's final modifier and is placed before the first public
        // static declaration after the array.
        String decl = "public static " + (arr.group(1) == null ? "" : "final ") + "int " + styleable + "_android_" + attr + " = " + pos + ";";
        int at = r.indexOf("public static", r.indexOf("int[] " + styleable + " ="));
        return r.substring(0, at) + decl + "\n        " + r.substring(at);
    }

    static void writeTestConfig() throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // Gives the test runtime, which reads this file from the test class path, the manifest,
        // the packaged resources and the app package.
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse sorted order puts children before their parents, so each directory is
            // already empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
