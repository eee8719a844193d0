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
# the analytics collector's stand-in (port 443), with the TLS certificate that the build made for the run
java stubs/analytics-collector/AnalyticsCollector.java 443 target/analytics-collector.p12 > target/analytics-collector.log 2>&1 &
COLLECTOR=$!
trap 'kill $SERVER $COLLECTOR' EXIT
for i in $(seq 50); do (echo > /dev/tcp/127.0.0.1/443) 2> /dev/null && break; sleep 0.3; done
# the app's JVM finds the API host (api_host) and the analytics collector on this machine through tools/hosts,
# and trusts the collector's certificate
MAVEN_OPTS="${MAVEN_OPTS:-} -Djdk.net.hosts.file=tools/hosts -Djavax.net.ssl.trustStore=target/analytics-collector.p12 -Djavax.net.ssl.trustStorePassword=changeit" mvn -B -ntp -q -o exec:java -Dexec.args="$*"
