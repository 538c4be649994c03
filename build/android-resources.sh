#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class paths and makes R and the resources apk with aapt.
# Arguments: the project folder, the build folder (target), aapt's -I (framework-res.apk).
set -euo pipefail
base=$1; target=$2; framework=$3
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

compile_aars=$(tr ':' '\n' < "$target/aar-compile.txt" | sed '/^$/d')
test_aars=$(tr ':' '\n' < "$target/aar-test.txt" | sed '/^$/d')

# Unpacks one AAR into target/aar/<name>, and its jars into the given classes folder.
unpack() {
  local aar=$1 classes=$2 dir
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$classes" && jar xf "$j"); fi
  done
}

res_args=()
packages=()
for aar in $compile_aars; do
  unpack "$aar" "$target/classes"
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in $test_aars; do
  echo "$compile_aars" | grep -qxF "$aar" || unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
