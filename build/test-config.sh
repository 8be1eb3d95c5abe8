#!/usr/bin/env bash
# Before the tests: unpacks androidx.test:monitor's classes (an AAR) for the test class path and
# tells Robolectric where the resource package and manifest that aapt made are.
set -euo pipefail
target=$1
repository=$2
mkdir -p "$target/test-aars" "$target/test-classes/com/android/tools"
unzip -qq -o "$repository/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar -d "$target/test-aars/aar"
unzip -qq -o "$target/test-aars/aar/classes.jar" -d "$target/test-aars"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$(dirname "$target")/../src/main/AndroidManifest.xml
android_custom_package=id.fendador.bitung
PROPERTIES
