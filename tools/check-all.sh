#!/usr/bin/env bash
# Compiles the whole source tree (not only build-sources.txt) in a build folder of its own and lists the
# compiler's errors. Usage: tools/check-all.sh NAME [path-regex]
#   NAME keeps parallel runs apart (build folder target-check-NAME, errors in target-check-NAME.errors, one
#   per line with javac's symbol/location joined on); path-regex keeps the errors of matching files only.
#   MISSING=1 also lists the missing symbols, most wanted first.
set -uo pipefail
cd "$(dirname "$0")/.."
name=${1:?name}; filter=${2:-.}
out=target-check-$name
mvn -B -q -o compile -DbuildDir="$PWD/$out" -Dstage=all > "$out.log" 2>&1 \
  || grep -q 'offline mode' "$out.log" && mvn -B -q compile -DbuildDir="$PWD/$out" -Dstage=all > "$out.log" 2>&1
awk '/^\[ERROR\] .*\.(java|kt)/ { if (cur) print cur; cur=$0; next }
     /^  (symbol|location|required|found|reason)/ && cur { sub(/^ +/, ""); cur=cur " | " $0; next }
     { if (cur) print cur; cur="" } END { if (cur) print cur }' "$out.log" \
  | sed 's#^\[ERROR\] ##; s#^.*/staged-src/##; s#^.*/stubs/java/#stubs/java/#' | grep -E "^[^:]*($filter)" | sort -u > "$out.errors"
if grep -q "^src/main/res.*error\|^.*AndroidManifest.xml.*error\|: error: Resource\|ERROR: " "$out.log"; then echo "aapt failed (resources):"; grep -E "error|ERROR:" "$out.log" | grep -v "\.java\|\.kt" | head -20; fi
echo "$(wc -l < "$out.errors") errors in $out.errors; files with most errors:"
cut -d: -f1 "$out.errors" | sort | uniq -c | sort -rn | head -"${TOP:-30}"
if [ -n "${MISSING:-}" ]; then
  echo "missing symbols:"; grep -o 'symbol: *[a-z]* [^|]*' "$out.errors" | sed 's/ *$//' | sort | uniq -c | sort -rn | head -"${TOP:-60}"
fi
