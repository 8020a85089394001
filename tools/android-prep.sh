#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin (initialize) has copied the AAR dependencies to target/aar-files/{main,test}
# and kotlin-android-extensions.jar to target/kotlin-plugins/.
#   0. lay out the sources to compile in target/staged-src: src/main/java and the stand-ins in stubs/*/
#      (not stubs/server, which the tests use), less the paths that the exclusion list names;
#   1. unzip every AAR to target/aars/{main,test}/<name>/ and merge its classes.jar (+ libs/*.jar) into
#      target/classes (compile AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor);
#      a classes.jar still built against the old support library (dagger-android-support 2.16) is first
#      rewritten to AndroidX names ("jetified") with tools/Relocate.java;
#   2. un-shade kotlin-android-extensions.jar (built for kotlin-compiler-embeddable) so that it loads
#      into kotlin-maven-plugin's compiler (kotlin-compiler, not embeddable);
#   3. aapt (v1): R.java for the app package and for every AAR package that has resources,
#      and target/resources.ap_ (compiled resources + manifest) for Robolectric;
#   4. target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Usage: android-prep.sh <basedir> <build-dir> <app-package> <framework-res.apk> <exclusion list>
set -euo pipefail
BASE=$1 T=$2 PKG=$3 FW=$4 EXCLUDE=$5
AAPT=${AAPT:-aapt}
RELOCATE=(java "$BASE/tools/Relocate.java")
cd "$BASE"

# ---- sources: one path per line in the exclusion list (relative to src/main/java; # starts a comment) ----
staged="$T/staged-src"
rm -rf "$staged"; mkdir -p "$staged"
excl=$(mktemp); trap 'rm -f "$excl"' EXIT
[ -f "$EXCLUDE" ] && sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$EXCLUDE" > "$excl"
tar -C src/main/java -cf - --anchored --exclude-from="$excl" $(ls src/main/java) | tar -C "$staged" -xf -
for dir in stubs/*/; do
  [ -d "$dir" ] && [ "$dir" != stubs/server/ ] && cp -r "$dir". "$staged"/
done
find "$staged" -type f ! -name '*.kt' ! -name '*.java' -delete

# support library -> AndroidX, for what the old AARs in use reference (extend when adding such AARs)
JETIFY=(
  android/support/annotation/=androidx/annotation/
  android/support/v4/app/FragmentActivity=androidx/fragment/app/FragmentActivity
  android/support/v4/app/DialogFragment=androidx/fragment/app/DialogFragment
  android/support/v4/app/Fragment=androidx/fragment/app/Fragment
  android/support/v7/app/AppCompatActivity=androidx/appcompat/app/AppCompatActivity
  android/support/v7/app/AppCompatDialogFragment=androidx/appcompat/app/AppCompatDialogFragment
)

explode() {             # $1 = dir of .aar files, $2 = where to unzip them, $3 = class output dir
  local aar dir jar
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$2/$(basename "$aar" .aar)
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      if grep -aqE "$(IFS='|'; echo "${JETIFY[*]%%=*}")" <(unzip -p "$jar"); then
        "${RELOCATE[@]}" "$jar" "$jar" "${JETIFY[@]}"
      fi
      unzip -qo "$jar" -d "$3"
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"      # the libraries' manifests are not ours
}
explode "$T/aar-files/main" "$T/aars/main" "$T/classes"
explode "$T/aar-files/test" "$T/aars/test" "$T/test-classes"

# ---- kotlin-android-extensions for the non-embeddable compiler ----
kp="$T/kotlin-plugins"
if [ "$kp/kotlin-android-extensions.jar" -nt "$kp/android-extensions-compiler.jar" ]; then
  "${RELOCATE[@]}" "$kp/kotlin-android-extensions.jar" "$kp/android-extensions-compiler.jar" \
    org/jetbrains/kotlin/com/intellij/=com/intellij/
fi

# ---- aapt: R.java + resources.ap_ ----
res=(-S src/main/res)                  # the app's resources first: they win over the libraries'
pkgs=()
for dir in "$T"/aars/main/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then         # the library reads its own R class: generate it too
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
gen="$T/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$FW" \
  -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}" | tr ':' '\n' | sort -u | paste -sd:)" \
  -F "$T/resources.ap_"

# ---- Robolectric: binary resources + manifest, the way AGP hands them over ----
cfg="$T/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
CFG
