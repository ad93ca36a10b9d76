#!/usr/bin/env bash
# The Android part of the build, run by Maven at generate-sources: unpacks the AARs that
# maven-dependency-plugin copied to target/aars, jetifies the libraries built against the old
# support library, puts every AAR's classes on the class path (target/classes), links the app's
# and the libraries' resources with Debian's aapt into target/resources.ap_ and R classes, and
# tells Robolectric where they are.
set -euo pipefail
framework_res=$1
cd "$(dirname "$0")/.."
target=$PWD/target
aar_dir=$target/aar
mkdir -p "$aar_dir" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# Libraries that call android.support.* classes, rewritten to AndroidX as an app build would.
jetified=" refresh-layout-kernel refresh-header-material refresh-footer-ball arouter-api "

for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out=$aar_dir/$name
  [ "$out/.done" -nt "$aar" ] && continue
  rm -rf "$out" && mkdir -p "$out"
  artifact=${name%-*}
  if [[ $jetified == *" $artifact "* ]]; then
    mkdir -p "$target/jetified"
    java -cp "$target/tools/*" tools/Jetify.java "$aar" "$target/jetified/$name.aar"
    unzip -q -o "$target/jetified/$name.aar" -d "$out"
  else
    unzip -q -o "$aar" -d "$out"
  fi
  # Robolectric's AARs go to the test class path.
  classes=$target/classes
  [[ $name == monitor-* || $name == espresso-* ]] && classes=$target/test-classes
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
  done
  touch "$out/.done"
done

# arouter-compiler looks up android.support.v4.app.Fragment while it runs.
if [ ! -f "$target/aps/.done" ]; then
  unzip -q -o "$target"/aps/support-fragment-*.aar classes.jar -d "$target/aps"
  unzip -q -o "$target/aps/classes.jar" -d "$target/classes" -x 'META-INF/*'
  touch "$target/aps/.done"
fi

# Resources: the app's first, so it overrides the libraries'.
res_args=(-S src/main/res)
packages=()
for out in "$aar_dir"/*/; do
  [ -d "$out/res" ] && res_args+=(-S "$out/res")
  if [ -s "$out/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -A src/main/assets -I "$framework_res" -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=ydb.merchants.com
EOF
