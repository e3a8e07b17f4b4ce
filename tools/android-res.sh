#!/usr/bin/env bash
# Android resources + AAR classes for a plain Maven build. Called by maven-antrun-plugin in phase
# generate-sources, after maven-dependency-plugin copied every AAR (all scopes) to target/aars/.
#   1. unzips each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes,
#      so the classes are on Maven's compile and test class paths
#   2. copies app res and each AAR's res/ under target/, rewriting aapt2-only syntax for aapt v1
#   3. runs Debian's aapt (v1, Android 10) against framework-res.apk (API 29):
#        R.java for the app package and every library package -> target/generated-sources/r
#        compiled resources + binary manifest                   -> target/resources.ap_
# usage: android-res.sh BASEDIR TARGETDIR APP_PACKAGE
set -euo pipefail
base=$1; t=$2; app_pkg=$3
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install -y android-framework-res" >&2; exit 1; }
gen=$t/generated-sources/r; ares=$t/aar-res; appres=$t/app-res
rm -rf "$gen" "$ares" "$appres" "$t/aar"; mkdir -p "$gen" "$ares" "$t/classes" "$t/aar"

normalize() {  # $1 = a res/ directory (a copy under target/)
  # -v30 and newer qualifiers may name framework resources newer than API 29 (@android:color/system_*)
  find "$1" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  find "$1" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e '/%[0-9]+\$/!s#<string name="([^"]*)">([^<]*%[a-z][^<]*%[a-z][^<]*)</string>#<string name="\1" formatted="false">\2</string>#g' {} +
  # (rule 7: aapt v1 rejects 2+ non-positional %s in one string; aapt2 only warns)
  # aapt v1 wants an id to exist before "@id/x" is read: make every reference create it
  find "$1" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  # aapt v1 has no "navigation" type: graphs become xml resources (R.navigation is aliased below)
  for nd in "$1"/navigation*; do
    [ -d "$nd" ] || continue
    xd="$1/xml${nd##*/navigation}"; mkdir -p "$xd"; mv "$nd"/* "$xd"/; rmdir "$nd"
  done
  find "$1" -name '*.xml' -exec sed -i -e 's#@navigation/#@xml/#g' {} +
}

S=(); P=()
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar/$n
  unzip -q -o "$a" -d "$d" 2>/dev/null
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$ares/$n"; normalize "$ares/$n"
  S+=(-S "$ares/$n")
  P+=("$(grep -o -m1 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
rm -rf "$t/classes/module-info.class" "$t/classes/META-INF/versions"

cp -r "$base/src/main/res" "$appres"
navs=$(cd "$appres" && { ls navigation*/*.xml 2>/dev/null || true; } | xargs -rn1 basename | sed 's/\.xml$//' | sort -u)
normalize "$appres"

# R classes only for library packages whose compiled code reads an R class (aapt v1 writes the whole
# resource table into each one)
used=$(for j in "$t"/aar/*/classes.jar; do unzip -p "$j" '*.class' 2>/dev/null | grep -a -o -E '([A-Za-z0-9_]+/)+R\$[a-z]+' || true; done | sed 's#/R\$.*##' | tr / . | sort -u)
extra=$(comm -12 <(printf '%s\n' "${P[@]}" | sort -u) <(echo "$used") | grep -v "^$app_pkg\$" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$appres" "${S[@]}" \
  -I "$fw" -J "$gen" -F "$t/resources.ap_" --extra-packages "$extra"

if [ -n "$navs" ]; then   # R.navigation.<graph> -> the same id as R.xml.<graph>
  rj="$gen/${app_pkg//.//}/R.java"
  { echo "    public static final class navigation {"
    for g in $navs; do echo "        public static final int $g = xml.$g;"; done
    echo "    }"; echo "}"; } > "$rj.tail"
  sed -i '$ d' "$rj"; cat "$rj.tail" >> "$rj"; rm "$rj.tail"
fi
echo "android-res: $(( ${#S[@]} / 2 )) library res dirs; R for $app_pkg + $(echo "$extra" | tr ':' '\n' | wc -l) library packages"
