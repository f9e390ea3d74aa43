#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml from the app's R-like id classes.

The app holds classes of fixed resource ids (app/resources*/..., app/resourceids/...,
app/solraren/resources/..., com/alrato/shoppinglist/{DrawableResourceIds,...}.java) and passes their
constants to Android APIs, so each constant must name the same resource in aapt's table. This script
pins every constant whose resource exists in the compiled resource set (the app's res plus every AAR's
res) to the constant's value with a <public> entry.

How it works:
  1. Parses the id classes: `static final int name = literal;` (hex, decimal, underscores, several
     declarators per statement, blank finals assigned in a static block). Values outside 0x7f......
     (styleable indexes, BR, plain numbers) and non-literal values (R.color.x) are skipped.
  2. Links the current resource set with tools/AarResources.java (aapt v1) into a temporary folder,
     with a copy of src/main/res that leaves out values/public.xml, and reads the resource names and
     types from `aapt dump resources` of the apk (real names: a style `A.B` has the R field `A_B`).
  3. Gives every (class, type byte) group of constants a resource type: the type under which most of
     its names exist in the table (the class name breaks ties and decides when no name exists).
     One type must have one type byte: where groups disagree, the byte with the most groups (then
     constants) wins and the others are reported and skipped; one byte must have one type, likewise.
  4. Pins each constant whose (type, real name) exists; the same (type, name) with two ids, or two
     names with one id: the first (classes in path order, constants in source order) is kept and the
     rest are reported.
  5. With --check (the default), links again with the new public.xml in place and compares aapt's
     R values with the pinned constants.

Usage (from anywhere; Python 3, standard library only, needs java and aapt on the PATH):
  python3 tools/public_ids.py [--no-check] [--work DIR] [--report FILE]
Re-run it whenever res/ files or the id classes change.
"""
import argparse
import collections
import os
import re
import shutil
import subprocess
import sys
import tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
PUBLIC = os.path.join(RES, 'values/public.xml')
AARS = os.path.join(ROOT, 'target/aar/main')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
AAR_RESOURCES = os.path.join(ROOT, 'tools/AarResources.java')

ID_DIRS = ['app/resourceids', 'app/solraren/resources']
ID_DIR_PATTERN = re.compile(r'^app/resources\d*$')
ID_FILES = ['com/alrato/shoppinglist/%s.java' % n for n in
            ('DrawableResourceIds', 'IntegerIds', 'LayoutIds', 'StringIds', 'StringResources')]

# class-name words -> resource type; used only to break ties and where no name of a group exists
CLASS_HINTS = [('Animator', 'animator'), ('Animation', 'anim'), ('Anim', 'anim'), ('NavGraph', 'navigation'),
               ('Navigation', 'navigation'), ('Layout', 'layout'), ('Drawable', 'drawable'),
               ('String', 'string'), ('Integer', 'integer'), ('Font', 'font'), ('Dimen', 'dimen'),
               ('Style', 'style'), ('Theme', 'style'), ('Xml', 'xml'), ('View', 'id'), ('Color', 'color'),
               ('Plural', 'plurals'), ('Time', 'plurals'), ('Url', 'array'), ('Network', 'integer'),
               ('Misc', 'raw')]

COMMENT = re.compile(r'/\*.*?\*/|//[^\n]*', re.S)
DECLARATION = re.compile(r'\b(?:(?:public|protected|private|static|final)\s+)+int\s+(?!\[)([^;]*);')
STATIC_BLOCK = re.compile(r'\bstatic\s*\{')
ASSIGNMENT = re.compile(r'([A-Za-z_$][\w$]*)\s*=\s*([^;]*);')
LITERAL = re.compile(r'0[xX][0-9a-fA-F_]+|[0-9][0-9_]*')
# aapt v1 aborts ("First type is not attr!") unless attr is the package's first type
AAPT_RESERVED = {0x01: 'attr'}
SPEC = re.compile(r'spec resource 0x([0-9a-f]{8}) [^:]+:([^/]+)/(\S+?):? flags')


def id_class_files():
    files = []
    for d in sorted(os.listdir(os.path.join(JAVA, 'app'))):
        if ID_DIR_PATTERN.match('app/' + d):
            ID_DIRS.append('app/' + d)
    for d in ID_DIRS:
        for base, _, names in os.walk(os.path.join(JAVA, d)):
            files += [os.path.relpath(os.path.join(base, n), JAVA) for n in names if n.endswith('.java')]
    files += [f for f in ID_FILES if os.path.exists(os.path.join(JAVA, f))]
    return sorted(set(files))


def parse_int(text):
    text = re.sub(r'\s+', '', text)
    if not LITERAL.fullmatch(text):
        return None
    text = text.replace('_', '')
    return int(text, 16) if text[:2].lower() == '0x' else int(text, 10)


def parse_class(path):
    """[(name, value or None, raw text)] in source order."""
    with open(os.path.join(JAVA, path), encoding='utf-8') as f:
        text = COMMENT.sub(' ', f.read())
    out = []
    for m in DECLARATION.finditer(text):
        for d in m.group(1).split(','):
            name, _, value = d.partition('=')
            if value:
                out.append((name.strip(), parse_int(value), value.strip()))
    for m in STATIC_BLOCK.finditer(text):
        depth, i = 1, m.end()
        while depth and i < len(text):
            depth += {'{': 1, '}': -1}.get(text[i], 0)
            i += 1
        for a in ASSIGNMENT.finditer(text[m.end():i - 1]):
            out.append((a.group(1), parse_int(a.group(2)), a.group(2).strip()))
    return out


def pom_property(name):
    with open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8') as f:
        m = re.search(r'<%s>([^<]*)</%s>' % (name, name), f.read())
    return m.group(1) if m else ''


def link(work, res, log):
    """Runs the build's aapt step into work; returns (apk, R.txt path)."""
    apk = os.path.join(work, 'res.ap_')
    cmd = ['java', AAR_RESOURCES, AARS, os.path.join(work, 'aar-res'), MANIFEST, res, FRAMEWORK,
           os.path.join(work, 'r'), apk, '']
    with open(log, 'w') as out:
        rc = subprocess.call(cmd, stdout=out, stderr=subprocess.STDOUT)
    if rc != 0:
        raise SystemExit('aapt step failed (exit %d), see %s' % (rc, log))
    return apk, os.path.join(work, 'aar-res/symbols/R.txt')


def table(apk):
    """{(type, real name): id} from aapt dump resources."""
    out = subprocess.run(['aapt', 'dump', 'resources', apk], check=True, capture_output=True,
                         text=True).stdout
    return {(m.group(2), m.group(3)): int(m.group(1), 16) for m in SPEC.finditer(out)}


def class_hint(path):
    simple = os.path.basename(path)[:-5]
    for word, kind in CLASS_HINTS:
        if word in simple:
            return kind
    return None


def main():
    ap = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    ap.add_argument('--work', help='folder for the aapt runs (default: a new temporary folder)')
    ap.add_argument('--no-check', action='store_true', help='skip the second aapt run with public.xml')
    ap.add_argument('--report', help='also write the report to this file')
    args = ap.parse_args()
    work = args.work or tempfile.mkdtemp(prefix='public-ids-')
    os.makedirs(work, exist_ok=True)
    lines = []

    def say(s=''):
        print(s)
        lines.append(s)

    # 1. the id classes
    groups = collections.OrderedDict()   # (class, type byte) -> [(name, value)]
    skipped_values = collections.Counter()
    total = 0
    for path in id_class_files():
        for name, value, raw in parse_class(path):
            if value is None:
                skipped_values[path + ' non-literal'] += 1
            elif value >> 24 != 0x7f:
                skipped_values[path + ' not 0x7f'] += 1
            else:
                total += 1
                groups.setdefault((path, (value >> 16) & 0xff), []).append((name, value))

    # 2. what exists now (res without public.xml)
    base = os.path.join(work, 'base')
    app_res = os.path.join(base, 'app-res')
    shutil.rmtree(base, ignore_errors=True)
    shutil.copytree(RES, app_res, ignore=lambda d, n: ['public.xml'] if os.path.basename(d) == 'values' else [])
    apk, _ = link(base, app_res, os.path.join(work, 'base.log'))
    existing = table(apk)
    by_field = collections.defaultdict(dict)   # type -> {R field name: real name}
    for kind, real in existing:
        by_field[kind][re.sub(r'[.:-]', '_', real)] = real

    # 3. a type for every (class, type byte) group
    group_type = {}
    say('## Types of the id classes')
    for (path, byte), consts in groups.items():
        scores = collections.Counter()
        for name, _ in consts:
            for kind, fields in by_field.items():
                if name in fields:
                    scores[kind] += 1
        hint = class_hint(path)
        ranked = sorted(scores.items(), key=lambda kv: (-kv[1], kv[0] != hint))
        kind = ranked[0][0] if ranked else hint
        group_type[(path, byte)] = kind
        say('- %s: 0x%02x -> %s (%d constants; names found per type: %s)' % (
            path, byte, kind, len(consts), dict(scores.most_common(3)) or 'none'))

    # one byte per type, one type per byte
    conflicts = []
    votes = collections.defaultdict(collections.Counter)   # type -> byte -> (groups, constants)
    for key, kind in group_type.items():
        if kind:
            votes[kind][key[1]] += 1000000 + len(groups[key])
    type_byte = {kind: c.most_common(1)[0][0] for kind, c in votes.items()}
    byte_owner = collections.defaultdict(collections.Counter)
    for kind, byte in type_byte.items():
        byte_owner[byte][kind] = votes[kind][byte]
    for byte, c in byte_owner.items():
        for kind, _ in c.most_common()[1:]:
            conflicts.append('type byte 0x%02x claimed by %s and %s: %s skipped' % (
                byte, c.most_common(1)[0][0], kind, kind))
            del type_byte[kind]
    for byte, kind in AAPT_RESERVED.items():
        if type_byte.get(kind, byte) != byte:
            conflicts.append('type %s must have byte 0x%02x in aapt v1, the classes say 0x%02x' % (
                kind, byte, type_byte[kind]))
        for other in [k for k, b in type_byte.items() if b == byte and k != kind]:
            conflicts.append('type byte 0x%02x is %s in aapt v1 ("First type is not attr!"): %s can\'t have it, '
                             'its constants are skipped' % (byte, kind, other))
            del type_byte[other]
    keep = []
    for key, kind in list(group_type.items()):
        if not kind and key[1] in type_byte.values():
            kind = group_type[key] = [k for k, b in type_byte.items() if b == key[1]][0]
            say('- %s: 0x%02x -> %s (from the other classes of that type byte)' % (key[0], key[1], kind))
        if not kind:
            conflicts.append('%s 0x%02x: no resource type found, skipped' % key)
        elif type_byte.get(kind) != key[1]:
            conflicts.append('%s: type %s with byte 0x%02x, %s: %d constants skipped' % (
                key[0], kind, key[1], 'but the majority says 0x%02x' % type_byte[kind] if kind in type_byte
                else 'which aapt v1 can\'t give it', len(groups[key])))
        else:
            keep.append(key)

    # 4. pins
    pins = collections.OrderedDict()     # (type, real name) -> (id, class, field)
    by_id = {}                           # id -> (type, real name, class, field)
    missing_names = collections.defaultdict(set)
    for key in keep:
        kind = group_type[key]
        for name, value in groups[key]:
            real = by_field[kind].get(name)
            if real is None:
                missing_names[kind].add(name)
                continue
            first = pins.get((kind, real))
            if first:
                if first[0] != value:
                    conflicts.append('%s/%s: 0x%08x in %s, first 0x%08x in %s: kept the first' % (
                        kind, real, value, key[0], first[0], first[1]))
                continue
            other = by_id.get(value)
            if other:
                conflicts.append('0x%08x: %s/%s in %s, first %s/%s in %s: kept the first' % (
                    value, kind, real, key[0], other[0], other[1], other[2]))
                continue
            pins[(kind, real)] = (value, key[0], name)
            by_id[value] = (kind, real, key[0], name)

    later = []
    seen_name, seen_id = {}, {}
    for key in keep:
        kind = group_type[key]
        for name, value in groups[key]:
            if (kind, name) in seen_name and seen_name[(kind, name)][0] != value:
                later.append('%s/%s: 0x%08x in %s, first 0x%08x in %s' % (
                    kind, name, value, key[0], seen_name[(kind, name)][0], seen_name[(kind, name)][1]))
            seen_name.setdefault((kind, name), (value, key[0]))
            if value in seen_id and seen_id[value][:2] != (kind, name):
                later.append('0x%08x: %s/%s in %s, first %s/%s in %s' % ((value, kind, name, key[0]) + seen_id[value]))
            seen_id.setdefault(value, (kind, name, key[0]))

    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<!-- Generated by tools/public_ids.py from the R-like id classes: do not edit, re-run it. -->',
           '<resources>']
    for (kind, real), (value, _, _) in sorted(pins.items(), key=lambda kv: kv[1][0]):
        out.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, real, value))
    out.append('</resources>')
    with open(PUBLIC, 'w', encoding='utf-8') as f:
        f.write('\n'.join(out) + '\n')

    per_type = collections.Counter(kind for kind, _ in pins)
    missing = {kind: len(names) for kind, names in missing_names.items()}
    say()
    say('## Pinned (%s): %d entries from %d constants in the 0x7f range' % (
        os.path.relpath(PUBLIC, ROOT), len(pins), total))
    for kind in sorted(per_type):
        say('- %s (0x%02x): %d pinned, %d names in the classes are no %s in the table' % (
            kind, type_byte[kind], per_type[kind], missing.get(kind, 0), kind))
    for kind in sorted(set(missing) - set(per_type)):
        say('- %s: 0 pinned, %d names in the classes are no %s in the table' % (kind, missing[kind], kind))
    skipped = {k: v for k, v in skipped_values.items() if v}
    if skipped:
        say('- not pinned (not a resource id): ' + ', '.join('%s: %d' % kv for kv in sorted(skipped.items())))
    say()
    say('## Conflicts (%d)' % len(conflicts))
    for c in conflicts:
        say('- ' + c)
    say()
    say('## Conflicts in the classes among all their constants, pinned or not (%d; only pinned ones matter '
        'to aapt, and those are above)' % len(later))
    for c in later:
        say('- ' + c)

    # 5. check
    if not args.no_check:
        checked = os.path.join(work, 'checked')
        shutil.rmtree(checked, ignore_errors=True)
        apk, _ = link(checked, RES, os.path.join(work, 'checked.log'))
        now = table(apk)
        wrong = [(k, v[0], now.get(k)) for k, v in pins.items() if now.get(k) != v[0]]
        taken = collections.Counter()
        for k, v in now.items():
            if v in by_id and (by_id[v][0], by_id[v][1]) != k:
                taken[k[0]] += 1
        say()
        say('## Check: aapt accepted public.xml; %d of %d pinned resources have their constant\'s id%s' % (
            len(pins) - len(wrong), len(pins), '' if not wrong else ', wrong:'))
        for k, want, got in wrong[:50]:
            say('- %s/%s: want 0x%08x, got %s' % (k[0], k[1], want, got if got is None else '0x%08x' % got))
        say('- unpinned resources that aapt put on a pinned id: %d %s (aapt v1 fills the free entries '
            'around the pinned ones)' % (sum(taken.values()), dict(taken) if taken else ''))
        # an unpinned resource that aapt put on the id of a constant whose own resource is not built yet:
        # code using that constant reaches this resource instead of failing
        squat = collections.defaultdict(list)
        for k, v in now.items():
            if k not in pins and v in seen_id and (seen_id[v][0], seen_id[v][1]) != (k[0], re.sub(r'[.:-]', '_', k[1])):
                squat[k[0]].append('%s on 0x%08x (= %s/%s of %s)' % ((k[1], v) + seen_id[v]))
        say('- unpinned resources that aapt put on the id of an unbuilt constant: %d' % sum(map(len, squat.values())))
        for kind in sorted(squat):
            say('  - %s (%d): %s' % (kind, len(squat[kind]), '; '.join(squat[kind][:8]) + (' ...' if len(squat[kind]) > 8 else '')))
        say('- type bytes now: ' + ', '.join('%s 0x%02x' % (k, b) for k, b in sorted(
            {k[0]: (v >> 16) & 0xff for k, v in now.items()}.items(), key=lambda kv: kv[1])))
    say()
    say('work folder: ' + work)
    if args.report:
        with open(args.report, 'w', encoding='utf-8') as f:
            f.write('\n'.join(lines) + '\n')
    return 0


if __name__ == '__main__':
    sys.exit(main())
