#!/bin/bash
# Run by Maven (generate-sources): copies src/main/java into target/app-src, leaving out the files that
# build-excludes.txt lists (paths relative to src/main/java; '#' starts a comment). Both kotlinc and javac
# compile target/app-src, so a file kept out of the build stays in src/main/java untouched.
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/app-src && mkdir -p target/app-src
cp -r src/main/java/. target/app-src/
sed 's/#.*//; s/[[:space:]]*$//; /^$/d' build-excludes.txt | while read -r f; do rm -rf "target/app-src/$f"; done
