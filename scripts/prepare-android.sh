#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AAR libraries' classes on the class path,
# makes R with Debian's aapt from the app's and the libraries' resources, and compiles the native
# library's stand-in.
# Usage: prepare-android.sh <basedir> <aar class path file>
set -euo pipefail
base=$1; aars=$2; shift 2
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/aar-res" "$target/generated-sources/r"

resdirs=()
packages=()
IFS=: read -ra paths < "$aars" || true
for aar in "${paths[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out=$target/classes
  case "$aar" in */androidx/test/*) out=$target/test-classes ;; esac
  work=$target/aar-res/$name
  mkdir -p "$work"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$work" 2>/dev/null || true
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$out" 2>/dev/null
  done
  if [ -d "$work/res" ] && [ "$out" = "$target/classes" ]; then
    # aapt v1 reads none of these newer forms.
    rm -rf "$work"/res/*-v3[0-9]* "$work"/res/*-v[4-9][0-9]*
    find "$work/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#android:lStar#lStar#g' {} +
    find "$work/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    if grep -rq 'lStar' "$work/res" && ! grep -rq '<attr name="lStar"' "$work/res"; then
      mkdir -p "$work/res/values"
      printf '<resources><attr name="lStar" format="float"/></resources>\n' > "$work/res/values/lstar.xml"
    fi
    resdirs+=(-S "$work/res")
    if [ -s "$work/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)")
    fi
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
# The libraries read the rewritten android:lStar under its framework name.
find "$target/generated-sources/r" -name R.java -exec sed -i -E \
  's#^(\s*public static (final )?int ColorStateListItem)_lStar( ?=.*)$#&\n\1_android_lStar\3#' {} +

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.mm.droid.livetv.btvapk
PROPS

# The native library's stand-in, for the tests' JVM (java.library.path = target/native).
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libvivotv.so" "$base/stubs/native/vivotv.c"
