#!/usr/bin/env python3
"""Drops from the build list the files that do not compile with the rest, until the build compiles.

    python3 scripts/prune.py [LIST]     (default build-list.txt; prints what it dropped)
A line whose files all compile stays as written; a pattern with a failing file is replaced by its
other files. Each round is one `mvn compile` in target-prune/.
"""
import glob, os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
path = sys.argv[1] if len(sys.argv) > 1 else 'build-list.txt'


def files_of(line):
    p = line.strip()
    if not p or p.startswith('#'):
        return []
    if p.endswith('/**'):
        p += '/*'
    return sorted(f for f in glob.glob(p, recursive=True) if os.path.isfile(f))


lines = [l.rstrip('\n') for l in open(path)]
dropped = []
for _ in range(30):
    r = subprocess.run(['mvn', '-B', '-o', '-q', '-Dbuild.dir=' + root + '/target-prune',
                        '-Dbuild.list=' + os.path.abspath(path), 'compile'], capture_output=True, text=True)
    if r.returncode == 0:
        break
    bad = set()
    for m in re.finditer(r'build-src/(\S+?\.(?:java|kt))', r.stdout):
        bad.add(m.group(1))
    for m in re.finditer(r'kaptStubs/compile/(\S+?)\.java', r.stdout):
        stem = m.group(1).split('$')[0]
        bad.update(glob.glob('src/main/java/' + stem + '.kt'))
    if not bad:
        sys.exit(r.stdout[-4000:])
    out = []
    for l in lines:
        fs = files_of(l)
        if any(f in bad for f in fs):
            out.extend(f for f in fs if f not in bad and fs != [l.strip()])
        else:
            out.append(l)
    dropped += sorted(bad)
    lines = out
    open(path, 'w').write('\n'.join(lines) + '\n')
print('\n'.join('dropped ' + d for d in dropped) or 'nothing dropped')
