#!/bin/bash
# Unpacks the AAR dependencies (copied by maven-dependency-plugin to target/aars), puts their classes on the
# class path (target/classes), runs aapt over the app's and the AARs' resources to make R and the resource
# package that Robolectric loads, and writes Robolectric's test_config.properties.
set -e
TARGET="$1"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
AARS="$TARGET/aars"
UNPACKED="$TARGET/aar"
mkdir -p "$UNPACKED" "$TARGET/classes" "$TARGET/generated-sources/r"

RES_ARGS=()
PACKAGES=()
for aar in "$AARS"/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$UNPACKED/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        # Test-only AARs (androidx.test, which Robolectric brings) go on the test class path.
        case "$name" in androidx.test*) out="$TARGET/test-classes" ;; *) out="$TARGET/classes" ;; esac
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        touch "$dir"
    fi
    case "$name" in androidx.test*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
    fi
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && PACKAGES+=("$pkg")
done

EXTRA="$(IFS=:; echo "${PACKAGES[*]}")"
aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
    -A "$BASE/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$TARGET/generated-sources/r" \
    --extra-packages "$EXTRA" \
    -F "$TARGET/resources.ap_"
# The project holds its own ru.sybeto.android.Manifest.
rm -f "$TARGET/generated-sources/r/ru/sybeto/android/Manifest.java"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_custom_package=ru.sybeto.android
PROPS
