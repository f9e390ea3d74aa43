#!/usr/bin/env python3
"""Flattens an Android dependency graph for Maven.

Reads a list of direct dependencies ("groupId artifactId version type [scope]" per line), lets Maven
collect the graph (maven-dependency-plugin:tree -Dverbose, which fetches POMs only), and repeats with
every groupId:artifactId pinned in <dependencyManagement> to the highest version requested anywhere
in the graph, including the <dependencyManagement> (Gradle constraints) of every POM in it, until
nothing changes: the version Gradle would pick. Prints "groupId artifactId version packaging scope"
for every node of the final graph; genxml.py turns that into <dependency> elements.

Maven is the only client that talks to the registry; this script reads the POMs Maven stored in the
local repository. Usage: flatten.py direct-deps.txt > flat.txt   (progress on stderr)
"""
import os, re, subprocess, sys, tempfile

DEPS = os.path.abspath(sys.argv[1])
M2 = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
SCOPE_RANK = {'compile': 0, 'provided': 1, 'runtime': 2, 'test': 3}
NODE = re.compile(r'([\w.\-]+):([\w.\-]+):(\w+):([^:\s)]+)(?::(\w+))?')


def vkey(v):
    return [(0, int(x)) if x.isdigit() else (1, x) for x in re.split(r'[.-]', v)]


def higher(a, b):
    return b is None or vkey(a) > vkey(b)


def direct():
    for line in open(DEPS):
        if line.strip() and not line.startswith('#'):
            d = line.split()
            yield d[0], d[1], d[2], d[3], d[4] if len(d) > 4 else 'compile'


def dep_xml(g, a, v, t='jar', s='compile'):
    return (f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
            + (f"<type>{t}</type>" if t != 'jar' else '') + (f"<scope>{s}</scope>" if s != 'compile' else '')
            + "</dependency>")


def pom_text(g, a, v):
    try:
        return open(f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom").read()
    except OSError:
        return None


def main():
    work = tempfile.mkdtemp(prefix='flatten-')
    pins = {}
    for it in range(40):
        managed = [dep_xml(g, a, v, t) for (g, a), v in sorted(pins.items()) for t in ('jar', 'aar')]
        managed.append(dep_xml('org.robolectric', 'nativeruntime-dist-compat', '1.0.19'))
        deps = [dep_xml(*d) for d in direct()]
        with open(os.path.join(work, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>x</groupId><artifactId>flatten</artifactId><version>1</version>'
                    '<dependencyManagement><dependencies>\n' + '\n'.join(managed) +
                    '\n</dependencies></dependencyManagement><dependencies>\n' + '\n'.join(deps) +
                    '\n</dependencies></project>\n')
        r = subprocess.run(['mvn', '-B', '-q', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree',
                            '-DoutputFile=tree.txt', '-Dverbose'], cwd=work, capture_output=True, text=True)
        if r.returncode != 0:
            m = re.search(r'Could not resolve version conflict among \[(.*)\] ->', r.stdout)
            n = re.search(r'No versions available for ([\w.\-]+):([\w.\-]+):\w+:\[([^\],]+)', r.stdout)
            if n and not m:      # a strict [x] that no longer exists: take the version of its -android/-jvm or group sibling
                g, a = n.group(1), n.group(2)
                same = {(dg, da): dv for dg, da, dv, _, _ in direct() if dg == g}
                v = same.get((g, a + '-android')) or same.get((g, a + '-jvm')) or max(same.values(), key=vkey, default=None)
                if not v or pins.get((g, a)) == v:
                    sys.exit(r.stdout[-4000:])
                pins[(g, a)] = v
                print(f'pass {it}: {g}:{a} pinned to {v}', file=sys.stderr)
                continue
            if not m:
                sys.exit(r.stdout[-4000:])
            for path in m.group(1).split(', '):
                g, a, t, v = path.split(' -> ')[-1].split(':')
                v = v.strip('[]').split(',')[0]
                if higher(v, pins.get((g, a))):
                    pins[(g, a)] = v
            print(f'pass {it}: strict-version conflict, {len(pins)} pins', file=sys.stderr)
            continue
        tree = open(os.path.join(work, 'tree.txt')).read().splitlines()[1:]
        want = {}
        for line in tree:
            m = NODE.search(line)
            if not m:
                continue
            g, a, v = m.group(1), m.group(2), m.group(4).strip('[]').split(',')[0]
            if not v[:1].isdigit() or (g, a) == ('org.robolectric', 'nativeruntime-dist-compat'):
                continue   # e.g. 'unspecified' in a broken POM; the pinned one
            if higher(v, want.get((g, a))):
                want[(g, a)] = v
        for (g, a), v in list(want.items()):        # Gradle constraints of every POM in the graph
            txt = pom_text(g, a, v)
            dm = txt and re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', txt, re.S)
            for d in re.findall(r'<dependency>(.*?)</dependency>', dm.group(1), re.S) if dm else []:
                cg, ca = re.search(r'<groupId>([^<]+)', d).group(1), re.search(r'<artifactId>([^<]+)', d).group(1)
                cv = re.search(r'<version>([^<]+)', d)
                if cv and (cg, ca) in want:
                    cv = cv.group(1).strip('[]').split(',')[0]
                    if cv[:1].isdigit() and higher(cv, want[(cg, ca)]):
                        want[(cg, ca)] = cv
        for g, a, v, t, s in direct():
            if higher(v, want.get((g, a))):
                want[(g, a)] = v
        changed = {k: v for k, v in want.items() if pins.get(k) != v}
        print(f'pass {it}: {len(want)} artifacts, {len(changed)} changed', file=sys.stderr)
        if not changed:
            break
        pins.update(changed)
    nodes = {}
    for line in tree:
        if line.lstrip('|+\\- ').startswith('('):
            continue                                  # omitted duplicate/conflict
        m = NODE.search(line)
        if m:
            g, a, t, v, s = m.groups()
            if (g, a) not in nodes or SCOPE_RANK.get(s, 9) < SCOPE_RANK.get(nodes[(g, a)][1], 9):
                nodes[(g, a)] = (v, s)
    for (g, a), (v, s) in sorted(nodes.items()):
        txt = pom_text(g, a, v)
        p = re.search(r'<packaging>([^<]+)</packaging>', txt) if txt else None
        print(g, a, v, p.group(1) if p else ('jar' if txt else '?'), s)


main()
