#!/bin/sh
# Starts the stand-in for the app's cloud API on this machine: stubs/server/run.sh [port]
# (default 8765). Needs only a JDK. Point the app at it with -Dvideogo.server=http://localhost:PORT/
# (or VIDEOGO_SERVER, or ~/.videogo/server); http://localhost:8765/ is the app's default.
set -e
DIR=$(cd "$(dirname "$0")" && pwd)
BUILD=$(mktemp -d "${TMPDIR:-/tmp}/standin-XXXXXX")
find "$DIR/src" -name '*.java' > "$BUILD/sources.txt"
javac -nowarn -encoding UTF-8 -d "$BUILD" @"$BUILD/sources.txt"
exec java -cp "$BUILD" standin.StandInServer "$@"
