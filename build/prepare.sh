#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied into target/aars, puts their
# classes into the class output, and runs Debian's aapt over the app's and the libraries' res to
# make R (target/generated-sources/r) and the resources file Robolectric reads (target/resources.ap_).
set -euo pipefail
T=target; A=$T/aars; X=$A/x; R=$T/generated-sources/r
rm -rf "$X" "$R"; mkdir -p "$X" "$R" $T/classes $T/test-classes
pkgs=(); res=(); remap=()
for aar in $A/main/*.aar $A/test/*.aar; do
    d=$X/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    out=$T/classes; [[ $aar == $A/test/* ]] && out=$T/test-classes
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] || continue
        # only jars that refer to the support library without holding its classes
        if [ "$(unzip -p "$jar" | grep -ac 'android/support/')" != 0 ] && ! unzip -Z1 "$jar" | grep -q '^android/support/'; then
            remap+=("$jar"); continue
        fi
        unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    done
    if [[ $aar == $A/main/* ]]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
            # aapt v1 reads AAPT2-era files only after these three fixes
            find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
            find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' \) -exec sed -i 's#"@id/#"@+id/#g' {} +
            res+=(-S "$d/res")
        fi
    fi
done
cp=$(ls $A/asm/*.jar | tr '\n' ':')
for jar in "${remap[@]}"; do
    java -cp "$cp" build/Remap.java "$jar" "$jar.remapped"
    unzip -qo "$jar.remapped" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$R" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
