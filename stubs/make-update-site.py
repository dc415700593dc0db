#!/usr/bin/env python3
"""Test tooling, not shipped: builds an update site on this machine holding the client's feature in
the given version, made of the built plug-ins with their version set to it, so that the update
check before login can be tried.

usage: stubs/make-update-site.py VERSION [SITE FOLDER]   (default: updatesite/ of this checkout,
where plugin.properties' update.site points when the client is started by start-client.sh)
"""
import os
import re
import shutil
import sys
import zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
version = sys.argv[1]
site = sys.argv[2] if len(sys.argv) > 2 else os.path.join(root, "updatesite")
plugins = os.path.join(root, "com.norlelix.product", "target", "product", "plugins")

shutil.rmtree(site, ignore_errors=True)
os.makedirs(os.path.join(site, "features"))
os.makedirs(os.path.join(site, "plugins"))
for name in sorted(os.listdir(plugins)):
    if name.startswith("com.norlelix."):
        bundle = name.rsplit("-", 1)[0]
        with zipfile.ZipFile(os.path.join(plugins, name)) as source, \
                zipfile.ZipFile(os.path.join(site, "plugins", "%s_%s.jar" % (bundle, version)), "w",
                                zipfile.ZIP_DEFLATED) as target:
            for item in source.infolist():
                data = source.read(item)
                if item.filename == "META-INF/MANIFEST.MF":
                    data = re.sub(rb"Bundle-Version: [^\r\n]*", b"Bundle-Version: " + version.encode(), data)
                target.writestr(item, data)

feature = open(os.path.join(root, "com.norlelix.product", "src", "feature", "feature.xml")).read()
with zipfile.ZipFile(os.path.join(site, "features", "com.norlelix.product.feature_%s.jar" % version), "w") as target:
    target.writestr("feature.xml", feature.replace("${project.version}", version))
with open(os.path.join(site, "site.xml"), "w") as out:
    out.write('<?xml version="1.0" encoding="UTF-8"?>\n<site>\n'
              '   <feature url="features/com.norlelix.product.feature_%s.jar" id="com.norlelix.product.feature" version="%s"/>\n'
              '</site>\n' % (version, version))
print("update site with version %s in %s" % (version, site))
