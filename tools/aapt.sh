#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar, puts their classes into
# target/classes, and makes R (app and libraries) and the resource APK with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/generated-sources/r"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
    d="$t/aar-unpacked/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*'
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
