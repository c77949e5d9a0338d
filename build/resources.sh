#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path and makes R and the resource
# package with aapt; writes the config that Robolectric reads to find them.
set -euo pipefail
t=${1:-target}
mkdir -p $t/aar-x $t/test-classes $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=()
for aar in $t/aar-test/*.aar; do
  unzip -q -o -p "$aar" classes.jar > $t/aar-x/test.jar && { unzip -q -o $t/aar-x/test.jar -d $t/test-classes -x 'META-INF/*' || [ $? -eq 11 ]; }
done
for aar in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -q -o "$aar" -d "$d"; fi
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*' || [ $? -eq 11 ]; fi
  if [ -d "$d/assets" ]; then mkdir -p $t/assets && cp -r "$d/assets/." $t/assets/; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  ${extra:+--extra-packages "$extra"} $([ -d $t/assets ] && echo "-A $t/assets") -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_custom_package=com.app.slpworld
PROPS
