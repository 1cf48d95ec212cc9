#!/bin/bash
# Unpacks the AARs, their classes into target/classes, and links their resources with the app's.
set -e
cd target
mkdir -p classes r test-classes/com/android/tools
res=() packages=()
for aar in dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    # Forms that aapt 1 rejects: <id name=".."/>, and a format on a redeclared android: attr.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" -M "$manifest" \
  -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
  "$PWD/resources.ap_" "$manifest" > test-classes/com/android/tools/test_config.properties
