#!/bin/bash
# Called by maven-antrun-plugin in generate-sources.  $1 = project basedir.
# - explodes target/aar/{main,all}/*.aar (copied there by maven-dependency-plugin copy-dependencies)
# - main AARs' classes.jar (+ libs/*.jar) -> target/classes; test-only AARs' -> target/test-classes
# - aapt: R.java for app + every main AAR package, and target/aapt/resources.ap_ for Robolectric
set -euo pipefail
B="$1"; T="$B/target"; X="$T/aar/exploded"; OUT="$T/aapt"
rm -rf "$X" "$OUT"; mkdir -p "$X" "$OUT/r" "$T/classes" "$T/test-classes"
explode() { # aar destdir classesdir
  local n; n=$(basename "$1" .aar); mkdir -p "$2/$n"; (cd "$2/$n" && jar xf "$1")
  for j in "$2/$n/classes.jar" "$2/$n"/libs/*.jar; do
    [ -f "$j" ] && (cd "$3" && jar xf "$j" && rm -f META-INF/MANIFEST.MF)
  done; true
}
for a in "$T"/aar/main/*.aar; do explode "$a" "$X/main" "$T/classes"; done
for a in "$T"/aar/all/*.aar; do
  [ -f "$T/aar/main/$(basename "$a")" ] || explode "$a" "$X/test" "$T/test-classes"
done
# aapt (v1) does not know aapt2's <id name="x"/> shorthand: rewrite to <item type="id" name="x"/>
find "$X" -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' {} +
# Debian's framework-res.apk is API 29: drop references to newer android: attrs (API 31 lStar, ...)
NEWER_ATTRS='lStar'
for at in $NEWER_ATTRS; do
  find "$X" -path '*/res/values*/*.xml' -exec sed -i -E "/<attr name=\"android:$at\"[^>]*\/>/d; /<item name=\"android:$at\"/d" {} +
done
RES=(-S "$B/src/main/res"); PKGS=()
for d in "$X"/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then PKGS+=("$p"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$OUT/r" --custom-package app.zalnedor --extra-packages "$EXTRA" -A "$B/src/main/assets" -F "$OUT/resources.ap_"
cp "$B/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
echo "aar.sh: $(ls "$X"/main | wc -l) main AARs, $(ls "$X"/test 2>/dev/null | wc -l) test AARs, $(find "$OUT/r" -name R.java | wc -l) R.java, apk $(stat -c %s "$OUT/resources.ap_") bytes"
