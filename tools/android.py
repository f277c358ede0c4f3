#!/usr/bin/env python3
"""Build step (generate-sources): puts each AAR's classes on the class path (target/classes), and
runs Debian's aapt over the app's resources and the libraries' resources, making the R classes
(target/generated-sources/r) and the resource APK that Robolectric loads (target/resources.ap_).
aapt comes from Android 10 and links against framework-res.apk of API 29, so the few library
resources that need aapt2 or a newer framework are rewritten for it (see patch())."""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
LIBRES = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.salesforce.wave"
# aapt 1 has no navigation resource type: the graphs in res/navigation are staged here as xml resources
# (pinned in res/values/nav_public.xml), and R gets a navigation class naming them
NAV_RES = os.path.join(TARGET, "nav-res")
AAPT_IGNORE = "!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~:<dir>navigation"
FIRST_COMMIT_FILES = 1437  # the files under src/main/java at the first commit
# the packages that the app's code imports R from, besides the manifest's own
APP_R_PACKAGES = ["com.salesforce.easdk", "com.salesforce.easdk.impl", "com.salesforce.analytics.foundation", "app", "app.dashboard3", "com.salesforce.eula"]
# attributes that the API 29 framework lacks
# resource folders for API 30 and newer, which link against a newer framework
NEWER_CONFIG = re.compile(r"-v(3\d)$")
NEWER_ATTRS = re.compile(r'\s*android:(lStar)="[^"]*"|\s*<attr name="android:lStar"\s*/>')


def unpack_classes(aar, zf):
    stamp = os.path.join(CLASSES, ".aar", os.path.basename(aar))
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return
    for name in zf.namelist():
        if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
            with zipfile.ZipFile(zf.open(name)) as jar:
                for entry in jar.infolist():
                    n = entry.filename
                    if entry.is_dir() or n.endswith("module-info.class") or n.startswith("META-INF/versions/"):
                        continue
                    if n.startswith("META-INF/") and not n.endswith(".kotlin_module") and "/services/" not in n:
                        continue
                    dest = os.path.join(CLASSES, n)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with open(dest, "wb") as out:
                        out.write(jar.read(entry))
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, "w").close()


def patch(path, text):
    """Rewrites what aapt 1 can't read: aapt2's <id name> and <macro>, attributes newer than API 29,
    attributes listed twice in one declare-styleable."""
    text = NEWER_ATTRS.sub("", text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    if "/layout" in path:
        text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and a.group(1) in seen and line.strip().endswith("/>"):
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)

    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)


def unpack_res(aar, zf, macros):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(LIBRES, name)
    shutil.rmtree(dest, ignore_errors=True)
    has = False
    for n in zf.namelist():
        if n.startswith("res/") and not n.endswith("/") and not NEWER_CONFIG.search(n.split("/")[1]):
            has = True
            data = zf.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                data = patch(n, text).encode("utf-8")
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(data)
    package = re.search(rb'package="([^"]+)"', zf.read("AndroidManifest.xml")).group(1).decode()
    return (os.path.join(dest, "res") if has else None), package


def resolve_macros(macros):
    if not macros or not os.path.isdir(LIBRES):
        return
    for dirpath, _, files in os.walk(LIBRES):
        for f in files:
            if f.endswith(".xml"):
                p = os.path.join(dirpath, f)
                text = open(p, encoding="utf-8").read()
                if "@macro/" in text:
                    for _ in range(5):
                        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
                    open(p, "w", encoding="utf-8").write(text)


def alias_dropped_attrs(packages):
    """A styleable index of an attribute that the API 29 framework lacks (X_android_lStar) is gone from R:
    it points at the library's own attribute of that name (X_lStar), which the same code reads next."""
    for package in packages:
        path = os.path.join(GEN, *package.split("."), "R.java")
        text = open(path).read()
        own = re.search(r"public static final int ColorStateListItem_lStar = (\d+);", text)
        if own and "ColorStateListItem_android_lStar" not in text:
            text = text.replace("public static final class styleable {", "public static final class styleable {\n"
                                "        public static final int ColorStateListItem_android_lStar = " + own.group(1) + ";", 1)
            open(path, "w").write(text)


def stage_navigation():
    shutil.rmtree(NAV_RES, ignore_errors=True)
    src = os.path.join(ROOT, "src/main/res/navigation")
    names = sorted(f[:-4] for f in os.listdir(src) if f.endswith(".xml")) if os.path.isdir(src) else []
    if names:
        os.makedirs(os.path.join(NAV_RES, "xml"))
        for n in names:
            shutil.copy(os.path.join(src, n + ".xml"), os.path.join(NAV_RES, "xml", n + ".xml"))
    return names


def add_navigation_class(packages, names):
    """Moves the staged graphs from R.xml into R.navigation, under the same ids."""
    line = re.compile(r"\s*public static final int (" + "|".join(names) + r")=(0x[0-9a-f]+);")
    for package in packages:
        path = os.path.join(GEN, *package.split("."), "R.java")
        text = open(path).read()
        entries = line.findall(text)
        text = line.sub("", text)
        nav = "".join(f"\n        public static final int {n}={v};" for n, v in entries)
        text = text.replace("public final class R {", "public final class R {\n    public static final class navigation {" + nav + "\n    }", 1)
        open(path, "w").write(text)


def main():
    os.makedirs(CLASSES, exist_ok=True)
    res_dirs, packages, macros = [], [], {}
    for aar in sorted(f for f in os.listdir(AARS) if f.endswith(".aar")):
        path = os.path.join(AARS, aar)
        with zipfile.ZipFile(path) as zf:
            unpack_classes(path, zf)
            res, package = unpack_res(path, zf, macros)
            has_r = "R.txt" in zf.namelist() and zf.read("R.txt").strip()
        if res:
            res_dirs.append(res)
        if has_r and package not in packages:
            packages.append(package)
    resolve_macros(macros)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    nav_names = stage_navigation()
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", GEN, "-F", APK, "--extra-packages", ":".join(APP_R_PACKAGES + packages), "--ignore-assets", AAPT_IGNORE]
    for d in [os.path.join(ROOT, "src/main/res"), NAV_RES] + res_dirs:
        if os.path.isdir(d):
            cmd += ["-S", d]
    for d in [os.path.join(ROOT, "src/main/assets"), os.path.join(ROOT, "stubs/assets")]:
        if os.path.isdir(d):
            cmd += ["-A", d]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)

    alias_dropped_attrs(packages)
    if nav_names:
        add_navigation_class([APP_PACKAGE] + APP_R_PACKAGES + packages, nav_names)

    # Robolectric's test_config.properties: the merged manifest, the resource APK, the app's package
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n")
        f.write(f"android_resource_apk={APK}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


def count():
    left = [l for l in open(os.path.join(ROOT, "left-out.txt")) if l.strip()]
    print(f"First-commit files compiled: {FIRST_COMMIT_FILES - len(left)} of {FIRST_COMMIT_FILES}; "
          f"{len(left)} left out (left-out.txt)")


if __name__ == "__main__":
    count() if sys.argv[1:] == ["count"] else main()
