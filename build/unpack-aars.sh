#!/usr/bin/env bash
# Unpacks every AAR copied to TARGET/aars: its classes (and libs/*.jar) go into TARGET/classes,
# which this module packs as its jar; its res/ and manifest stay in TARGET/aar/<name>/ for aapt.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -qq -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d "$target/classes"
        fi
    done
done
# Debian's aapt reads <item type="id"> but not the <id> tag that newer AARs use.
grep -rl '<id name=' "$target"/aar/*/res/values* 2>/dev/null | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
