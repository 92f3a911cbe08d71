#!/bin/bash
# Unpacks each AAR (classes into target/classes, res/ for aapt) and builds R and
# target/resources.ap_ with Debian's aapt, then writes Robolectric's test_config.properties.
set -e
T=${1:-target}
AARS=$T/aar-files
EX=$T/aar-extracted
GEN=$T/generated-sources/r
mkdir -p $EX $GEN $T/classes $T/test-classes/com/android/tools
RES_ARGS=()
PKGS=()
for aar in $AARS/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$EX/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*'; done
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    --extra-packages "$EXTRA" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $GEN -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $T)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.rallevik.rtxmodformcpe
PROPS
