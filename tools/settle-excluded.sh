#!/usr/bin/env bash
# Dev-time: compiles, adds every first-commit file that fails to build-excluded.txt, and repeats until
# the build compiles. To bring files in, take them off the list first, then run this.
set -uo pipefail
cd "$(dirname "$0")/.."
while true; do
  rm -rf target/classes   # no stale class may stand in for a file that no longer compiles
  mvn -B -ntp compile > target/settle.log 2>&1 && { echo "compiles"; exit 0; }
  new=$(python3 tools/compile-errors.py --files < target/settle.log | grep '^src/main/java/')
  if [ -z "$new" ]; then
    python3 tools/compile-errors.py < target/settle.log | tail -40; grep '^\[ERROR\]' target/settle.log | head -20
    echo "fails outside the first commit's files"; exit 1
  fi
  echo "excluding $(echo "$new" | wc -l) more"
  { grep -v '^\s*\(#\|$\)' build-excluded.txt; echo "$new"; } | sort -u > target/excluded.new
  { echo "# First-commit files not yet in the build (see README); shrink as files come in."; cat target/excluded.new; } > build-excluded.txt
done
