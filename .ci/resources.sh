#!/usr/bin/env bash
# Android part of the build, run by Maven in generate-sources (see pom.xml):
#  - copies src/main/java less .ci/excluded-sources into target/main-src;
#  - unpacks the AARs that maven-dependency-plugin copied to target/aars: classes into
#    target/classes and target/aar-classes, resources adapted for Debian's aapt 1;
#  - pins R.java's numbers through public declarations derived from R.java;
#  - runs aapt: target/resources.ap_ and the libraries' R classes;
#  - writes Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$root/target}
app_pkg=com.ixbedor.exam.esthetician
rjava=$root/src/main/java/${app_pkg//.//}/R.java

# 1. sources that compile so far
rm -rf "$target/main-src"
cp -r "$root/src/main/java" "$target/main-src"
if [ -f "$root/.ci/excluded-sources" ]; then
  (cd "$target/main-src" && { grep -v '^#' "$root/.ci/excluded-sources" || true; } | while read -r pat; do
    [ -n "$pat" ] && rm -rf $pat
  done)
fi

# 2. AARs
mkdir -p "$target/aar" "$target/aar-classes" "$target/classes"
pkgs=() ; res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir/x"
    unzip -qo "$aar" -d "$dir/x"
    for jar in "$dir"/x/classes.jar "$dir"/x/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$target/aar-classes" -x 'META-INF/*'
      # Kotlin finds the top-level functions of a library (ktx extensions) through its module file
      unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$target/aar-classes" 2>/dev/null || true
    done
    if [ -d "$dir/x/res" ] && [ -n "$(ls -A "$dir/x/res")" ]; then
      cp -r "$dir/x/res" "$dir/res"
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
      find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/x/AndroidManifest.xml" | head -1)")
  fi
done
cp -r "$target/aar-classes/." "$target/classes/"

# 3. public declarations from R.java, so that each name keeps its number (aapt 1 wants attr as
#    type 1: R.java's attr and anim lines carry the swapped type bytes 0x01 and 0x04).
pub=$target/res-public/values
mkdir -p "$pub"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  awk '
    /public static final class / { type = $5; next }
    type != "" && type != "styleable" && type != "navigation" && /public static final int / {
      val = $7; sub(/;/, "", val)
      printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, $5, val
      # aapt 1 takes a public id only where a values file defines it
      if (type == "id") printf "    <item type=\"id\" name=\"%s\"/>\n", $5
    }' "$rjava"
  echo '</resources>'; } > "$pub/public.xml"

# 4. aapt
gen=$target/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$target/res-public" -S "$root/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"
rm -f "$gen/${app_pkg//.//}/R.java"   # R.java of src/main/java is the app's R

# 5. Robolectric's view of the app
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg" "$target/merged-assets"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$target/merged-assets/"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/merged-assets
android_custom_package=$app_pkg
PROPS
