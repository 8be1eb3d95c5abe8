#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that src/main/res ships and that one of the
code's id tables (app/ui/layout/LayoutIds.java, app/resources/ViewIds.java, ...) names gets the id
that the table gives it, so that R and the tables agree. Debian's aapt takes a public id only for
an id declared in values, so values/ids.xml declares every id that a layout or graph adds with
@+id. Run it after adding resources."""
import os, re, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java = os.path.join(root, 'src/main/java')
res = os.path.join(root, 'src/main/res')
names = {  # type byte of the tables' values -> resource type
         '02': 'anim', '03': 'array', '08': 'drawable', '09': 'font', '0a': 'id', '0b': 'integer',
         '0d': 'layout', '13': 'string'}
table = {}  # (type, name) -> id
for folder, _, files in os.walk(java):
    for f in files:
        text = open(os.path.join(folder, f), encoding='utf-8', errors='replace').read()
        for name, value in re.findall(r'(?:int|val)\s+(\w+)\s*(?::\s*Int)?\s*=\s*(21\d{8})\b', text):
            kind = names.get(('%08x' % int(value))[2:4])
            if kind:
                table.setdefault((kind, name), int(value))

shipped = set()
for folder in sorted(os.listdir(res)):
    kind = folder.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, folder))):
        path = os.path.join(res, folder, f)
        text = open(path, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
        if kind == 'values':
            if f in ('public.xml', 'ids.xml'):
                continue
            for tag, name in re.findall(r'<(string|integer|color|dimen|bool|string-array|integer-array|array|style)\s+name="([^"]+)"', text):
                shipped.add(({'string-array': 'array', 'integer-array': 'array'}.get(tag, tag), name))
            for name in re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text):
                shipped.add(('id', name))
        else:
            shipped.add((kind, f.split('.')[0]))
        for name in re.findall(r'@\+id/(\w+)', text):
            shipped.add(('id', name))

ids = sorted(name for kind, name in shipped if kind == 'id')
open(os.path.join(res, 'values/ids.xml'), 'w').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<!-- Made by build/public-ids.py. -->\n<resources>\n'
    + ''.join('    <item type="id" name="%s" />\n' % name for name in ids) + '</resources>\n')

lines = ['<?xml version="1.0" encoding="utf-8"?>',
         '<!-- Made by build/public-ids.py: the ids that the code\'s tables give these resources. -->',
         '<resources>']
for kind, name in sorted(shipped, key=lambda k: table.get(k, 0)):
    if (kind, name) in table:
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, table[(kind, name)]))
lines.append('</resources>')
open(os.path.join(res, 'values/public.xml'), 'w').write('\n'.join(lines) + '\n')
