#!/usr/bin/env bash
# app module, phase generate-sources: copies the app's sources (src/main/java and stubs/) into one
# folder that kotlinc and javac compile, leaving out every path listed in build-excludes.txt
# (files of the first commit that do not compile yet; each issue takes its files off the list).
# usage: stage-sources.sh <project root> <out dir>
set -euo pipefail
ROOT=${1:?root}; OUT=${2:?out dir}
rm -rf "$OUT"; mkdir -p "$OUT"
for d in "$ROOT/src/main/java" "$ROOT/stubs"; do
  [ -d "$d" ] && cp -rp "$d/." "$OUT/"
done
if [ -f "$ROOT/build-excludes.txt" ]; then
  while read -r p; do
    p=${p%%#*}; p=$(echo "$p" | xargs); [ -n "$p" ] || continue
    rm -rf "$OUT/${p#src/main/java/}"
  done < "$ROOT/build-excludes.txt"
fi
echo "stage-sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files"
