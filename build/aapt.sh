#!/usr/bin/env bash
# Run by the pom in generate-sources. The AARs that maven-dependency-plugin copied to target/aarf (and, for tests,
# target/aarf-test) are unzipped: their classes go to target/classes (test-only ones to target/test-classes), their
# res is fixed for Debian's aapt (API 29 framework) and compiled with the app's res into R and target/res.ap_.
# Robolectric finds the app through target/test-classes/com/android/tools/test_config.properties.
set -e
T=target
rm -rf $T/aar $T/aar-res $T/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar $T/aar-res $T/generated-sources/r
unpack() { # aar, classes dir
  local d=$T/aar/$(basename "$1" .aar); mkdir -p "$d"; unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
  true
}
for f in $T/aarf/*.aar; do unpack "$f" $T/classes; done
java build/Jetify.java $T/classes/com/alibaba/android/vlayout # built on the support library
for f in $T/aarf-test/*.aar; do [ -f "$T/aarf/$(basename "$f")" ] || unpack "$f" $T/test-classes; done
S=""; P=""
for f in $T/aarf/*.aar; do
  d=$T/aar/$(basename "$f" .aar); n=$(basename "$d")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$T/aar-res/$n"; S="$S -S $T/aar-res/$n"
  P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
find $T/aar-res -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "${P#:}" -F $T/res.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/res.ap_
android_custom_package=net.duohuo.magapp.dzrw
PROPS
