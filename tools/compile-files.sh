#!/bin/bash
# Compiles some source files against the build (target/classpath.txt, target/classes and the aapt R
# classes), without Maven: kotlinc over the .kt and .java files (as the build's module, so its internal members
# are visible), then javac over the .java files.
# For trying files before they join the build.  Needs one `mvn compile` first (for classpath.txt).
# usage: tools/compile-files.sh OUTDIR FILE...     (FILE may be @list, a file of paths one a line)
set -e
cd "$(dirname "$0")/.."
out=$(realpath -m "$1"); shift
files=()
for f in "$@"; do
  if [[ $f == @* ]]; then mapfile -t more < "${f#@}"; files+=("${more[@]}"); else files+=("$f"); fi
done
M2=${M2_REPO:-$HOME/.m2/repository}
K=2.3.21
kc="$M2/org/jetbrains/kotlin/kotlin-compiler-embeddable/$K/kotlin-compiler-embeddable-$K.jar"
for a in kotlin-stdlib kotlin-script-runtime kotlin-daemon-embeddable; do kc="$kc:$M2/org/jetbrains/kotlin/$a/$K/$a-$K.jar"; done
kc="$kc:$(ls $M2/org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar | head -1)"
kc="$kc:$(ls $M2/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | head -1)"
kc="$kc:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar"
kc="$kc:$(ls $M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar | head -1)"
cp="$(cat target/classpath.txt):target/classes:$out"
rsrc=target/generated-sources/aapt
mkdir -p "$out"
kt=(); jv=()
for f in "${files[@]}"; do [[ -z $f ]] && continue; [[ $f == *.kt ]] && kt+=("$f"); [[ $f == *.java ]] && jv+=("$f"); done
if (( ${#kt[@]} )); then
  java -Xmx4g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -module-name groceries -Xfriend-paths=target/classes \
    -Xnullability-annotations=@android.annotation:warn \
    -Xplugin=target/tools/compose-compiler.jar -Xplugin=target/tools/parcelize-compiler.jar -Xplugin=target/tools/serialization-compiler.jar \
    -cp "$cp" -d "$out" "${kt[@]}" "${jv[@]}" "$rsrc"
fi
if (( ${#jv[@]} )); then
  javac -nowarn -Xprefer:source -proc:none -encoding UTF-8 --release 17 -cp "$cp" -d "$out" -sourcepath "$rsrc" "${jv[@]}" 2>&1 | grep -v "^Note:" || true
fi
