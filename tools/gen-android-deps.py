#!/usr/bin/env python3
"""Dev-time tool (not run by the build): flattens the library closure for pom.xml.

usage: MAVEN_REPO_URL=<remote repository base> tools/gen-android-deps.py android-deps.txt pom.xml

android-deps.txt holds top-level `group:artifact:version` lines; `g:a:v!` takes a module without its
dependencies, `!g:a` drops a module from the closure. Version conflicts are settled as Gradle does
("highest wins"), so the closure equals what an Android build would resolve. Every module is written
between the `<!-- BEGIN android-deps -->` / `<!-- END android-deps -->` markers of pom.xml with its real
type (aar or jar) and a `*:*` exclusion, and android-aars.order lists the AARs, dependents first (the
order of aapt's -S resource folders).
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = os.environ.get("MAVEN_REPO_URL", "").rstrip("/")
LOCAL = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"


def fetch_pom(g, a, v):
    rel = "%s/%s/%s/%s-%s.pom" % (g.replace(".", "/"), a, v, a, v)
    local = os.path.join(LOCAL, rel)
    if not os.path.exists(local):
        if not REPO:
            sys.exit("missing %s and MAVEN_REPO_URL is not set" % rel)
        try:
            data = urllib.request.urlopen("%s/%s" % (REPO, rel), timeout=30).read()
        except Exception as e:
            sys.exit("cannot fetch %s:%s:%s (%s)" % (g, a, v, e))
        os.makedirs(os.path.dirname(local), exist_ok=True)
        with open(local, "wb") as f:
            f.write(data)
    text = open(local, "rb").read().decode("utf-8", "replace")
    text = re.sub(r'\sxmlns="[^"]+"', "", text, count=1)
    return ET.fromstring(text.encode())


def t(el, name, default=None):
    x = el.find(name) if el is not None else None
    return x.text.strip() if x is not None and x.text else default


def vkey(v):
    out = []
    for p in re.split(r"[.\-]", v):
        out.append((0, int(p), "") if p.isdigit() else (-1, 0, p))
    return out


_models = {}


def model(g, a, v):
    """Effective properties, dependencyManagement and dependencies of g:a:v."""
    key = (g, a, v)
    if key in _models:
        return _models[key]
    root = fetch_pom(g, a, v)
    props, mgmt, deps = {}, {}, []
    parent = root.find("parent")
    if parent is not None:
        pg, pa, pv = t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version")
        pm = model(pg, pa, pv)
        props.update(pm["props"])
        mgmt.update(pm["mgmt"])
        deps.extend(pm["deps"])
        props["project.parent.version"] = props["parent.version"] = pv
    props["project.groupId"] = props["pom.groupId"] = g
    props["project.version"] = props["pom.version"] = v
    props["project.artifactId"] = a
    for p in (root.find("properties") or []):
        if isinstance(p.tag, str):
            props[p.tag] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da, dv = sub(t(d, "groupId")), sub(t(d, "artifactId")), sub(t(d, "version", ""))
        if t(d, "scope") == "import":
            mgmt.update(model(dg, da, dv)["mgmt"])
        else:
            mgmt[(dg, da)] = dv
    for d in root.findall("dependencies/dependency"):
        deps.append({"g": sub(t(d, "groupId")), "a": sub(t(d, "artifactId")),
                     "v": sub(t(d, "version", "")), "scope": t(d, "scope", "compile"),
                     "optional": t(d, "optional", "false") == "true", "type": t(d, "type", "jar")})
    for d in deps:
        if not d["v"]:
            d["v"] = mgmt.get((d["g"], d["a"]), "")
    packaging = t(root, "packaging", "jar")
    m = {"props": props, "mgmt": mgmt, "deps": deps, "packaging": packaging}
    _models[key] = m
    return m


def plain(v):
    v = v.strip()
    if v.startswith("[") or v.startswith("("):
        lo = v[1:].split(",")[0].rstrip("])")
        return lo
    return v


def main():
    spec, pom = sys.argv[1], sys.argv[2]
    top, notrans, drop = {}, set(), set()
    for line in open(spec):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("!"):
            drop.add(line[1:])
            continue
        nt = line.endswith("!")
        g, a, v = line.rstrip("!").split(":")
        top[(g, a)] = v
        if nt:
            notrans.add((g, a))
    versions = dict(top)
    while True:
        edges, want = {}, {}
        for (g, a), v in list(versions.items()):
            m = model(g, a, v)
            edges[(g, a)] = []
            if (g, a) in notrans:
                continue
            for d in m["deps"]:
                if d["scope"] not in ("compile", "runtime") or d["optional"] or not d["v"]:
                    continue
                k = (d["g"], d["a"])
                if "%s:%s" % k in drop:
                    continue
                edges[(g, a)].append(k)
                want.setdefault(k, []).append(plain(d["v"]))
            for k, cv in m["mgmt"].items():   # published constraints of the closure
                if k in versions and cv and "${" not in cv:
                    want.setdefault(k, []).append(plain(cv))
        changed = False
        for k, vs in want.items():
            if k in top:
                continue
            best = max(vs + ([versions[k]] if k in versions else []), key=vkey)
            if versions.get(k) != best:
                versions[k] = best
                changed = True
        if not changed:
            break
    kinds = {k: ("aar" if model(k[0], k[1], v)["packaging"] == "aar" else "jar") for k, v in versions.items()}
    # dependents first: a module comes before every module it depends on
    order, seen = [], set()

    def visit(k):
        if k in seen:
            return
        seen.add(k)
        for d in edges.get(k, []):
            if d in versions:
                visit(d)
        order.append(k)
    for k in sorted(versions):
        visit(k)
    order.reverse()
    lines = []
    for k in sorted(versions):
        g, a = k
        typ = "" if kinds[k] == "jar" else "\n      <type>aar</type>"
        lines.append("    <dependency>\n      <groupId>%s</groupId>\n      <artifactId>%s</artifactId>\n"
                     "      <version>%s</version>%s\n      <exclusions><exclusion><groupId>*</groupId>"
                     "<artifactId>*</artifactId></exclusion></exclusions>\n    </dependency>" % (g, a, versions[k], typ))
    text = open(pom).read()
    text = re.sub(r"(<!-- BEGIN android-deps -->).*?(\n\s*<!-- END android-deps -->)",
                  lambda m: m.group(1) + "\n" + "\n".join(lines) + m.group(2), text, flags=re.S)
    open(pom, "w").write(text)
    with open(os.path.join(os.path.dirname(os.path.abspath(pom)), "android-aars.order"), "w") as f:
        for k in order:
            if kinds[k] == "aar":
                f.write("%s.%s\n" % k)
    print("%d modules, %d aars" % (len(versions), sum(1 for k in kinds if kinds[k] == "aar")))


if __name__ == "__main__":
    main()
