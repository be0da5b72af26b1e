#!/usr/bin/env bash
# Unpacks the AARs, links the resources with aapt into R classes and the resource apk that
# Robolectric reads, and lays the sources to compile (src/main/java and stubs/) into target/src.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/src
mkdir -p $T/aar $T/src $T/classes $T/test-classes
packages=()
res_args=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  fresh=
  if [ ! -d "$dir" ]; then
    fresh=1
    unzip -qo "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && [ ! -f "$T/classes/.$name" ] && unzip -qo "$dir/classes.jar" -d $T/classes && touch "$T/classes/.$name"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -n "$fresh" ] && {
    # aapt v1 reads resources written for aapt2 after these fixes
    find "$dir/res" -name '*.xml' -print0 | xargs -0 sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+)</dimen>#<item name="\1" type="dimen" format="float">\2</item>#g'
    find "$dir/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    }
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/src --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $T/app-res.apk
cp -r src/main/java/. $T/src/
cp -r stubs/java/. $T/src/
exit 0
