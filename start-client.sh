#!/bin/bash
# Starts the client from the product the build assembled in com.norlelix.product/target/product.
# An exit with code 23 (EXIT_RESTART, after an update) starts it again, with config.ini written
# anew so that the plug-ins the update installed are listed. The window opens in its first layout
# each time, as no workbench state is kept. Further arguments go to the JVM.
cd "$(dirname "$0")"
here=$(pwd)
product=$here/com.norlelix.product/target/product
while :; do
  java -Xmx512m "$@" -jar "$product"/plugins/org.eclipse.equinox.launcher-1.6.100.jar \
    -configuration "$product"/configuration -data "$HOME"/peppershop-workspace \
    -consoleLog -clearPersistedState -application com.norlelix.product.workbench.application
  rc=$?
  [ $rc -eq 23 ] || exit $rc
  bash "$here"/com.norlelix.product/src/make-config.sh "$product"
done
