#!/usr/bin/env bash
# Unzips each AAR into target/aars/<name>/ (res/, AndroidManifest.xml, R.txt for aapt) and merges its
# classes.jar into target/classes, keeping META-INF/*.kotlin_module.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes aars
for f in aar-files/*.aar; do
  d=aars/$(basename "$f" .aar)
  rm -rf "$d" && mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qqo "$d/classes.jar" -d classes -x "META-INF/MANIFEST.MF" 2>/dev/null || [ $? -eq 11 ]; fi
done
exit 0
