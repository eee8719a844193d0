#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, puts their classes on the class paths,
# makes R with Debian's aapt, and lays out target/build-src, the sources that the compilers build
# (src/main/java less the files listed in $1, plus stubs/ and the generated R).
set -euo pipefail
cd "$(dirname "$0")/.."
excluded=${1:-build-excluded.txt}
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/aapt

# 1. AARs: unpack each once; classes.jar and libs/*.jar go into target/classes (test-only ones into
#    target/test-classes), which every Maven class path holds.
unpack() { # $1 aar file, $2 classes dir
  local name dir; name=$(basename "$1" .aar); dir=$T/aars/$name
  if [ ! -f "$dir/.stamp" ] || [ "$1" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"; touch "$dir/.stamp"; fresh=1
  fi
  # the stamp in the classes dir brings the classes back after a clean of target/classes
  [ -f "$2/.aars/$name" ] && [ "$2/.aars/$name" -nt "$dir/.stamp" ] && return 0
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  mkdir -p "$2/.aars"; touch "$2/.aars/$name"
}
fresh=0
for f in $T/aar-files/*.aar; do unpack "$f" $T/classes; done
for f in $T/aar-files-test/*.aar; do [ -f "$f" ] && unpack "$f" $T/test-classes; done

[ $fresh = 1 ] && python3 tools/aar-res-fix.py $T/aars/*/res

# 2. The app's manifest merged with the AARs' (their application children), as a device build does, and
#    resources: the app's res first (aapt gives the first -S the highest priority), then the AARs',
#    dependents first.
resdirs=(-S src/main/res); libs=()
while read -r name; do
  [ -d "$T/aars/$name/res" ] && resdirs+=(-S "$T/aars/$name/res")
  [ -f "$T/aars/$name/AndroidManifest.xml" ] && libs+=("$T/aars/$name/AndroidManifest.xml")
done < android-aars.order
python3 tools/manifest-merge.py li.yapp.sdk $T/AndroidManifest.xml src/main/AndroidManifest.xml "${libs[@]}"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
stamp=$T/resources.ap_
if [ $fresh = 1 ] || [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml src/main/assets android-aars.order -newer $stamp 2>/dev/null | head -1)" ]; then
  rm -rf $T/generated-sources/aapt; mkdir -p $T/generated-sources/aapt
  aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/AndroidManifest.xml "${resdirs[@]}" "${assets[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/aapt -F $stamp
  R=$T/generated-sources/aapt/li/yapp/sdk/R.java
  # nested classes non-final, so that each library's R can extend them (JVMS 5.4.3.2 finds the fields)
  sed -i 's/public static final class/public static class/' "$R"
  types=$(grep -o 'public static class [a-z_]*' "$R" | awk '{print $4}')
  for name in $(cat android-aars.order); do
    man=$T/aars/$name/AndroidManifest.xml; txt=$T/aars/$name/R.txt
    [ -s "$txt" ] && [ -f "$man" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$man" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != li.yapp.sdk ] || continue
    out=$T/generated-sources/aapt/${pkg//.//}/R.java
    [ -f "$out" ] && continue
    mkdir -p "$(dirname "$out")"
    { echo "package $pkg;"; echo "public final class R {"
      for t in $types; do echo "  public static class $t extends li.yapp.sdk.R.$t {}"; done
      echo "}"; } > "$out"
  done
fi

# 3. Robolectric reads the (merged) manifest and resource package from test_config.properties.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$stamp
android_custom_package=li.yapp.sdk
PROPS

# 4. The sources the compilers build, as hard links (so edits in src/main/java are seen at once).
rm -rf $T/build-src; mkdir -p $T/build-src
cp -al src/main/java/. $T/build-src/
# stubs/ holds the library stand-ins (package folders) and, in stubs/content-server and stubs/analytics-collector,
# the content server's and the analytics collector's stand-ins, which are programs of their own and not part of the app
for d in stubs/*/; do
  if [ -d "$d" ] && [ "$d" != stubs/content-server/ ] && [ "$d" != stubs/analytics-collector/ ]; then cp -al "$d" $T/build-src/; fi
done
cp -al $T/generated-sources/aapt/. $T/build-src/
if [ "$excluded" != none ]; then
  { grep -hv '^\s*\(#\|$\)' "$excluded" build-left-out.txt || true; } | sed 's#^src/main/java/##' \
    | (cd $T/build-src && xargs -r -d '\n' rm -f --)
fi

# 5. The TLS certificate of the analytics collector's stand-in (stubs/analytics-collector), made for the run under
#    the collector's name; the JVMs of the tests and of the start trust it (javax.net.ssl.trustStore).
rm -f $T/analytics-collector.p12
keytool -genkeypair -alias collector -keyalg RSA -validity 2 -dname CN=pfdev-beppu-input.vendor.example \
  -ext SAN=dns:pfdev-beppu-input.vendor.example -storetype PKCS12 -keystore $T/analytics-collector.p12 -storepass changeit 2> /dev/null
