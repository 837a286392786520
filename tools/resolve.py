#!/usr/bin/env python3
"""Regenerates pom.xml's lock list. Maven cannot follow Android libraries' POMs by itself (Gradle
writes them without <type>aar</type>, KMP roots are empty, some ranges name versions not served), so
this resolves the closure of the pom's 'lock roots' the way Gradle would (highest version wins,
Gradle module metadata: KMP 'available-at' redirects to the Android/JVM variant, constraints,
platforms; an unserved version is bumped to the next served one) and rewrites the lines between
'BEGIN lock list' and 'END lock list', each with its real type and a wildcard exclusion.
Not needed by the build. Changed here: a KMP module whose Android variant is not served at the
chosen version falls back to its JVM variant. Usage: REPO_URL=<base address of Maven's default central repository> python3 tools/resolve.py pom.xml"""
import sys, os, re, json, urllib.request, xml.etree.ElementTree as ET, functools
REPO = os.environ['REPO_URL']; CACHE = os.environ.get('POM_CACHE', os.path.expanduser('~/.cache/pom-lock'))
SKIP = {('junit', 'junit')}   # declared by hand beside robolectric
IGNORE = {('org.jetbrains.kotlin','kotlin-stdlib-common'),('org.jetbrains.kotlin','kotlin-test-common'),
          ('org.jetbrains.kotlin','kotlin-test-annotations-common')}
def log(*a): print(*a, file=sys.stderr)
def fetch(path):
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        try: data = urllib.request.urlopen(REPO + '/' + path, timeout=60).read()
        except Exception: data = b''
        open(local,'wb').write(data)
    d = open(local,'rb').read(); return d or None
def exists(path):
    local = os.path.join(CACHE, path + '.exists')
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        try: urllib.request.urlopen(urllib.request.Request(REPO+'/'+path, method='HEAD'), timeout=60); ok='1'
        except Exception: ok='0'
        open(local,'w').write(ok)
    return open(local).read() == '1'
def gp(g,a,v,ext): return f"{g.replace('.','/')}/{a}/{v}/{a}-{v}.{ext}"
@functools.lru_cache(None)
def served(g,a):
    d = fetch(f"{g.replace('.','/')}/{a}/maven-metadata.xml")
    return re.findall(r'<version>([^<]+)</version>', d.decode()) if d else []
def vkey(v):
    out = []
    for tok in re.findall(r'\d+|[A-Za-z]+', v):
        if tok.isdigit(): out.append((2, int(tok), ''))
        else:
            q = tok.lower(); out.append((1, {'dev':-5,'eap':-5,'alpha':-4,'a':-4,'beta':-3,'b':-3,'m':-2,'rc':-1,'cr':-1}.get(q, 1), q))
    return out + [(1.5, 0, '')]
def norm(v):
    if not v: return None
    m = re.fullmatch(r'\[([^,\]]+)\]', v)
    if m: return m.group(1)
    if v[0] in '[(': return v[1:].split(',')[0].strip() or None
    return v
def strip(t):
    for el in t.iter():
        if isinstance(el.tag, str): el.tag = el.tag.split('}')[-1]   # drop the POM namespace
    return t
def txt(el, name, default=None):
    x = el.find(name) if el is not None else None; return x.text.strip() if x is not None and x.text else default
@functools.lru_cache(None)
def pom(g,a,v):
    data = fetch(gp(g,a,v,'pom'))
    if data is None: raise KeyError(f'{g}:{a}:{v}')
    root = strip(ET.fromstring(data)); props, dm, parent = {}, {}, root.find('parent')
    if parent is not None:
        pm = pom(txt(parent,'groupId'), txt(parent,'artifactId'), txt(parent,'version')); props.update(pm['props']); dm.update(pm['dm'])
    vv = txt(root,'version') or txt(parent,'version')
    props.update({'project.groupId': txt(root,'groupId') or txt(parent,'groupId'), 'project.version': vv, 'pom.version': vv})
    for p in (root.find('properties') or []): props[p.tag] = (p.text or '').strip()
    def ip(s):
        for _ in range(5):
            if s and '${' in s: s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    for d in root.findall('dependencyManagement/dependencies/dependency'):
        dg, da, dv = ip(txt(d,'groupId')), ip(txt(d,'artifactId')), ip(txt(d,'version'))
        if txt(d,'scope') == 'import':
            try: [dm.setdefault(k, x) for k, x in pom(dg,da,dv)['dm'].items()]
            except KeyError: pass
        else: dm[(dg,da)] = dv
    deps = []
    for d in root.findall('dependencies/dependency'):
        dg, da = ip(txt(d,'groupId')), ip(txt(d,'artifactId'))
        if txt(d,'optional','false') == 'true' or txt(d,'scope','compile') not in ('compile','runtime') or txt(d,'classifier'): continue
        deps.append(((dg,da), norm(ip(txt(d,'version')) or dm.get((dg,da))), {(ip(txt(e,'groupId')), ip(txt(e,'artifactId'))) for e in d.findall('exclusions/exclusion')}))
    return dict(packaging=txt(root,'packaging','jar'), deps=deps, cons=[], redirect=None, ext=None, props=props, dm=dm)
def pick_variant(mod):
    best, bs = None, -1
    for var in mod.get('variants', []):
        at = var.get('attributes', {})
        if at.get('org.gradle.category', 'library') != 'library' or 'docs' in at.get('org.gradle.docstype', '') : continue
        if at.get('org.gradle.usage') not in ('java-runtime', 'kotlin-runtime'): continue
        plat = at.get('org.jetbrains.kotlin.platform.type'); env = at.get('org.gradle.jvm.environment')
        s = {'androidJvm': 30, 'jvm': 20, None: 10}.get(plat, -100)
        if s < 0: continue
        if env == 'android': s += 5
        bt = at.get('com.android.build.api.attributes.BuildTypeAttr')
        if bt == 'debug': s -= 1
        if s > bs: best, bs = var, s
    return best
@functools.lru_cache(None)
def node(g,a,v):
    data = fetch(gp(g,a,v,'module'))
    if data:
        mod = json.loads(data); var = pick_variant(mod)
        if var is None:   # a platform (BOM): only its constraints count
            for pv in mod.get('variants', []):
                if pv.get('attributes', {}).get('org.gradle.category') == 'platform':
                    cs = []
                    for d in pv.get('dependencyConstraints', []):
                        vv = d.get('version', {}); cs.append(((d['group'], d['module']), norm(vv.get('strictly') or vv.get('requires')), set()))
                    return dict(redirect=None, deps=[], cons=cs, ext=None, packaging='pom')
        if var is not None:
            if 'available-at' in var:
                r = var['available-at']
                if not exists(gp(r['group'], r['module'], r['version'], 'pom')):
                    # e.g. release variant not served: fall back to debug variant
                    for alt in mod['variants']:
                        aa = alt.get('available-at')
                        if aa and alt['attributes'].get('org.jetbrains.kotlin.platform.type') == var['attributes'].get('org.jetbrains.kotlin.platform.type') \
                           and alt['attributes'].get('org.gradle.usage') == var['attributes'].get('org.gradle.usage') and exists(gp(aa['group'], aa['module'], aa['version'], 'pom')):
                            log('NOTE', f'{g}:{a}:{v} -> {aa["module"]} (release variant not served)'); r = aa; break
                    else:   # no Android variant served at this version: the JVM one
                        for alt in mod['variants']:
                            aa = alt.get('available-at')
                            if aa and alt['attributes'].get('org.jetbrains.kotlin.platform.type') == 'jvm' \
                               and alt['attributes'].get('org.gradle.usage') == var['attributes'].get('org.gradle.usage') and exists(gp(aa['group'], aa['module'], aa['version'], 'pom')):
                                log('NOTE', f'{g}:{a}:{v} -> {aa["module"]} (no Android variant served)'); r = aa; break
                return dict(redirect=((r['group'], r['module']), r['version']), deps=[], cons=[], ext=None, packaging=None)
            def conv(lst):
                out = []
                for d in lst or []:
                    ver = d.get('version', {}); vv = ver.get('strictly') or ver.get('requires') or ver.get('prefers')
                    out.append(((d['group'], d['module']), norm(vv), {(e.get('group','*'), e.get('module','*')) for e in d.get('excludes', [])}))
                return out
            files = var.get('files', [])
            ext = files[0]['name'].rsplit('.',1)[1] if files else None
            return dict(redirect=None, deps=conv(var.get('dependencies')), cons=conv(var.get('dependencyConstraints')), ext=ext, packaging=None)
    p = pom(g,a,v); p = dict(p)
    if p['packaging'] == 'pom': p['cons'] = [(k, norm(x), set()) for k, x in p['dm'].items() if x]
    p['ext'] = 'aar' if p['packaging'] == 'aar' else ('jar' if p['packaging'] in ('jar','bundle') else None)
    return p
def excluded(ga, ex): return any((e[0] in (ga[0],'*')) and (e[1] in (ga[1],'*')) for e in ex)
def bump(ga, v):
    if exists(gp(ga[0],ga[1],v,'pom')): return v
    cands = sorted([x for x in served(*ga) if vkey(x) >= vkey(v) and not re.search(r'alpha|beta|rc|dev', x, re.I)], key=vkey)
    if cands: log('BUMP', ga, v, '->', cands[0]); return cands[0]
    log('MISSING', ga, v); return v
def resolve(roots):
    rootga = {r[0] for r in roots}; sel = {r[0]: r[1] for r in roots}
    for it in range(60):
        reqs, cons, scope, nodes = {}, {}, {}, {}
        for ga, v, s in roots: reqs.setdefault(ga, set()).add(v)
        stack = [(ga, frozenset(), s) for ga, v, s in roots]; seen = set()
        while stack:
            ga, ex, s = stack.pop()
            if (ga, ex, s) in seen: continue
            seen.add((ga, ex, s)); v = sel[ga]
            scope[ga] = 'compile' if 'compile' in (scope.get(ga), s) else 'test'
            try: n = node(ga[0], ga[1], v)
            except KeyError as e: log('NOPOM', e); nodes[ga] = None; continue
            nodes[ga] = n
            edges = [n['redirect'] + (set(),)] if n['redirect'] else n['deps']
            for c in n['cons']:
                if c[1]: cons.setdefault(c[0], set()).add(c[1])
            for dga, dv, dex in edges:
                if dga in IGNORE or excluded(dga, ex) or not dv: continue
                reqs.setdefault(dga, set()).add(dv); sel.setdefault(dga, dv)
                stack.append((dga, ex | frozenset(dex), s))
        changed = False
        for ga, vs in reqs.items():
            if ga in rootga: continue
            allv = vs | {c for c in cons.get(ga, ()) }
            best = bump(ga, max(allv, key=vkey))
            if sel.get(ga) != best: sel[ga] = best; changed = True
        if not changed: return sel, nodes, scope
    raise SystemExit('no fixpoint')
X = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
if __name__ == '__main__':
    pom_path = sys.argv[1]
    text = open(pom_path).read()
    kv = re.search(r'<kotlin.version>([^<]+)</kotlin.version>', text).group(1)
    block = re.search(r'<!-- lock roots[^\n]*\n(.*?)-->', text, re.S).group(1)
    roots = []
    for line in block.splitlines():
        line = line.strip().replace('${kotlin.version}', kv)
        if line: p = line.split(':'); roots.append(((p[0], p[1]), p[2], p[3] if len(p) > 3 else 'compile'))
    sel, nodes, scope = resolve(roots)
    out = []
    for ga in sorted(nodes, key=lambda k: (scope[k] != 'compile', k)):
        n = nodes[ga]
        if n is None or n['redirect'] or ga in SKIP: continue   # KMP roots: their Android/JVM artifact is listed
        ext = n['ext']
        if ext not in ('jar', 'aar'): log('SKIP', ga, sel[ga], ext); continue
        if not exists(gp(ga[0], ga[1], sel[ga], ext)): log('MISSING', ga, sel[ga], ext)
        v = '${kotlin.version}' if ga[0] == 'org.jetbrains.kotlin' and sel[ga] == kv else sel[ga]
        out.append(f"    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId><version>{v}</version>"
                   f"{'<type>aar</type>' if ext == 'aar' else ''}{'<scope>test</scope>' if scope[ga] == 'test' else ''}{X}</dependency>")
    text = re.sub(r'(<!-- BEGIN lock list[^\n]*\n).*?(\n *<!-- END lock list)', lambda m: m.group(1) + '\n'.join(out) + m.group(2), text, flags=re.S)
    open(pom_path, 'w').write(text)
    log(f'{len(out)} locked dependencies written to {pom_path}')
