#!/bin/sh
# Stand-in for the server's upload tool of the core software data file Edge_e1gl.dat:
# it loads the file's version on the telephony processor (msc-version.txt beside it) and, as the
# tool does, waits for a key at "Press any key to continue".
PATH=/usr/bin:/bin
here=$(dirname "$0")
version=$(grep '^version ' "$here/data/Edge_e1gl.dat" | cut -c 9-15)
printf 'Uploading %s (%s) to the MSC . . .\r\n' "Edge_e1gl.dat" "$version"
sed -i "s/^[^#].*/$version/" "$here/msc-version.txt"
printf 'Upload complete.\r\nPress any key to continue . . .'
dd bs=1 count=1 2>/dev/null >/dev/null
printf '\r\n'
