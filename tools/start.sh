#!/usr/bin/env bash
# Starts the content-server stand-in on this machine (port 80, where the app's api_host resource points)
# and the app under Robolectric from its launcher activity. Steps (see src/test/java/li/yapp/sdk/AppLauncher.kt)
# come from the arguments, split at ';', or else are read from standard input:
#   bash tools/start.sh 'signin a@example.com secret1; texts; shot home; tap Coupons; shot coupons'
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
java stubs/content-server/ContentServer.java 80 > target/content-server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER' EXIT
for i in $(seq 50); do curl -sf http://127.0.0.1/api/tabbar > /dev/null && break; sleep 0.3; done
mvn -B -ntp -q test-compile exec:help > /dev/null
# the app's JVM finds the API host (api_host) on this machine through tools/hosts
MAVEN_OPTS="${MAVEN_OPTS:-} -Djdk.net.hosts.file=tools/hosts" mvn -B -ntp -q -o exec:java -Dexec.args="$*"
