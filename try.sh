#!/bin/bash
# Run from the root of your worktree.  try.sh 'EGREP' [N]
# Builds (offline) with the list entries matching EGREP taken off not-yet-built.txt (the list file is restored
# afterwards) and prints the first N distinct Kotlin/javac errors. rc=0 means everything compiled.
root=$(git rev-parse --show-toplevel)
cd "$root"
cp not-yet-built.txt target-list.bak
grep -vE "$1" target-list.bak > not-yet-built.txt
mvn -B -q -o compile > try.log 2>&1; rc=$?
cp target-list.bak not-yet-built.txt; rm -f target-list.bak
echo "rc=$rc"
grep -E '^\[ERROR\] /' try.log | sed "s#$root/target/built-src/##" | grep -E '(: \(|:\[[0-9]+,[0-9]+\])' | awk '!seen[$0]++' | head -${2:-200}
grep -E '^\[ERROR\] ' try.log | grep -v "$root" | grep -vE 'Re-run|-> \[Help|^\[ERROR\] *$|For more information|Help 1|full stack|Failed to execute goal' | head -5
