// Build helper, run by the pom (antrun) as a single-file Java program:
//   java build/AarRes.java TARGET_DIR APP_PACKAGE BASE_DIR
// 1. unzips each AAR of TARGET_DIR/aar-files into TARGET_DIR/aar/NAME/;
// 2. copies each AAR's res/ to TARGET_DIR/aar-res/NAME/res, rewriting aapt2-only syntax that Debian's aapt v1 rejects;
// 3. runs aapt: the app's R class, the resource APK for Robolectric and the symbol table;
// 4. writes each library's own R class (its R.txt symbols, with the final values) and Robolectric's test_config.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * aapt must run after rewrite, which makes the copies it reads, and before writeLibraryR, which
 * takes its values from the symbol table aapt writes.
 */
public class AarRes {
    static Path target;

    public static void main(String[] args) throws Exception {
        // Paths are made absolute so the ones given to aapt and written to test_config do not
        // depend on any working directory.
        target = Paths.get(args[0]).toAbsolutePath();
        String appPackage = args[1];
        Path base = Paths.get(args[2]).toAbsolutePath();
        Path aarFiles = target.resolve("aar-files"), aarDir = target.resolve("aar"), resDir = target.resolve("aar-res");
        Files.createDirectories(aarDir);
        List<String> libs = new ArrayList<>();
        try (Stream<Path> s = Files.list(aarFiles)) {
            for (Path aar : s.sorted().collect(Collectors.toList())) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = aarDir.resolve(name);
                // An existing directory is reused, so a changed AAR with the same name is not
                // extracted again.
                if (!Files.exists(out)) unzip(aar, out);
                libs.add(name);
            }
        }
        List<String> resArgs = new ArrayList<>();
        for (String lib : libs) {
            Path res = aarDir.resolve(lib).resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path copy = resDir.resolve(lib).resolve("res");
            if (!Files.exists(copy)) rewrite(res, copy);
            // rewrite creates the copy only when res holds a file, and aapt needs each -S
            // directory to exist.
            Files.createDirectories(copy);
            resArgs.add("-S");
            resArgs.add(copy.toString());
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path symbols = resDir.resolve("symbols");
        Files.createDirectories(symbols);
        // The app's res comes first, then the library copies; -J gets the R class, -F the resource
        // APK, -I the framework resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", target.resolve("android-34-res.apk").toString(),
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        cmd.addAll(resArgs);
        cmd.addAll(List.of("--output-text-symbols", symbols.toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so aapt cannot block on a full pipe.
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        for (String line : log.split("\n"))
            if (!line.contains("nothing matches overlay file") && !line.isBlank()) System.out.println(line);
        // The log is printed first, so a failing run still shows aapt's messages.
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
        Map<String, String> values = readSymbols(symbols.resolve("R.txt"));
        for (String lib : libs) {
            Path rtxt = aarDir.resolve(lib).resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = manifestPackage(aarDir.resolve(lib).resolve("AndroidManifest.xml"));
            // The app package is skipped so no library R.java overwrites the path of the app's own
            // R class.
            if (pkg == null || pkg.equals(appPackage)) continue;
            writeLibraryR(pkg, rtxt, values, gen);
        }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalised path leaves out, such as ../x, are skipped.
                Path f = out.resolve(e.getName()).normalize();
                if (!f.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A macro body containing a tag does not match, so that macro is neither collected nor
     * removed.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ATTR = Pattern.compile("<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");

    /**
     * Macros are gathered from all values XML first, so every file's references can be replaced
     * whatever the walk order; for a name defined twice, the last file read wins.
     */
    static void rewrite(Path res, Path copy) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            if (!f.toString().endsWith(".xml") || !f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            Path dest = copy.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
            String text = Files.readString(f);
            String dir = f.getParent().getFileName().toString();
            if (dir.startsWith("values")) {
                text = MACRO.matcher(text).replaceAll("");
                // An id element becomes an item of type id; only its start and end tag change, so
                // self-closing and paired forms both stay well formed.
                text = text.replaceAll("<id\\s+name=", "<item type=\"id\" name=").replaceAll("</id>", "</item>");
                // For example, a dimen w of 50% becomes an item of type dimen, format fraction,
                // value 50%.
                text = PERCENT_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                text = styleables(text);
            } else {
                // Outside values, id references become declaring ones, so aapt creates an id that
                // no values file declares.
                text = text.replaceAll("\"@id/", "\"@+id/");
            }
            // With macro m = 12sp, both the text @macro/m before a tag and an attribute value of
            // exactly "@macro/m" become 12sp; other uses are left as they are.
            for (Map.Entry<String, String> e : macros.entrySet())
                text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                        .replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            Files.writeString(dest, text);
        }
    }

    // In a declare-styleable: no format on android: attributes, and each attribute once.
    static String styleables(String text) {
        Matcher m = STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // A fresh set per block: only repeats within one declare-styleable are dropped, and
            // the first is kept.
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                String attr = a.group();
                // For example, a second android:text in the block is emptied, while the first
                // loses its format attribute.
                if (!seen.add(a.group(1))) attr = "";
                else if (a.group(1).startsWith("android:")) attr = attr.replaceAll("\\sformat=\"[^\"]*\"", "");
                // quoteReplacement keeps $ and backslashes in the XML literal.
                a.appendReplacement(body, Matcher.quoteReplacement(attr));
            }
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Line form: Java type, resource type, name, value; the limit of 4 keeps a spaced value whole,
     * so int[] styleable Foo { a, b } gives styleable/Foo mapped to { a, b }.
     */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + "/" + p[2], p[3]);
        }
        return values;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // A regex finds the first package attribute anywhere in the text; the result is null if
        // the file is missing or has none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Only the library's own symbols are written, with the app table's final values; symbols aapt
     * did not keep are dropped. The TreeMap sorts the inner classes by type.
     */
    static void writeLibraryR(String pkg, Path rtxt, Map<String, String> values, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 3) continue;
            String value = values.get(p[1] + "/" + p[2]);
            if (value == null) continue;
            // p[0] is the Java type, so an int[] line becomes an array field whose braces form a
            // valid initializer.
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ")
                    .append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        sb.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }
}
