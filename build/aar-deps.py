#!/usr/bin/env python3
"""Resolve Android (AAR) dependencies the way Gradle does and print them as a flat Maven list.

Why: Maven alone gets AAR graphs wrong in two ways.
  * Many AAR POMs (material, constraintlayout, newer androidx) name AAR dependencies without
    <type>aar</type>; Maven then looks for a .jar that does not exist and the build stops.
  * Maven takes the *nearest* version of a module, Gradle the *highest*; AARs are written for
    the highest one (NoSuchMethodError / NoSuchFieldError otherwise).
So the pom lists the whole graph itself, each entry with its real type and <exclusions> of
everything (Maven resolves nothing transitively for them). This script computes that list.

Usage: aar-deps.py g:a:v [g:a:v ...] [--pin g:a:v ...]
  Roots are the modules the app names; --pin forces a version (e.g. to hold one back).
  POMs are read from ~/.m2 and fetched with `mvn dependency:get` when missing.
Prints <dependency> lines for the pom and, on stderr, which module asked for which version.
"""
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
_poms = {}


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:  # alpha/beta/rc sort below a release
            key.append((1 if re.match(r"(alpha|beta|rc|dev)", p, re.I) else 3, 0, p))
    return key + [(2, 0, "")] * (6 - len(key))


def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"


def pom(g, a, v):
    k = (g, a, v)
    if k in _poms:
        return _poms[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                        f"-Dartifact={g}:{a}:{v}:pom"], check=False,
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if not os.path.exists(p):
        sys.exit(f"aar-deps: no POM for {g}:{a}:{v}")
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or "").strip()
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
    managed = {}
    dm = root.find(f"{NS}dependencyManagement/{NS}dependencies")
    for d in (dm if dm is not None else []):
        managed[(t(d, "groupId"), t(d, "artifactId"))] = sub(t(d, "version")).strip("[]")
    deps = []
    ds = root.find(NS + "dependencies")
    for d in (ds if ds is not None else []):
        if t(d, "scope") in ("test", "provided", "system") or t(d, "optional") == "true":
            continue
        dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
        dv = sub(t(d, "version")).strip("[]") or managed.get((dg, da), "")
        if not dv:
            sys.exit(f"aar-deps: {g}:{a}:{v} names {dg}:{da} without a version")
        deps.append((dg, da, dv))
    packaging = t(root, "packaging") or "jar"
    _poms[k] = (packaging, deps, managed)
    return _poms[k]


def main(argv):
    roots, pins, mode = [], {}, "roots"
    for arg in argv:
        if arg == "--pin":
            mode = "pin"
            continue
        g, a, v = arg.split(":")
        if mode == "pin":
            pins[(g, a)] = v
        else:
            roots.append((g, a, v))
    selected = {(g, a): pins.get((g, a), v) for g, a, v in roots}
    while True:
        requested, seen, queue = {}, set(), [(g, a) for g, a, _ in roots]
        for g, a, v in roots:
            requested.setdefault((g, a), {}).setdefault(v, "(pom)")
        while queue:
            ga = queue.pop()
            if ga in seen:
                continue
            seen.add(ga)
            _, deps, managed = pom(*ga, selected[ga])
            for dg, da, dv in deps:
                requested.setdefault((dg, da), {}).setdefault(dv, ":".join(ga))
                if (dg, da) not in selected:
                    selected[(dg, da)] = pins.get((dg, da), dv)
                queue.append((dg, da))
            for mga, mv in managed.items():  # Gradle constraints: count only if the module is in
                if mv:
                    requested.setdefault(mga, {}).setdefault(mv, ":".join(ga) + " (constraint)")
        new = {}
        for ga in seen:  # never lower a version once taken, so that this ends
            new[ga] = pins.get(ga) or max(list(requested[ga]) + [selected[ga]], key=vkey)
        if new == {ga: selected[ga] for ga in seen}:
            break
        selected = new
    for ga in sorted(seen):
        vs = requested[ga]
        if len(vs) > 1:
            print(f"<!-- {ga[0]}:{ga[1]} -> {selected[ga]}: " +
                  ", ".join(f"{v} by {who}" for v, who in sorted(vs.items(), key=lambda x: vkey(x[0]))) +
                  " -->", file=sys.stderr)
    ex = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    for ga in sorted(seen):
        g, a = ga
        v = selected[ga]
        packaging = pom(g, a, v)[0]
        if packaging == "pom":  # nothing to put on a class path (e.g. kotlin-stdlib-common 2.x)
            continue
        typ = "<type>aar</type>" if packaging == "aar" else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
              f"<version>{v}</version>{typ}{ex}</dependency>")


if __name__ == "__main__":
    main(sys.argv[1:])
