#!/usr/bin/env python3
"""Android part of the Maven build: unpacks the AAR dependencies onto the class paths, compiles and
links the resources with Debian's aapt2 and writes the R classes.

Usage: android_build.py <target dir> <framework-res.apk>
"""
import os
import re
import subprocess
import sys
import zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
aars_dir = os.path.join(target, 'aars')
aapt_dir = os.path.join(target, 'aapt2')
r_dir = os.path.join(target, 'generated-sources', 'r')
for d in (aars_dir, aapt_dir, r_dir):
    os.makedirs(d, exist_ok=True)


def read_list(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar, classes):
    """Extracts an AAR and the classes of its jars into the given classes directory."""
    out = os.path.join(aars_dir, os.path.basename(aar)[:-4])
    if os.path.isdir(out):
        return out
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('.class') and not entry.startswith('META-INF/'):
                        z.extract(entry, classes)
    return out


runtime = read_list('aars-runtime.txt')
test_only = [a for a in read_list('aars-test.txt') if a not in runtime]
unpacked = [unpack(a, os.path.join(target, 'classes')) for a in runtime]
for a in test_only:
    unpack(a, os.path.join(target, 'test-classes'))

# Compile each library's resources and the app's, then link them against the framework.
flats = []
for lib in unpacked:
    res = os.path.join(lib, 'res')
    if os.path.isdir(res) and os.listdir(res):
        flat = os.path.join(aapt_dir, os.path.basename(lib) + '.zip')
        if not os.path.exists(flat):
            subprocess.check_call(['aapt2', 'compile', '--dir', res, '-o', flat])
        flats.append(flat)
app_flat = os.path.join(aapt_dir, 'app.zip')
subprocess.check_call(['aapt2', 'compile', '--dir', os.path.join(base, 'src', 'main', 'res'), '-o', app_flat])
link = ['aapt2', 'link', '-o', os.path.join(target, 'resources.ap_'), '-I', framework,
        '--manifest', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '--auto-add-overlay',
        '--java', r_dir, '--extra-packages', 'com.pyraworkz.foodappdriver',
        '--output-text-symbols', os.path.join(aapt_dir, 'R.txt')]
for flat in reversed(flats):
    link += ['-R', flat]
link += ['-R', app_flat]
subprocess.check_call(link)

# Each library gets an R class with the symbols of its own R.txt and the linked values.
values = {}
symbol = re.compile(r'(int(?:\[\])?) (\w+) (\w+) (.*)')
with open(os.path.join(aapt_dir, 'R.txt')) as f:
    for line in f:
        m = symbol.match(line.strip())
        if m:
            values[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
packages = {}
for lib in unpacked:
    r_txt = os.path.join(lib, 'R.txt')
    if not os.path.exists(r_txt):
        continue
    with open(os.path.join(lib, 'AndroidManifest.xml')) as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    types = packages.setdefault(package, {})
    with open(r_txt) as f:
        for line in f:
            m = symbol.match(line.strip())
            if m and (m.group(2), m.group(3)) in values and m.group(3) not in types.get(m.group(2), []):
                types.setdefault(m.group(2), []).append(m.group(3))
for package, types in packages.items():
    if not types:
        continue
    out = os.path.join(r_dir, *package.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for t, names in sorted(types.items()):
            f.write('    public static final class %s {\n' % t)
            for n in names:
                kind, value = values[(t, n)]
                if kind == 'int[]':
                    value = 'new int[] ' + value
                f.write('        public static final %s %s = %s;\n' % (kind, n, value))
            f.write('    }\n')
        f.write('}\n')
