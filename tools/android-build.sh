#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for, run in generate-sources:
# puts the classes of the AARs that Maven copied to target/aar on the class path, packages the
# app's and the libraries' resources with Debian's aapt2, and writes BuildConfig and
# Robolectric's test_config.properties.
# Usage: android-build.sh TARGET_DIR DEBUG(true|false)
set -euo pipefail
shopt -s nullglob
target=$1
debug=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aapt
gen=$target/generated-sources/android
rm -rf "$work" "$gen"
mkdir -p "$work/flat" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

packages=()
flats=()
for aar in "$target"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/aar/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  # Test-only libraries go to the test class path.
  out=$target/test-classes
  [[ -e $target/aar/main/$name.aar ]] && out=$target/classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -e $jar ]] && unzip -qo "$jar" -d "$out"
  done
  [[ -d $dir/res ]] || continue
  # framework-res.apk is Android 10's: leave out what needs a later platform, and translations.
  res=$work/res/$name
  mkdir -p "$res"
  for sub in "$dir"/res/*/; do
    sub=$(basename "$sub")
    [[ $sub =~ -v([0-9]+)($|-) ]] && (( BASH_REMATCH[1] >= 30 )) && continue
    [[ $sub =~ ^values-([a-z]{2,3}|b\+) ]] && continue
    cp -r "$dir/res/$sub" "$res/"
  done
  find "$res" -name '*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
  aapt2 compile --dir "$res" -o "$work/flat/$name.zip"
  flats+=(-R "$work/flat/$name.zip")
  if [[ -s $dir/R.txt ]]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.zip"

# The checked-in R classes keep their ids: pin every one of them.
for r in "$base"/src/main/java/com/example/R.java "$base"/src/main/java/androidx/viewpager/R.java; do
  awk '/static final class/ { type = $5 }
       /public static int [A-Za-z0-9_]+ = [0-9]+;/ && type != "styleable" {
         name = $4; if (type == "style") gsub("_", ".", name)
         printf "com.example:%s/%s = 0x%08x\n", type, name, $6 }' "$r"
done > "$work/stable-ids.txt"

aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${flats[@]}" -R "$work/flat/app.zip" --stable-ids "$work/stable-ids.txt" \
  --java "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" -o "$work/resources.ap_"
# The app's own R classes are the checked-in ones.
rm -f "$gen/com/example/R.java" "$gen/androidx/viewpager/R.java"

cat > "$gen/com/example/BuildConfig.java" <<EOF
package com.example;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("$debug");
}
EOF

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=com.example
EOF
