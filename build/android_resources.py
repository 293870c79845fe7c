#!/usr/bin/env python3
"""The build's Android step (run by Maven in generate-sources, from the project's root).

Unpacks each AAR that Maven copied to target/aars: its classes go into target/classes, its res is rewritten into
a form that Debian's aapt 1 with the API 29 framework-res can compile (the rewrites are listed in GUIDE.md), and its
manifest is merged into the app's. One aapt run then builds the resource APK (assets included) and the app's R;
each library package gets its own R with the symbols of its R.txt and the app's final ids. Last, Robolectric's
test_config.properties points at the merged manifest and the resource APK.
"""
import glob
import os
import re
import shutil
import subprocess
import xml.etree.ElementTree as ET
import zipfile

APP_PACKAGE = 'com.aldatra.merge.dragons.magic'
# The maker's own modules read their resources through R classes of their own, built from the app's res.
OWN_PACKAGES = ['com.aldatra.remoteconfig']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
TOOLS_NS = 'http://schemas.android.com/tools'
TARGET = 'target'
WORK = os.path.join(TARGET, 'android')
SOURCES = os.path.join(TARGET, 'src')
CLASSES = os.path.join(TARGET, 'classes')

ET.register_namespace('android', ANDROID_NS)
ET.register_namespace('tools', TOOLS_NS)
ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')


def public_framework_names():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True, check=True).stdout
    return {m.group(1) + '/' + m.group(2)
            for m in re.finditer(r'spec resource 0x\w+ android:(\w+)/([\w.]+): flags=0x40000000', out)}


PUBLIC = set()
ANDROID_REF = re.compile(r'[@?]\*?android:(?:(\w+)/)?([\w.]+)')


def known_android_ref(text):
    """False when text refers to a framework resource or attr that API 29 does not declare public."""
    for m in ANDROID_REF.finditer(text or ''):
        kind = m.group(1) or 'attr'
        if kind.startswith('+') or (kind + '/' + m.group(2).replace('.', '_')) not in PUBLIC and \
                (kind + '/' + m.group(2)) not in PUBLIC:
            return False
    return True


def known_android_attr(qualified):
    return not qualified.startswith('{%s}' % ANDROID_NS) or 'attr/' + qualified.split('}')[1] in PUBLIC


def rewrite_values(root, macros):
    for parent in list(root.iter()):
        seen = set()
        for child in list(parent):
            name = child.get('name', '')
            if child.tag == 'macro':
                parent.remove(child)
                continue
            child.text = expand(child.text, macros)
            if child.tag == 'attr' and parent.tag == 'declare-styleable':
                if name in seen:
                    parent.remove(child)
                    continue
                seen.add(name)
                if name == 'android:lStar':
                    child.attrib.update(name='android_lStar', format='float')
                    continue
                if name.startswith('android:'):
                    if 'attr/' + name[8:] not in PUBLIC:
                        parent.remove(child)
                        continue
                    child.attrib.pop('format', None)
                    for sub in list(child):
                        child.remove(sub)
            elif child.tag == 'item' and parent.tag == 'style' and name.startswith('android:') \
                    and 'attr/' + name[8:] not in PUBLIC:
                parent.remove(child)
                continue
            elif child.tag == 'id':
                child.tag = 'item'
                child.set('type', 'id')
                child.text = None
            elif child.tag == 'dimen' and (child.text or '').strip().endswith('%'):
                child.tag = 'item'
                child.set('type', 'dimen')
                child.set('format', 'fraction')
            if not known_android_ref(child.get('parent')):
                child.set('parent', '')
            if not known_android_ref(child.text):
                parent.remove(child)


def expand(text, macros):
    while text and '@macro/' in text:
        text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), ''), text)
    return text


def rewrite_file(root, macros={}):
    for element in list(root.iter()):
        for key in list(element.attrib):
            value = element.attrib[key] = expand(element.attrib[key], macros)
            if key.startswith('{%s}' % TOOLS_NS) or not known_android_attr(key) or not known_android_ref(value):
                del element.attrib[key]
            elif value.startswith('@id/'):
                element.attrib[key] = '@+id/' + value[4:]


def copy_res(source, dest, macros):
    """Copies one library's res, rewritten for aapt 1."""
    for folder in sorted(os.listdir(source)):
        version = re.search(r'-v(\d+)(?:-|$)', folder)
        if version and int(version.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for name in os.listdir(os.path.join(source, folder)):
            src, dst = os.path.join(source, folder, name), os.path.join(dest, folder, name)
            if not name.endswith('.xml'):
                shutil.copyfile(src, dst)
                continue
            tree = ET.parse(src)
            if folder.startswith('values'):
                rewrite_values(tree.getroot(), macros)
            else:
                rewrite_file(tree.getroot(), macros)
            tree.write(dst, encoding='utf-8', xml_declaration=True)


def read_macros(res):
    macros = {}
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for macro in ET.parse(path).getroot().iter('macro'):
            macros[macro.get('name')] = macro.text or ''
    return macros


def unpack_aars():
    """Returns (package, res dir or None, R.txt path or None, manifest root) for each AAR."""
    libraries = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(WORK, 'unpacked', name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as zf:
                zf.extractall(out + '.tmp')
            for jar in [os.path.join(out + '.tmp', 'classes.jar')] + glob.glob(os.path.join(out + '.tmp', 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as zf:
                        zf.extractall(CLASSES, [n for n in zf.namelist()
                                                 if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
            res = os.path.join(out + '.tmp', 'res')
            if os.path.isdir(res):
                copy_res(res, os.path.join(out + '.tmp', 'res-aapt'), read_macros(res))
            os.rename(out + '.tmp', out)
        manifest = ET.parse(os.path.join(out, 'AndroidManifest.xml')).getroot()
        res = os.path.join(out, 'res-aapt')
        rtxt = os.path.join(out, 'R.txt')
        libraries.append((manifest.get('package'), res if os.path.isdir(res) else None,
                          rtxt if os.path.exists(rtxt) else None, manifest))
    return libraries


def merge_manifests(libraries, path):
    tree = ET.parse('src/main/AndroidManifest.xml')
    root = tree.getroot()
    application = root.find('application')
    names = {e.get('{%s}name' % ANDROID_NS) for e in root.iter()}
    for _, _, _, manifest in libraries:
        text = ET.tostring(manifest, encoding='unicode').replace('${applicationId}', APP_PACKAGE)
        manifest = ET.fromstring(text)
        for element in manifest:
            if element.tag == 'uses-permission' and element.get('{%s}name' % ANDROID_NS) not in names:
                root.insert(0, element)
        lib_application = manifest.find('application')
        for element in lib_application if lib_application is not None else []:
            name = element.get('{%s}name' % ANDROID_NS)
            if element.get('{%s}node' % TOOLS_NS) == 'remove':
                continue
            existing = [e for e in application if e.get('{%s}name' % ANDROID_NS) == name and e.tag == element.tag]
            if existing and element.tag == 'provider':
                existing[0].extend(list(element))  # androidx.startup's initializers from every library
            elif not existing:
                application.append(element)
            names.add(name)
    rewrite_file(root)
    tree.write(path, encoding='utf-8', xml_declaration=True)


def read_symbols(path):
    symbols = {}
    for line in open(path):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        symbols[(rtype, name)] = (kind, value)
    return symbols


def write_r(package, symbols, final, extra=''):
    types = {}
    for (rtype, name), (kind, _) in symbols.items():
        value = final.get((rtype, name), (kind, '{ }' if kind == 'int[]' else '0'))[1]
        types.setdefault(rtype, []).append('    public static %s %s = %s;' % (kind, name, value))
    body = ''.join('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(lines)) for t, lines in types.items())
    path = os.path.join(SOURCES, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as out:
        out.write('package %s;\n\npublic final class R {\n%s%s}\n' % (package, body, extra))


def main():
    global PUBLIC
    PUBLIC = public_framework_names()
    os.makedirs(WORK, exist_ok=True)
    libraries = unpack_aars()
    manifest = os.path.abspath(os.path.join(WORK, 'AndroidManifest.xml'))
    merge_manifests(libraries, manifest)
    apk = os.path.abspath(os.path.join(WORK, 'resources.ap_'))
    gen = os.path.join(WORK, 'gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, '-I', FRAMEWORK,
               '-F', apk, '-m', '-J', gen, '--output-text-symbols', WORK, '-S', 'src/main/res']
    if os.path.isdir('src/main/assets'):
        command += ['-A', 'src/main/assets']
    for _, res, _, _ in libraries:
        if res:
            command += ['-S', res]
    subprocess.run(command, check=True)
    final = read_symbols(os.path.join(WORK, 'R.txt'))
    app_symbols = dict(final)
    # aapt 1 has no navigation type: the graphs are compiled as xml and R.navigation names them.
    navigation = ''.join('    public static final int %s = %s;\n' % (name, value)
                         for (rtype, name), (_, value) in final.items() if rtype == 'xml' and name.startswith('nav_'))
    for package in [APP_PACKAGE] + OWN_PACKAGES:
        write_r(package, app_symbols, final, '  public static final class navigation {\n%s  }\n' % navigation)
    written = {APP_PACKAGE, *OWN_PACKAGES}
    for package, _, rtxt, _ in libraries:
        if rtxt and package not in written:
            written.add(package)
            symbols = read_symbols(rtxt)
            if symbols:
                write_r(package, symbols, final)
    config = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                  % (manifest, apk, APP_PACKAGE))


if __name__ == '__main__':
    main()
