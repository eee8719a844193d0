#!/usr/bin/env python3
"""Reads a Maven compile log (stdin) and prints the compile errors grouped by source file, with counts.
  --files  prints only the failing first-commit files, as src/main/java/... paths"""
import collections, os, re, sys

KT = re.compile(r"^\[ERROR\] file://\S*?/build-src/(\S+?\.kt):(\d+):\d+ (.*)")
JAVA = re.compile(r"^\[ERROR\] \S*?/build-src/(\S+?\.java):\[(\d+),\d+\] (.*)")
errors = collections.OrderedDict()
for line in sys.stdin:
    m = KT.match(line) or JAVA.match(line)
    if m:
        errors.setdefault(m.group(1), []).append("%s: %s" % (m.group(2), m.group(3).strip()))


def origin(rel):
    for root in ("src/main/java", "stubs"):
        if os.path.exists(os.path.join(root, rel)):
            return os.path.join(root, rel)
    return "target/generated-sources/aapt/" + rel


if "--files" in sys.argv:
    for rel in errors:
        print(origin(rel))
    sys.exit(0)
areas = collections.Counter()
for rel, errs in sorted(errors.items()):
    print("%s (%d)" % (origin(rel), len(errs)))
    for e in errs:
        print("    " + e)
    parts = rel.split("/")
    depth = 5 if rel.startswith("li/yapp/sdk/features") else 4 if rel.startswith("li/yapp/sdk/") else 2
    areas["/".join(parts[:min(depth, len(parts) - 1)]) or parts[0]] += 1
print("\nfiles with errors, by area:")
for area, n in sorted(areas.items()):
    print("%5d  %s" % (n, area))
print("%d errors in %d files" % (sum(len(e) for e in errors.values()), len(errors)))
