#!/bin/sh
# Unpacks the AARs (app ones into target/classes, test-only ones into target/test-classes)
# and makes R for the app and every library package with one aapt call.
set -e
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=""
pkgs=""
unpack() {
    d=$T/aar/$(basename "$1" .aar)
    mkdir -p "$d"
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
}
for a in $(echo "$1" | tr ':' ' '); do
    unpack "$a" $T/classes
    d=$T/aar/$(basename "$a" .aar)
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
for a in $(echo "$2" | tr ':' ' '); do unpack "$a" $T/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
    -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
