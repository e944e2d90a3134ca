#!/bin/bash
# aapt.sh <src/main> <target dir> <aar-res dir (from aar-deps)> <framework-res.apk>
# Makes R (the app's and the libraries') from the app's and the AARs' res/ and packs the resources
# (resources.ap_) that Robolectric loads, named in test_config.properties.
set -euo pipefail
MAIN="$1"; T="$2"; AR="$3"; FW="$4"
MAN="$MAIN/AndroidManifest.xml"
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAN" | head -1)
SARGS=()
for d in "$AR"/*/res; do SARGS+=(-S "$d"); done
EXTRA=$(sort -u "$AR/packages.txt" | grep -vx "$PKG" | paste -sd: -)
GEN="$T/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
AARGS=(); [ -d "$MAIN/assets" ] && AARGS=(-A "$MAIN/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$GEN" -M "$MAN" -S "$MAIN/res" "${SARGS[@]}" "${AARGS[@]}" \
  --extra-packages "$EXTRA" -I "$FW" -F "$T/resources.ap_"
CFG="$T/test-classes/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$CFG")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$MAN" "$T/resources.ap_" "$PKG" > "$CFG"
