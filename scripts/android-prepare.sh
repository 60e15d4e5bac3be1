#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (after maven-dependency-plugin
# copied every AAR to target/aars/{main,test} in initialize).
#  0. unzip each AAR into target/aars/{main,test}/exploded/<name>/
#  1. aapt: R.java for the app package and for every AAR's package, plus a
#     resources apk that Robolectric loads in binary-resources mode.
#  2. AAR classes.jar (+ libs/*.jar) -> target/classes (main AARs) or
#     target/test-classes (test-only AARs), so they are on the compile and
#     test class paths.
set -euo pipefail
shopt -s nullglob

BASEDIR=$1
TARGET=$2
FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
OUT="$TARGET/aapt"
GEN="$OUT/gen"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# package="..." from a (text) AndroidManifest.xml
manifest_package() {
  tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

APP_PKG=$(manifest_package "$MANIFEST")
[ -n "$APP_PKG" ] || { echo "no package in $MANIFEST" >&2; exit 1; }

rm -rf "$GEN" && mkdir -p "$GEN" "$OUT"

# 0. explode the AARs (plain zips; the JDK's jar tool needs nothing extra installed)
for kind in main test; do
  rm -rf "$TARGET/aars/$kind/exploded"
  for f in "$TARGET/aars/$kind"/*.aar; do
    [ -f "$f" ] || continue
    d="$TARGET/aars/$kind/exploded/$(basename "$f" .aar)"
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
  done
done

res_args=(-S "$BASEDIR/src/main/res")
extra_pkgs=()
for aar in "$TARGET"/aars/main/exploded/*/; do
  aar=${aar%/}
  if [ -f "$aar/AndroidManifest.xml" ]; then
    pkg=$(manifest_package "$aar/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then extra_pkgs+=("$pkg"); fi
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
done

# aapt (v1) rejects a forward "@id/x" reference to an id that is declared with
# "@+id/x" further down (aapt2, which Gradle uses, accepts it). Pre-declare every
# id the app's res mentions in a generated values/ids.xml (lowest priority).
IDS="$OUT/ids-res/values"
rm -rf "$OUT/ids-res" && mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE '"@\+?id/[A-Za-z0-9_.]+"' "$BASEDIR/src/main/res" 2>/dev/null || true; } \
    | sed -E 's/^"@\+?id\/([^"]+)"$/\1/' | sort -u \
    | while read -r id; do echo "    <item type=\"id\" name=\"$id\"/>"; done
  echo '</resources>'
} > "$IDS/ids.xml"
res_args+=(-S "$OUT/ids-res")

extra=$(printf '%s\n' "${extra_pkgs[@]}" | sort -u | paste -sd: -)

# data files the code opens through getAssets() (src/main/assets), packed into the apk
ASSETS="$BASEDIR/src/main/assets"
[ -d "$ASSETS" ] || ASSETS=

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" ${ASSETS:+-A "$ASSETS"} \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  -F "$OUT/resources.ap_"

echo "aapt: R.java for $APP_PKG${extra:+:$extra} -> $GEN; apk -> $OUT/resources.ap_"

# AAR classes onto the class paths
explode() { # $1 = aar dir, $2 = destination classes dir
  mkdir -p "$2"
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && jar xf "$j")
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
for aar in "$TARGET"/aars/main/exploded/*/; do explode "${aar%/}" "$TARGET/classes"; done
for aar in "$TARGET"/aars/test/exploded/*/; do explode "${aar%/}" "$TARGET/test-classes"; done
