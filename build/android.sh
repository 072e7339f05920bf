#!/usr/bin/env bash
# Android parts of the build, run by pom.xml before compiling:
# 1. unpacks each AAR that Maven copied to target/aar-files (classes.jar, libs, res, manifest) into
#    target/aar/NAME and puts its classes in target/classes, where javac, kotlinc and the tests see them;
# 2. makes the R classes (com.zy.tianwo.chat.R, com.galderen.chat.R and each library package's R) and
#    the resource package that Robolectric reads, from src/main/res and the AARs' res, with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
aar=target/aar
classes=$PWD/target/classes
mkdir -p "$aar" "$classes"
for file in target/aar-files/*.aar; do
  dir="$aar/$(basename "$file" .aar)"
  [ -d "$dir" ] && [ "$dir" -nt "$file" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$OLDPWD/$file")
  # what this aapt does not read: <id> tags, a format given to an android: attribute, an id used before it is made
  find "$dir" -path '*/res/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$classes" && jar xf "$OLDPWD/$jar" && rm -rf META-INF)
  done
done

gen=target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
args=(-S src/main/res)
# the R classes that the code reads beside the app's own and the AARs'
pkgs=com.galderen.chat:com.netease.nimlib:com.luck.picture.lib
for dir in "$aar"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$pkgs" \
  -F target/resources.ap_
