#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: their classes go into target/classes, their
# resources join the app's own in one aapt run, which writes R for the app and for each library.
set -e
cd "$(dirname "$0")"
rm -rf target/aar-x target/gen && mkdir -p target/aar-x target/gen target/classes
res=() packages=()
for aar in target/aar/*.aar; do
    dir=target/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
    fi
done
aapt p -f -m --auto-add-overlay -J target/gen -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
