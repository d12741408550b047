#!/usr/bin/env bash
# Turns the unpacked AARs into class-path classes and the app's resources into R.java and a resource APK
# (Maven has no Android plug-in here). Called by pom.xml in generate-sources with the target directory.
set -euo pipefail
target=$1; base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar; gen=$target/generated-sources/r; classes=$target/classes
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$gen" "$classes" "$target/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res"); packages=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir=$aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # aapt v1 knows <item type="id">, not the newer <id> tag
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"( )?/>#<item type="id" name="\1"/>#g' {} +
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"; done
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && packages+=("$p")
  fi
  # the old support libraries lend only their classes (material-dialogs 0.9 calls them); androidx holds their resources
  case "$name" in com.android.support*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
packages+=(com.blankj.utilcode)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -F "$target/resources.ap_" --extra-packages "$extra" >"$target/aapt.log" 2>&1 || { cat "$target/aapt.log"; exit 1; }
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dorrovo.quachatho
PROPS
