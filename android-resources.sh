#!/usr/bin/env bash
# Called by Maven (pom.xml, generate-sources) with MAIN_AARS and TEST_AARS: unpacks each AAR, puts
# its classes on the class path (target/classes or target/test-classes), then has aapt write R for
# the app and every AAR's package and the resource apk, with the assets, that Robolectric loads.
set -e
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res= packages= n=0
unpack() {
    for a in $1; do
        n=$((n + 1)) d=$t/aar/$n
        unzip -qo "$a" -d "$d"
        [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$2"
        [ ! -d "$d/res" ] || res="$res -S $d/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    done
}
unpack "$MAIN_AARS" $t/classes
unpack "$TEST_AARS" $t/test-classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I "$FRAMEWORK_RES" -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "${packages#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" \
    > $t/test-classes/com/android/tools/test_config.properties
