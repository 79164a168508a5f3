#!/usr/bin/env bash
# app module, phase generate-sources: copies the app's sources (src/main/java) and the stand-ins
# (stubs/) into one folder that kotlinc and javac compile.
# usage: stage-sources.sh <project root> <out dir>
set -euo pipefail
ROOT=${1:?root}; OUT=${2:?out dir}
rm -rf "$OUT"; mkdir -p "$OUT"
for d in "$ROOT/src/main/java" "$ROOT/stubs"; do
  [ -d "$d" ] && cp -rp "$d/." "$OUT/"
done
echo "stage-sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files"
