#!/usr/bin/env python3
"""The whole-tree check: compiles every source file under src/main/java and stubs/, in the build list
or not, and prints the compile errors left in each part (the parts: ../shared/parts/*.txt).

    python3 scripts/check.py            counts per part
    python3 scripts/check.py PART       the counts, then that part's errors in full
Kotlin is compiled first (with the Java files as references); javac then compiles the Java files
against its output. Nothing is written outside target/ (or $BUILD_DIR, for a build dir of one's own).
"""
import glob, os, re, subprocess, sys, tempfile, collections

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
m2 = os.path.expanduser('~/.m2/repository')
parts_dir = os.path.join(root, '..', 'shared', 'parts')


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


# class path, AAR classes and R, as the build makes them
T = os.environ.get('BUILD_DIR', 'target')
r = run(['mvn', '-q', '-Dbuild.dir=' + T, 'generate-sources', 'dependency:build-classpath',
         '-Dmdep.outputFile=' + T + '/cp.txt', '-DincludeScope=compile'])
if r.returncode:
    sys.exit(r.stdout[-3000:] + r.stderr[-3000:])
cp = open(T + '/cp.txt').read().strip() + ':' + T + '/aar-classes'

work = tempfile.mkdtemp(prefix='check-', dir=T)
sources = ['src/main/java', T + '/generated-sources/r'] + (['stubs/java'] if os.path.isdir('stubs/java') else [])
java_files = [f for d in sources for f in glob.glob(d + '/**/*.java', recursive=True)]


def jar(pattern):
    found = sorted(glob.glob(os.path.join(m2, pattern)))
    return found[-1] if found else None


kotlinc_cp = [jar('org/jetbrains/kotlin/kotlin-compiler/1.8.22/*.jar'),
              jar('org/jetbrains/kotlin/kotlin-stdlib/1.8.22/kotlin-stdlib-1.8.22.jar'),
              jar('org/jetbrains/kotlin/kotlin-stdlib-common/1.8.22/*.jar'),
              jar('org/jetbrains/kotlin/kotlin-script-runtime/1.8.22/*.jar'),
              jar('org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar'),
              jar('org/jetbrains/intellij/deps/trove4j/*/*.jar'),
              jar('org/jetbrains/annotations/13.0/*.jar')]
kt_out = os.path.join(work, 'kt')
kt = run(['java', '-Xmx4g', '-cp', ':'.join(p for p in kotlinc_cp if p),
          'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect', '-jvm-target', '17',
          '-cp', cp + ':' + jar('org/jetbrains/kotlin/kotlin-stdlib/1.8.22/kotlin-stdlib-1.8.22.jar'),
          '-d', kt_out, '-nowarn', '-Xnullability-annotations=@android.annotation:warn'] + sources)
with open(os.path.join(work, 'argfile'), 'w') as f:
    f.write('\n'.join('"%s"' % j for j in java_files))
jv = run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000', '-J-Xmx8g',
          '-cp', cp + ':' + kt_out, '-d', os.path.join(work, 'java'), '@' + os.path.join(work, 'argfile')])

errors = []  # (path, text)
for line in kt.stdout.splitlines() + kt.stderr.splitlines():
    m = re.match(r'(?:e: (?:file://)?)?(\S+?\.(?:kt|java))[:(][^ ]* ?error: ', line) or \
        re.match(r'e: (?:file://)?(/\S+?\.(?:kt|java))[:(]', line)
    if m:
        errors.append((os.path.relpath(os.path.abspath(m.group(1)), root), line))
    elif line.startswith('e: ') or line.startswith('exception:') or ': error: ' in line:
        errors.append(('', line))
cur = None
for line in jv.stdout.splitlines() + jv.stderr.splitlines():
    m = re.match(r'(\S+\.java):\d+: error: ', line)
    if m:
        cur = [os.path.relpath(os.path.abspath(m.group(1)), root), line]
        errors.append(cur)
    elif cur is not None and not re.match(r'\d+ errors?$', line):
        cur[1] += '\n' + line

parts = {}
for p in sorted(glob.glob(os.path.join(parts_dir, '*.txt'))):
    name = os.path.basename(p)[:-4]
    for line in open(p):
        if line.startswith('Packages:'):
            for pkg in line.split()[1:]:
                parts[pkg] = name


def part_of(path):
    if path.startswith('stubs/'):
        return 'stubs'
    m = re.search(r'(?:src/main/java|generated-sources/r)/(.*)/[^/]+$', path)
    if not m:
        return 'other'
    pkg = m.group(1).replace('/', '.')
    fq = pkg + '.' + re.sub(r'\..*', '', os.path.basename(path))
    best = max((k for k in parts if fq == k or pkg == k or pkg.startswith(k + '.')), key=len, default=None)
    return parts[best] if best else 'other'


if jv.returncode not in (0, 1):
    print('javac stopped:', (jv.stdout + jv.stderr)[-2000:])
counts = collections.Counter(part_of(p) for p, _ in errors)
files = collections.defaultdict(set)
for p, _ in errors:
    files[part_of(p)].add(p)
print('kotlinc exit %d, javac exit %d (javac sees Kotlin classes only when kotlinc has no error)'
      % (kt.returncode, jv.returncode))
print('%-12s %8s %8s' % ('part', 'errors', 'files'))
for name in sorted(set(parts.values()) | set(counts)):
    print('%-12s %8d %8d' % (name, counts[name], len(files[name])))
print('%-12s %8d' % ('total', sum(counts.values())))
if len(sys.argv) > 1:
    for p, text in errors:
        if part_of(p) == sys.argv[1]:
            print(text)
subprocess.run(['rm', '-rf', work])
