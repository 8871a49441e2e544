#!/usr/bin/env python3
"""Pin the resource ids that first-commit Java files spell out (NAME = 0x7f.. or 21xxxxxxxx) in
res/values/public.xml, for resources that exist in our build (R.java). Usage: build/pins.py [--write]"""
import re, subprocess, sys, collections
FC = subprocess.check_output(['git', 'rev-list', '--max-parents=0', 'HEAD'], text=True).split()[0]
PAT = r'(0x7f[0-9a-fA-F]{6}|21[34][0-9]{7})'
files = subprocess.run(['git', 'grep', '-lE', '= ' + PAT + ';', FC, '--', 'src/main/java'],
                       capture_output=True, text=True).stdout.split()
files = [f.split(':', 1)[1] for f in files]
consts = []  # (file, name, value)
for f in files:
    src = subprocess.check_output(['git', 'show', FC + ':' + f], text=True)
    for m in re.finditer(r'\b(\w+)\s*=\s*' + PAT + r'\s*;', src):
        v = m.group(2)
        consts.append((f, m.group(1), int(v, 16) if v.startswith('0x') else int(v)))
# resources in our build: type -> names
rtypes = collections.defaultdict(set)
cur = None
for line in open(sys.argv[sys.argv.index('--r') + 1] if '--r' in sys.argv else 'target/generated-sources/r/com/solvidor/xprojects/R.java'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m: cur = m.group(1); continue
    m = re.match(r'\s*public static (?:final )?int (\w+)\s*=', line)
    if m and cur: rtypes[cur].add(m.group(1))
# learn type byte -> type from names that exist under exactly one type
votes = collections.defaultdict(collections.Counter)
for f, n, v in consts:
    ts = [t for t in rtypes if t != 'styleable' and n in rtypes[t]]
    if len(ts) == 1: votes[(v >> 16) & 0xff][ts[0]] += 1
# check against the R type the file's class name tells (StringIds -> string); it breaks ties
HINTS = {'Drawable': 'drawable', 'String': 'string', 'Anim': 'anim', 'Layout': 'layout', 'Color': 'color',
         'Dimen': 'dimen', 'Style': 'style', 'ViewIds': 'id'}
hints = collections.defaultdict(collections.Counter)
for f, n, v in consts:
    for k, t in HINTS.items():
        if k in f.rsplit('/', 1)[1]: hints[(v >> 16) & 0xff][t] += 1
tmap = {}
for b, c in sorted(votes.items()):
    best = max(c, key=lambda t: (c[t], hints[b][t]))
    tmap[b] = best
    print('type 0x7f%02x -> %s (names: %s; class names: %s)' % (b, best, dict(c), dict(hints[b])), file=sys.stderr)
# aapt (v1) aborts "First type is not attr!" unless attr holds type slot 0x01, so 0x7f01 cannot be pinned
REFUSED = {'anim': 'type slot 0x7f01 refused by aapt (v1 keeps slot 1 for attr)'}
# existing pins
pub = open('src/main/res/values/public.xml').read()
by_name = {}; by_id = {}
for m in re.finditer(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-fA-F]+)"/>', pub):
    by_name[(m.group(1), m.group(2))] = int(m.group(3), 16); by_id[int(m.group(3), 16)] = (m.group(1), m.group(2))
gaps = []; new = collections.OrderedDict(); srcs = collections.defaultdict(set)
for f, n, v in consts:
    t = tmap.get((v >> 16) & 0xff)
    if t is None: gaps.append('%s: %s = 0x%08x: type byte unknown' % (f, n, v)); continue
    if t in REFUSED: gaps.append('%s: %s %s = 0x%08x: %s' % (f, t, n, v, REFUSED[t])); continue
    if n not in rtypes[t]: gaps.append('%s: %s %s = 0x%08x: no such resource in our build' % (f, t, n, v)); continue
    if (t, n) in by_name and by_name[(t, n)] != v:
        gaps.append('%s: %s %s = 0x%08x: name already pinned to 0x%08x' % (f, t, n, v, by_name[(t, n)])); continue
    if v in by_id and by_id[v] != (t, n):
        gaps.append('%s: %s %s = 0x%08x: number already pinned to %s %s' % (f, t, n, v, *by_id[v])); continue
    srcs[(t, n)].add(f)
    if (t, n) in by_name: continue
    by_name[(t, n)] = v; by_id[v] = (t, n); new[(t, n)] = v
for g in gaps: print(g)
print('%d constants, %d new pins, %d gaps' % (len(consts), len(new), len(gaps)), file=sys.stderr)
if '--write' in sys.argv:
    out = []
    for t in sorted({t for t, n in new}):
        items = sorted((v, n) for (tt, n), v in new.items() if tt == t)
        fs = sorted({f for (tt, n) in new if tt == t for f in srcs[(tt, n)]})
        out.append('\n    <!-- %s ids the code spells out (%s) -->' % (t, ', '.join(x.replace('src/main/java/', '') for x in fs)))
        if t == 'id': out += ['    <item type="id" name="%s"/>' % n for v, n in items]
        out += ['    <public type="%s" name="%s" id="0x%08x"/>' % (t, n, v) for v, n in items]
    pub = pub.replace('</resources>', '\n'.join(out) + '\n</resources>')
    open('src/main/res/values/public.xml', 'w').write(pub)
