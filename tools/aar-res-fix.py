#!/usr/bin/env python3
"""Rewrites unpacked AAR resources (target/aars/*/res) into the syntax that Debian's aapt (v1) reads:
`<id name=.../>` becomes `<item type="id" .../>`, and `format=` is dropped from the `android:*`
attributes that a declare-styleable re-declares, and a layout's forward `@id/x` becomes `@+id/x`. Run by tools/android-build.sh after a fresh unpack."""
import glob, re, sys

for res in sys.argv[1:]:
    for path in glob.glob(res + "/values*/*.xml"):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r"<id(\s+name=)", r'<item type="id"\1', text)
        new = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                     lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
    for path in glob.glob(res + "/layout*/*.xml"):
        text = open(path, encoding="utf-8").read()
        new = text.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
