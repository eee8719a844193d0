#!/usr/bin/env python3
"""Merges the libraries' manifests into the app's, as a device build's manifest merger does for the
application's children: manifest-merge.py <package> <out> <app manifest> <library manifests...> (highest
priority first). An element (its tag and android:name) that a higher manifest holds takes the attributes it
lacks and the children (merged alike) of the lower ones; one marked tools:node="remove" stays out with them;
${applicationId} is the package. Run by tools/android-build.sh; Robolectric reads the result."""
import sys
import xml.etree.ElementTree as ET

A, T = "{http://schemas.android.com/apk/res/android}", "{http://schemas.android.com/tools}"
ET.register_namespace("android", A[1:-1])
package, out, paths = sys.argv[1], sys.argv[2], sys.argv[3:]


def merge(into, lower):
    for child in lower:
        same = next((c for c in into if child.get(A + "name") and (c.tag, c.get(A + "name")) == (child.tag, child.get(A + "name"))), None)
        if same is None:
            into.append(child)
        elif same.get(T + "node") != "remove":
            for k, v in child.attrib.items():
                same.attrib.setdefault(k, v)
            merge(same, child)


def strip(e):
    for c in list(e):
        if c.get(T + "node") == "remove":
            e.remove(c)
        else:
            strip(c)
    for k in [k for k in e.attrib if k.startswith(T)]:
        del e.attrib[k]


app = ET.fromstring(open(paths[0], encoding="utf-8").read().replace("${applicationId}", package))
for path in paths[1:]:
    lib = ET.fromstring(open(path, encoding="utf-8").read().replace("${applicationId}", package)).find("application")
    if lib is not None:
        merge(app.find("application"), lib)
strip(app)
ET.ElementTree(app).write(out, encoding="utf-8", xml_declaration=True)
