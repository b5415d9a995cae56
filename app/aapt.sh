#!/usr/bin/env bash
# Makes R.java for the app and for every AAR package that has resources, and the resource package
# (target/resources.ap_) that Robolectric reads, from src/main/res and each AAR's res/.
set -e
cd "$(dirname "$0")"
aars=../android-libs/target/aars
out=target/generated-sources/r
rm -rf "$out" && mkdir -p "$out"
res=() pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
