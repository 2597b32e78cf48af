#!/bin/bash
# Build step, run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes), has Debian's aapt write R and the resource
# apk, and tells Robolectric where the manifest and the resource apk are. aapt refuses the fonts'
# non-ASCII names, so zip adds them to the apk.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res=() pkgs=()
for aar in "$t"/aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d "$t/classes"
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --ignore-assets '*.TTF'
(cd src/main && zip -q "$t/resources.ap_" assets/*.TTF)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.gallevia.chengyucidian
END
