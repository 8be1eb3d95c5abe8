#!/usr/bin/env bash
# Before compiling: copies src/main/java less the files named in build/keep-out.txt to TARGET/src,
# then runs aapt over src/main/res and every library's res/ to make R (for the app's package and
# each package whose R is used) and the resource package that Robolectric loads.
set -euo pipefail
root=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/src" && mkdir -p "$target/src"
grep -v '^#' "$root/build/keep-out.txt" | sed '/^$/d' > "$target/keep-out.list" || true
(cd "$root/src/main/java" && find . -type f | sed 's|^\./||' | grep -vxF -f "$target/keep-out.list") > "$target/sources.list" || true
tar -C "$root/src/main/java" -cf - -T "$target/sources.list" | tar -C "$target/src" -xf -

res_args=(-S "$root/src/main/res")
packages=(app.resources basefeature com.valdevel.component_base_feature com.valdevel.feature_user
    com.valdevel.feature_tax_object com.valdevel.feature_smartgov_lite com.valdevel.feature_utils
    com.valdevel.feature_efd com.valdevel.feature_garrodor com.valdevel.feature_vcall
    com.valdevel.feature_common common base app.base utils userres resources app.res res barcode app.form)
for dir in "$root"/libs/target/aar/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
    -F "$target/resources.ap_" -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
