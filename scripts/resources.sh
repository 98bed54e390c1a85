#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the AARs, makes R with Debian's aapt and writes the
# resource configuration that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath --relative-to=. "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-classes $T/test-classes/com/android/tools $T/aar-res $T/generated-sources/r
rm -rf $T/aar-res/*

res_args=()
packages=()
for aar in $T/aars/main/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar-res/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d $T/aar-classes >/dev/null 2>&1
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # Debian's aapt takes <item type="id"/>, not compiled AARs' <id/>
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
        pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
# in target/classes for javac and kotlinc; kapt reads target/aar-classes
cp -r $T/aar-classes/. $T/classes/
for aar in $T/aars/test/*.aar; do
    [ -e "$aar" ] || continue
    tmp=$(mktemp -d)
    unzip -q -o "$aar" classes.jar -d "$tmp" 2>/dev/null && unzip -q -o "$tmp/classes.jar" -x 'META-INF/*' -d $T/test-classes >/dev/null 2>&1
    rm -rf "$tmp"
done

# every package whose R the sources import, less those whose R.java the sources hold
while read -r pkg; do
    f=src/main/java/${pkg//.//}/R.java
    [ -e "$f" ] || packages+=("$pkg")
done < <(grep -rhoE '(^import |[^A-Za-z0-9_.])[a-z][a-z0-9_]*(\.[a-z0-9_]+)+\.R(\.[a-z]+)?\b' src/main/java stubs 2>/dev/null \
         | sed -E 's/^(import |.)//; s/\.R(\.[a-z]+)?$//' | grep -v '^com\.videogo$' | sort -u)
# and the package of every file that names a bare R of its own package
while read -r f; do
    grep -qE '^import [a-z0-9_.]+\.R;?\s*$' "$f" && continue
    pkg=$(sed -n -E 's/^package ([a-z0-9_.]+).*/\1/p' "$f" | head -1)
    [ -n "$pkg" ] && [ ! -e "src/main/java/${pkg//.//}/R.java" ] && packages+=("$pkg")
done < <(grep -rlE '(^|[^.A-Za-z0-9_])R\.(anim|array|attr|bool|color|dimen|drawable|id|integer|layout|mipmap|raw|string|style|styleable|xml|menu)\.' src/main/java stubs 2>/dev/null)
# ButterKnife's R2: constant copies of R, for each package whose R2 the sources import and don't hold
r2=$( (grep -rhoE '^import [a-z][a-z0-9_.]*\.R2;?\s*$' src/main/java | sed -E 's/^import //; s/\.R2;?\s*$//'
       for f in $(grep -rlE '(^|[^.A-Za-z0-9_])R2\.[a-z]+\.' src/main/java); do
           grep -qE '^import [a-z0-9_.]+\.R2;?\s*$' "$f" || sed -n -E 's/^package ([a-z0-9_.]+).*/\1/p' "$f" | head -1
       done) | sort -u)
for pkg in $r2; do [ -e "src/main/java/${pkg//.//}/R.java" ] || packages+=("$pkg"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com\.videogo$' | paste -sd: -)

rm -rf $T/generated-sources/r/*
# the resource table answers to the app id, as an installed app's does; R stays com.videogo
sed -E 's/package="com\.videogo"/package="com.oblatix.enjoylife"/; s/android:name="\./android:name="com.videogo./g' \
    src/main/AndroidManifest.xml > $T/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors \
    --custom-package com.videogo \
    -M $T/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" \
    -F $T/resources.ap_

for pkg in $r2; do
    dir=${pkg//.//}
    if [ ! -e src/main/java/$dir/R2.java ] && [ -e $T/generated-sources/r/$dir/R.java ]; then
        sed 's/public final class R {/public final class R2 {/' $T/generated-sources/r/$dir/R.java > $T/generated-sources/r/$dir/R2.java
    fi
done

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.videogo
PROPS
