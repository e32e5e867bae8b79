#!/bin/sh
# Makes R for the app and every AAR with resources, and the resource APK, with Debian's aapt.
# Usage: aapt.sh <build dir> [<R source dir>]
t=$1; out=${2:-$t/generated-sources/r}
res=''; pk=''
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  [ -s "$d/R.txt" ] && pk="$pk:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
mkdir -p "$out"
exec aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F "$t/app.ap_" --extra-packages "${pk#:}"
