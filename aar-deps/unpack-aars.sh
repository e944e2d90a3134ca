#!/bin/bash
# unpack-aars.sh <dir with *.aar> <classes dest dir> [<res dest dir>]
# classes.jar + libs/*.jar of every AAR -> classes dest (META-INF/*.kotlin_module kept, kotlinc needs them);
# with a res dest: <res dest>/<aar>/res and <res dest>/packages.txt (the packages of the AARs with resources)
set -euo pipefail
SRC="$1"; DEST="$2"; RES="${3:-}"
mkdir -p "$DEST"; [ -n "$RES" ] && { rm -rf "$RES"; mkdir -p "$RES"; : > "$RES/packages.txt"; }
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
for f in "$SRC"/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar); rm -rf "${tmp:?}"/*
  unzip -q -o "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] || continue
    # rc 11: nothing matched the exclusions
    (cd "$DEST" && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA') || [ $? -eq 11 ]
  done
  if [ -n "$RES" ] && [ -d "$tmp/res" ] && [ -n "$(find "$tmp/res" -type f | head -1)" ]; then
    mkdir -p "$RES/$n"; cp -r "$tmp/res" "$RES/$n/"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> "$RES/packages.txt"
  fi
done
