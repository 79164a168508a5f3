#!/usr/bin/env bash
# android-libs module, phase generate-resources. maven-dependency-plugin has copied every AAR of the
# module's (flat) dependency list to target/aar-files/. For each AAR this script:
#   - unzips it to target/aars/<groupId.artifactId-version>/ (once)
#   - inlines <macro> resources (Debian's aapt2 10 predates them; material >= 1.9 uses them)
#   - compiles its res/ with aapt2 to target/aapt2/<name>.flata (once)
#   - unzips classes.jar and libs/*.jar into target/classes: this module's output directory is what the
#     app module gets on its class path (javac, kotlinc, kapt and surefire all see it)
# and writes target/aar-overlays.txt (compiled resource files, one a line) and target/aar-packages.txt
# (the library packages that need an R class).            Needs: aapt2 (apt: aapt), unzip, perl
set -euo pipefail
M=${1:?module dir}
T="$M/target"; AARS="$T/aars"; FLAT="$T/aapt2"
here=$(cd "$(dirname "$0")" && pwd)
command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install -y aapt unzip" >&2; exit 1; }
mkdir -p "$AARS" "$FLAT" "$T/classes"
: > "$T/aar-overlays.txt"; : > "$T/aar-packages.txt"
shopt -s nullglob
for a in "$T"/aar-files/*.aar; do
  name=$(basename "$a" .aar); d="$AARS/$name"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d" "$FLAT/$name.flata"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    if [ -d "$d/res" ] && grep -rqs --include='*.xml' '<macro' "$d/res"; then perl "$here/inline-macros.pl" "$d/res"; fi
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then echo "$pkg" >> "$T/aar-packages.txt"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$FLAT/$name.flata" ] || aapt2 compile --dir "$d/res" -o "$FLAT/$name.flata"
    echo "$FLAT/$name.flata" >> "$T/aar-overlays.txt"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    # keep META-INF/*.kotlin_module (kotlinc finds top-level/extension functions such as core-ktx's
    # View.isVisible through them); drop only the manifest and signatures. exit 11: nothing excluded
    unzip -qqo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      2> >(grep -v '^caution: excluded filename not matched' >&2) || [ $? -eq 11 ]
  done
done
echo "aar-prep: $(ls "$T"/aar-files/*.aar | wc -l) AARs, $(wc -l < "$T/aar-overlays.txt") with resources, $(sort -u "$T/aar-packages.txt" | wc -l) R packages"
