#!/usr/bin/env bash
# Build step run by Maven (compile, before javac): compiles the staged .kt files with the embeddable Kotlin
# compiler and the android-extensions plugin (kotlinx.android.synthetic), seeing the Java sources beside them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$base/target}
stage=${2:-list}
kt=$(find "$target/staged-src" -name '*.kt')
[ -z "$kt" ] && exit 0
cp="$target/classes:$(cat "$target/classpath.txt")"
set +e
java -cp "$(ls "$target"/kotlinc/*.jar | grep -v android-extensions | tr '\n' ':')" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -nowarn -Xskip-metadata-version-check -jvm-target 1.8 -Xnullability-annotations=@android.annotation:warn -no-stdlib -no-reflect -d "$target/kotlin-classes" -classpath "$cp" \
  -Xplugin="$target/kotlinc/kotlin-android-extensions.jar" \
  -P plugin:org.jetbrains.kotlin.android:package=com.elbevio.america.activity \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$base/src/main/res" \
  $kt "$target/staged-src" "$base/stubs/java" "$target/generated-sources/r" 2>&1 | sed 's/^\(.*: error: \)/[ERROR] \1/'
status=${PIPESTATUS[0]}
# kotlinc leaves its own output folder off its class path, so it writes apart; javac then sees target/classes.
[ -d "$target/kotlin-classes" ] && cp -r "$target/kotlin-classes/." "$target/classes/"
# A whole-tree check (tools/check-all.sh) goes on to javac to list its errors too.
[ "$stage" = all ] || exit "$status"
