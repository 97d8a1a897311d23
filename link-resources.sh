#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven resolved, puts their
# classes on the class paths, and links the app's resources with theirs through Debian's aapt,
# which also writes the R classes of the app and of every library package.
# $1: Debian's framework-res.apk
set -eu
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
main=$(tr ':' '\n' < $T/aars-main.txt)
res_args=(); pkgs=()
i=0
for aar in $(tr ':' '\n' < $T/aars-test.txt); do
  i=$((i + 1))
  d=$T/aar/$i-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  if printf '%s\n' "$main" | grep -qxF "$aar"; then out=$T/classes; else out=$T/test-classes; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
  done
  [ "$out" = $T/classes ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 refuses three forms that aapt2 wrote into these AARs.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" \
  -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
