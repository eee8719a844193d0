#!/usr/bin/env bash
# The full compile: builds every file of the first commit (the not-yet list ignored) and prints the
# errors grouped by file, with counts. Kotlin runs first; where it fails, javac still runs over every Java
# file against the classes of the last normal build, which this script makes first.
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
mvn -B -ntp -q compile > target/normal-compile.log 2>&1 || echo "note: the normal build fails (target/normal-compile.log)"
mvn -B -ntp compile -Dbuild.excluded=none > target/full-compile.log 2>&1
if grep -q 'kotlin-maven-plugin.*compile (compile)' target/full-compile.log; then
  mvn -B -ntp compiler:compile@java-compile > target/full-compile-java.log 2>&1
else
  : > target/full-compile-java.log
fi
cat target/full-compile.log target/full-compile-java.log | python3 tools/compile-errors.py
