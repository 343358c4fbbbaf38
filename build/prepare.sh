#!/bin/bash
# Run by Maven in generate-sources: puts the AARs' classes into target/classes (android.arch moved
# back from androidx.lifecycle / androidx.arch.core), makes R and resources.ap_ with aapt, and
# tells Robolectric where the manifest, assets and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD target=$top/target
work=$target/aar/unpacked
rm -rf "$work" && mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
printf 'rule androidx.lifecycle.** android.arch.lifecycle.@1\nrule androidx.arch.core.** android.arch.core.@1\n' >"$work/rules.txt"
jarjar=$(ls "$target"/jarjar/*.jar | tr '\n' ':')

resources=() packages=()
for lib in "$target"/aar/main/*; do
  name=$(basename "$lib")
  case $name in
    *.aar)
      dir=$work/${name%.aar}
      unzip -q -o "$lib" -d "$dir"
      jars=("$dir/classes.jar" "$dir"/libs/*.jar)
      if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        resources+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
      fi ;;
    *.jar) jars=("$lib") ;;
  esac
  for jar in "${jars[@]}"; do
    [ -f "$jar" ] || continue
    case $name in
      androidx.lifecycle.*|androidx.arch.core.*)
        java -cp "$jarjar" org.pantsbuild.jarjar.Main process "$work/rules.txt" "$jar" "$jar.moved"
        unzip -q -o "$jar.moved" -d "$target/classes" ;;
      *.aar) unzip -q -o "$jar" -d "$target/classes" ;;
    esac
  done
done

# Robolectric's own test AARs (androidx.test monitor, espresso-idling-resource)
for lib in "$target"/aar/test/*.aar; do
  unzip -p "$lib" classes.jar >"$work/test.jar"
  unzip -q -o "$work/test.jar" -d "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat >"$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.garsanor.naturephotoframes
PROPS
