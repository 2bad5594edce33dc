#!/bin/sh
# Puts the AARs' classes on the class paths and links the app's resources with theirs through aapt,
# which writes every R.java and the resource table that Robolectric loads (test_config.properties).
set -e
t=$PWD/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar/res" "$t/generated-sources/r"
mkdir -p "$t/aar/res" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res="-S src/main/res"
packages=""
for aar in "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    out="$t/test-classes"
    if [ -f "$t/aar/main/$name.aar" ]; then
        out="$t/classes"
        unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$t/aar/res/$name" 2>/dev/null || true
        if [ -d "$t/aar/res/$name/res" ]; then
            # aapt v1 reads no <id name="x"/>, and API 29's framework has no android:lStar.
            find "$t/aar/res/$name/res" -name '*.xml' -exec sed -i \
                -e 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' \
                -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' {} +
            res="$res -S $t/aar/res/$name/res"
        fi
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar/res/$name/AndroidManifest.xml")
        packages="$packages${packages:+:}$package"
    fi
    if unzip -l "$aar" classes.jar >/dev/null 2>&1; then
        unzip -p "$aar" classes.jar > "$t/aar/classes.jar"
        unzip -qo "$t/aar/classes.jar" -d "$out"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -I "$fw" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$packages"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.valtetro.zipfile
END
