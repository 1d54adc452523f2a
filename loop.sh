#!/bin/bash
# Run from the root of your worktree. Builds (offline) and moves every file that fails onto not-yet-built.txt,
# again and again until the build compiles. Use it after taking files off the list, to put back what still fails
# (including files that fail only because something they use is still on the list).
root=$(git rev-parse --show-toplevel)
cd "$root"
for i in $(seq 1 40); do
  mvn -B -q -o compile > loop.log 2>&1; rc=$?
  grep -oE "$root/target/built-src/[^:]+\.(kt|java)" loop.log | sed "s#$root/target/built-src/##" | sort -u > loop-fail.txt
  n=$(wc -l < loop-fail.txt)
  echo "iter $i rc=$rc failing=$n"; [ $n -gt 0 ] && sed 's/^/  out: /' loop-fail.txt | head -50
  [ $rc -eq 0 ] && break
  [ $n -eq 0 ] && { echo "build failed without a file to blame:"; grep ERROR loop.log | head -30; break; }
  cat loop-fail.txt >> not-yet-built.txt; sort -u -o not-yet-built.txt not-yet-built.txt
done
rm -f loop-fail.txt
