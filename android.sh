#!/usr/bin/env bash
# Called by the build (pom.xml, generate-sources). javac and the JVM can't read an .aar, so this
# unpacks each one: the classes of the app's aars go to target/classes, those of the test-only aars
# (Robolectric's) to target/test-classes. Then Debian's aapt packages src/main/res with the aars'
# res/ into target/resources.ap_ and writes R.java for the app and for each aar's own package, and
# test_config.properties tells Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")"
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res=(-S src/main/res)
packages=()
for aar in $(tr ':' '\n' < "$target/classpath-test.txt" | grep '\.aar$'); do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if tr ':' '\n' < "$target/classpath-main.txt" | grep -qxF "$aar"; then
        out="$target/classes"
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    else
        out="$target/test-classes"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=sa.midavel
EOF
