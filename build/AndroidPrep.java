// The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
// unpacks every resolved AAR, puts its classes on the class path, merges the AAR manifests into the
// app manifest, runs Debian's aapt v1 over the app's and the libraries' resources, writes one R class
// per library package, and writes Robolectric's test_config.properties.
// Arguments: <project dir> <target dir> <app package>.

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Runs once per build from main, and its static fields are shared by every step: project, target
 * and work are set first and then read by the helpers. The AAR lists drive a loop that caches each
 * unpacked archive under work/aars, copies its jars' classes to the main or test output, and
 * gathers the resources, manifests, assets and R.txt files of the runtime libraries. These feed,
 * in order, the manifest merge, the asset copy, one aapt run that writes the app's R.java and the
 * resource package, and the library R classes built from that R.java. Last comes the properties
 * file that points tests at the merged manifest and the package.
 */
public class AndroidPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Attributes in this namespace are removed from imported library components by clean.
     */
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    /**
     * Passed to aapt with -I so that framework resources and android: attributes resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    static Path project, target, work;
    static String appPackage;

    public static void main(String[] args) throws Exception {
        project = Paths.get(args[0]);
        target = Paths.get(args[1]);
        appPackage = args[2];
        // Holds the unpacked AARs, the merged manifest, the combined assets and the resource
        // package.
        work = target.resolve("android");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<Path> runtime = readList(target.resolve("aars-runtime.txt"));
        List<Path> test = readList(target.resolve("aars-test.txt"));
        // An AAR on both lists counts as runtime only, so it is unpacked once and its classes go
        // to classes, not test-classes.
        test.removeAll(runtime);

        List<Path> libRes = new ArrayList<>();
        List<Path> libManifests = new ArrayList<>();
        List<Path> libAssets = new ArrayList<>();
        Map<String, Path> libRTxt = new LinkedHashMap<>();
        for (Path aar : concat(runtime, test)) {
            // The directory is the file name without .aar, e.g. foo-1.2.aar unpacks to
            // work/aars/foo-1.2.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aars").resolve(name);
            // The .done marker is written only after unpacking and the resource rewrite succeed,
            // so an interrupted run leaves no marker and the next run wipes and redoes the
            // directory; with the marker present, both steps are skipped.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(aar, dir);
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) fixResources(res);
                Files.writeString(dir.resolve(".done"), "");
            }
            Path out = runtime.contains(aar) ? classes : testClasses;
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzipClasses(jar, out);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path j : ds) unzipClasses(j, out);
                }
            }
            // Test-only AARs contribute classes only: no resources, manifest entries, assets or R
            // class.
            if (!runtime.contains(aar)) continue;
            // A res directory holding only empty folders is left out of the aapt call.
            if (Files.isDirectory(dir.resolve("res")) && hasFiles(dir.resolve("res"))) libRes.add(dir.resolve("res"));
            if (Files.exists(dir.resolve("AndroidManifest.xml"))) libManifests.add(dir.resolve("AndroidManifest.xml"));
            if (Files.isDirectory(dir.resolve("assets"))) libAssets.add(dir.resolve("assets"));
            Path rtxt = dir.resolve("R.txt");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // A library that shares the app's package is skipped so that the app's own R.java is
            // not overwritten; when two AARs declare the same package, the later one's R.txt
            // replaces the earlier one's in the map.
            if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0 && !pkg.equals(appPackage)) libRTxt.put(pkg, rtxt);
        }

        Path manifest = work.resolve("AndroidManifest.xml");
        mergeManifests(project.resolve("src/main/AndroidManifest.xml"), libManifests, manifest);

        Path assets = work.resolve("assets");
        // Assets are rebuilt from scratch, so files from libraries that were removed do not
        // linger.
        deleteTree(assets);
        Files.createDirectories(assets);
        for (Path a : libAssets) copyTree(a, assets);
        // The app's assets are copied last, so they replace same-named library files.
        if (Files.isDirectory(project.resolve("src/main/assets"))) copyTree(project.resolve("src/main/assets"), assets);

        Path gen = target.resolve("generated-sources/r");
        // Wiped so that R classes of libraries that are no longer used disappear.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = work.resolve("resources.ap_");
        // With -m, aapt writes R.java under -J in package folders, and --auto-add-overlay lets
        // later -S directories add resources the first one lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", apk.toString(), "-A", assets.toString(), "--min-sdk-version", "21",
                "--target-sdk-version", "29"));
        // The app's res goes first: aapt gives the leftmost -S directory precedence, so app
        // resources win over library resources with the same name.
        if (Files.isDirectory(project.resolve("src/main/res"))) {
            cmd.add("-S");
            cmd.add(project.resolve("src/main/res").toString());
        }
        for (Path r : libRes) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        // The aapt output shows up in the build log; any nonzero exit stops the build before R
        // classes or the config are written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Example: app package com.dornevo.EduTrax gives gen/com/dornevo/EduTrax/R.java.
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        Map<String, String> values = parseR(Files.readString(appR));
        // Library R classes take their values from the app's R.java, so they carry the ids aapt
        // actually assigned and not the ones in the library's R.txt.
        for (Map.Entry<String, Path> e : libRTxt.entrySet()) writeLibraryR(e.getKey(), e.getValue(), values, gen);

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Absolute paths, so the file stays valid wherever the tests run from.
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    // ---- AARs ----

    static List<Path> readList(Path f) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(f)) return out;
        // Entries are split on the platform path separator and blank ones dropped; a missing list
        // file yields an empty list.
        for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) out.add(Paths.get(s));
        return out;
    }

    static List<Path> concat(List<Path> a, List<Path> b) {
        List<Path> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path f = dir.resolve(e.getName()).normalize();
                // An entry whose name climbs out of dir after normalizing, e.g. ../x, is skipped.
                if (!f.startsWith(dir)) continue;
                if (e.isDirectory()) Files.createDirectories(f);
                else {
                    Files.createDirectories(f.getParent());
                    Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries and META-INF .SF files are not copied.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                Path f = out.resolve(e.getName()).normalize();
                // A class file already in out that is as new as the jar or newer is kept, so
                // unchanged jars are not copied again on later builds.
                if (!f.startsWith(out) || Files.exists(f)
                        && Files.getLastModifiedTime(f).compareTo(Files.getLastModifiedTime(jar)) >= 0) continue;
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (var s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    // aapt v1 rejects some aapt2-era constructs: rewrite them in the unpacked copy.
    static void fixResources(Path res) throws IOException {
        List<Path> files;
        try (var s = Files.walk(res)) {
            // The list is collected first, so the walk is closed before any file is rewritten.
            files = s.filter(f -> f.toString().endsWith(".xml")).toList();
        }
        for (Path f : files) {
            String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
            // Example: <id name="x"/> becomes <item type="id" name="x"/>; <font
            // name="a">@font/b</font> becomes an item of type font in the same way.
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<font\\s+name=\"([^\"]+)\"\\s*>\\s*(@font/[^<\\s]+)\\s*</font>", "<item type=\"font\" name=\"$1\">$2</item>");
            // Files in values folders get the styleable rewrite; in layouts and other folders
            // every "@id/ reference becomes "@+id/ so that the id is declared where it is used.
            if (f.getParent().getFileName().toString().startsWith("values")) s = dropAndroidAttrFormats(s);
            else s = s.replaceAll("\"@id/", "\"@+id/");
            // A file is written back only when some rewrite changed it.
            if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
        }
    }

    static String dropAndroidAttrFormats(String s) {
        // Each declare-styleable block is taken apart into open tag, body and close tag; DOTALL
        // lets the body span lines, and the lazy match keeps every block separate.
        Matcher m = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Matcher a = Pattern.compile("<attr\\b[^>]*>").matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                String tag = a.group();
                // Example: <attr name="android:text" format="string"/> becomes <attr
                // name="android:text"/>; attrs outside the android: prefix keep their format.
                if (tag.contains("name=\"android:")) tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
                a.appendReplacement(body, Matcher.quoteReplacement(tag));
            }
            a.appendTail(body);
            // quoteReplacement is needed because appendReplacement would otherwise treat $ and
            // backslashes in the text as group references.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- manifests ----

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory f1 = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required for the getAttributeNS lookups of android:name.
        f1.setNamespaceAware(true);
        return f1.newDocumentBuilder().parse(f.toFile());
    }

    static String manifestPackage(Path f) throws Exception {
        if (!Files.exists(f)) return null;
        String pkg = parse(f).getDocumentElement().getAttribute("package");
        // DOM returns an empty string for a missing attribute, so both a missing and an empty
        // package give null.
        return pkg.isEmpty() ? null : pkg;
    }

    static void mergeManifests(Path appManifest, List<Path> libs, Path out) throws Exception {
        Document app = parse(appManifest);
        Element root = app.getDocumentElement();
        // Only the first application element of the app manifest receives merged components.
        Element application = (Element) root.getElementsByTagName("application").item(0);
        Set<String> permissions = new HashSet<>();
        for (Element e : children(root, "uses-permission")) permissions.add(e.getAttributeNS(ANDROID_NS, "name"));
        Set<String> components = new HashSet<>();
        // Keys are tag:name, e.g. activity:com.x.Main, so an activity and a service with the same
        // name do not collide.
        for (Element e : children(application, null)) components.add(e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name"));
        for (Path lib : libs) {
            Document d = parse(lib);
            Element r = d.getDocumentElement();
            String pkg = r.getAttribute("package");
            for (Element e : children(r, "uses-permission")) {
                // Placeholders are replaced before the duplicate check, so a library permission
                // naming ${applicationId} matches the same permission already written out in full.
                String name = e.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", appPackage);
                if (permissions.add(name)) {
                    Element n = app.createElement("uses-permission");
                    n.setAttributeNS(ANDROID_NS, "android:name", name);
                    // New permissions go before application, next to the app's own uses-permission
                    // elements.
                    root.insertBefore(n, application);
                }
            }
            NodeList apps = r.getElementsByTagName("application");
            if (apps.getLength() == 0) continue;
            for (Element e : children((Element) apps.item(0), null)) {
                String name = e.getAttributeNS(ANDROID_NS, "name");
                // With pkg com.lib, ".Foo" and "Foo" both become com.lib.Foo; meta-data names and
                // empty names are left as written.
                if (name.startsWith(".")) name = pkg + name;
                else if (!name.contains(".") && !e.getTagName().equals("meta-data") && !name.isEmpty()) name = pkg + "." + name;
                // The first manifest to declare a component keeps it: the app's own first, then
                // libraries in list order.
                if (!components.add(e.getTagName() + ":" + name)) continue;
                Element n = (Element) app.importNode(e, true);
                clean(n, pkg);
                // The resolved full name replaces the library's relative one on the imported copy.
                n.setAttributeNS(ANDROID_NS, "android:name", name);
                application.appendChild(n);
            }
        }
        Files.createDirectories(out.getParent());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        // Default transformer settings: no indentation is added.
        t.transform(new DOMSource(app), new StreamResult(out.toFile()));
    }

    static void clean(Element e, String pkg) {
        NamedNodeMap attrs = e.getAttributes();
        // The loop runs backwards because removing an attribute shifts the later indices of the
        // live NamedNodeMap.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI()) || "xmlns:tools".equals(a.getName())) e.removeAttributeNode(a);
            else if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", appPackage));
        }
        for (Element c : children(e, null)) clean(c, pkg);
    }

    static List<Element> children(Element e, String tag) {
        List<Element> out = new ArrayList<>();
        // Only direct element children are returned, unlike getElementsByTagName, which searches
        // all descendants.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (tag == null || ((Element) n).getTagName().equals(tag))) out.add((Element) n);
        return out;
    }

    // ---- R classes ----

    // "type/name" -> value text (an int literal or an array initialiser) from the app's R.java
    static Map<String, String> parseR(String src) {
        Map<String, String> out = new HashMap<>();
        // Each nested class header marks where its section starts; a section runs to the next
        // header or to the end of the source.
        Matcher cls = Pattern.compile("public static final class (\\w+) \\{").matcher(src);
        List<int[]> starts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        while (cls.find()) {
            starts.add(new int[]{cls.end()});
            names.add(cls.group(1));
        }
        for (int i = 0; i < names.size(); i++) {
            int from = starts.get(i)[0], to = i + 1 < names.size() ? starts.get(i + 1)[0] : src.length();
            // Example: in class string, "public static final int app_name=0x7f0b0001;" yields the
            // key string/app_name with the value 0x7f0b0001, and an int[] field keeps its whole
            // {...} initialiser.
            Matcher f = Pattern.compile("public static final int(\\[\\])? (\\w+)\\s*=\\s*([^;]+);").matcher(src.substring(from, to));
            while (f.find()) out.put(names.get(i) + "/" + f.group(2), f.group(3).trim());
        }
        return out;
    }

    static void writeLibraryR(String pkg, Path rtxt, Map<String, String> values, Path gen) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // R.txt lines read like "int string app_name 0x7f0b0001"; with a limit of 4, an int[]
            // line keeps its whole initialiser in p[3], and only the first three parts are used.
            String[] p = line.trim().split("\\s+", 4);
            if (p.length < 3) continue;
            String type = p[1], name = p[2];
            String v = values.get(type + "/" + name);
            // Entries that the app's R.java lacks are dropped.
            if (v == null) continue;
            String decl = p[0].equals("int[]") ? "public static final int[] " + name + " = " + v + ";"
                    : "public static final int " + name + " = " + v + ";";
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add(decl);
        }
        // The TreeMap writes the type classes in alphabetical order.
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String d : e.getValue()) sb.append("    ").append(d).append('\n');
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    // ---- files ----

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            // Reverse order puts each path before its parent directory, so the contents are
            // deleted before the directories that hold them.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (var s = Files.walk(from)) {
            for (Path p : s.toList()) {
                // The relative path goes through toString so that it resolves against to even when
                // the two paths come from different file systems.
                Path d = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
