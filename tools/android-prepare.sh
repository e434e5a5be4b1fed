#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project directory,
# after maven-dependency-plugin copied the AARs into target/aars* (phase initialize).
# Does the two Android steps Maven cannot do by itself:
#  1. puts the classes of every AAR (classes.jar and libs/*.jar) into target/classes
#     (target/test-classes for test-scoped AARs): Maven puts no AAR on a class path;
#  2. runs aapt once over the app's and the AARs' res folders: R.java for the app and
#     for every AAR package (final int ids, so `case R.id.x:` compiles), and the
#     binary resources apk that Robolectric loads (see test_config.properties).
set -euo pipefail

FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
T="$PWD/target"
GEN="$T/generated-sources/r"

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
    if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
        echo "installing Debian packages aapt and android-framework-res" >&2
        apt-get update -qq >&2
        DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >&2
    else
        echo "needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
        exit 1
    fi
fi

# extract ZIP into the current directory (unzip is faster; the JDK's jar always works)
extract() {
    if command -v unzip >/dev/null; then unzip -qo "$1"; else jar xf "$1"; fi
}

# unpack_aars DIR CLASSES: each DIR/x.aar -> DIR/x/ ; its jars -> CLASSES
# (skipped while the set of AARs is unchanged; after removing a dependency, mvn clean)
unpack_aars() {
    local dir="$1" classes="$2" aar d jar sig
    local stamp="$classes/.unpacked-$(basename "$dir")"
    [ -d "$dir" ] || return 0
    sig=$(cd "$dir" && ls -l --time-style=+%s -- *.aar 2>/dev/null | cksum)
    if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sig" ]; then
        return 0
    fi
    mkdir -p "$classes"
    for aar in "$dir"/*.aar; do
        [ -e "$aar" ] || continue
        d="${aar%.aar}"
        rm -rf "$d" && mkdir -p "$d"
        (cd "$d" && extract "$aar")
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then (cd "$classes" && extract "$jar"); fi
        done
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
    echo "$sig" > "$stamp"
}

# androidx AARs (only ImmersionBar needs them) first, so that the support library's
# copies of the few classes both contain (android.support.v4.os.ResultReceiver, ...) win.
unpack_aars "$T/aars-classes-only" "$T/classes"
unpack_aars "$T/aars" "$T/classes"
unpack_aars "$T/test-aars" "$T/test-classes"

# aapt: the app's res first (the first -S wins), then each AAR's res; every AAR package
# gets its own R class (--extra-packages) with the same ids. androidx AARs are left out:
# their resources clash with the support library's ("already defined with incompatible format").
args=()
pkgs=()
if [ -d "$PWD/src/main/res" ]; then args+=(-S "$PWD/src/main/res"); fi
for d in "$T"/aars/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
if [ -d "$PWD/src/main/assets" ]; then args+=(-A "$PWD/src/main/assets"); fi

rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$PWD/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK_RES" \
    "${args[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$GEN" \
    -F "$T/resources.ap_"
