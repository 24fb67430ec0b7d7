#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (classes onto the class path) and
# target/aar-test (onto the test class path), then makes the R classes (the app's and each
# library's package) and the resource apk that Robolectric reads, with Debian's aapt.
# Takes framework-res.apk's path.
set -e
cd "$(dirname "$0")/.."
libraries=()
packages=()
for aar in target/aar/*.aar target/aar-test/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
  case "$aar" in
    target/aar-test/*) classes=target/test-classes ;;
    *) classes=target/classes ;;
  esac
  mkdir -p "$classes"
  if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "../../$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then libraries+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libraries[@]}" \
  -I "$1" -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
