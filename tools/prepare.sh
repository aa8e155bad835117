#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, stages the sources named in
# build-sources.txt, and compiles the resources with aapt into R classes and target/resources.ap_.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$base/target}
stage=${2:-list}   # "all" stages every source, to see what the whole tree still lacks
cd "$base"

# 1. AARs: each into target/aar/<name>/, its classes.jar into target/classes.
mkdir -p "$target/classes"
res_dirs=() packages=()
for a in "$target"/aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes" 
    touch "$d"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_dirs+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# 2. Sources: build-sources.txt names files and folders under src/main/java (a folder takes all
#    below it); a line starting with ! leaves a file or folder out again; # starts a comment.
staged="$target/staged-src"
rm -rf "$staged"; mkdir -p "$staged"
list=$(mktemp)
while read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -z "$line" ] && continue
  if [ "${line:0:1}" = "!" ]; then
    awk -v p="${line:1}" '$0 != p && index($0, p "/") != 1' "$list" > "$list.tmp"; mv "$list.tmp" "$list"
  else
    (cd src/main/java && find "$line" -type f \( -name '*.java' -o -name '*.kt' \)) >> "$list"
  fi
done < build-sources.txt
[ "$stage" = all ] && (cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') > "$list"
sort -u "$list" > "$list.sorted"; tar -C src/main/java -cf - -T "$list.sorted" | tar -C "$staged" -xf -; rm -f "$list.sorted"
rm -f "$list"

# 3. Resources: R for the app package and the library modules that share its resources.
extra="com.garrora.xes.app.resource:com.garrora.xes.app.message:com.garrora.xes.app.player:com.garrora.xes.app.picker"
for p in "${packages[@]}"; do extra="$extra:$p"; done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
# The checked-in R classes of these packages keep their own ids (pinned in res/values/public.xml).
for p in com/garrora/xes/app/common com/garrora/xes/app/net com/garrora/xes/app/usercenter com/pay/xes; do
  rm -f "$target/generated-sources/r/$p/R.java"
done
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$target/resources.ap_" "$base/src/main/AndroidManifest.xml" \
  > "$target/test-classes/com/android/tools/test_config.properties"
