#!/usr/bin/env bash
# The Android steps Maven has no plugin for: the classes of the AAR dependencies onto the class
# path, R and the resource APK from Debian's aapt, and Robolectric's test_config.properties.
# Called by the pom in generate-sources with the build directory as its argument.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar" "$T/generated-sources/r" "$T/tmp"

list() { { cat "$1"; echo; } | tr ':' '\n' | sed '/^$/d'; }
main=$(list "$T/aars.txt")
res=() pkgs=()
unpack() { # $1 aar, $2 classes dir
  local d="$T/aar/$(basename "$1" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    # aapt v1 does not take <id name="x"/> in values
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$2" -x 'META-INF/*' >/dev/null
  done
  if [ "$2" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
while read -r a; do unpack "$a" "$T/classes"; done <<< "$main"
while read -r a; do
  grep -qxF "$a" <<< "$main" || unpack "$a" "$T/test-classes"
done < <(list "$T/test-aars.txt")

assets=()
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$FW" -J "$T/generated-sources/r" --custom-package com.dorromex.wzhr \
  --extra-packages "$extra" -F "$T/wzhr.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/wzhr.ap_
android_custom_package=com.dorromex.wzhr
P
