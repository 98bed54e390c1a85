#!/usr/bin/env bash
# Starts the program: builds it, starts the stand-in cloud server (stubs/server) when there is
# one, then runs the app under Robolectric as Android would start it: the manifest's application
# (VideoGoApplication -> Tinker -> CustomApplication and the modules), the launcher activity and
# every activity the app goes on to, printing what each screen shows.
#   scripts/start.sh            the start chain, up to the screen the app settles on
#   scripts/start.sh SCREEN     then opens SCREEN (an activity's class name, simple or full)
# BUILD_DIR (default target) is the build folder; VIDEOGO_PORT (default 8765) the server's port.
set -euo pipefail
cd "$(dirname "$0")/.."
BUILD_DIR=${BUILD_DIR:-target}
PORT=${VIDEOGO_PORT:-8765}
SCREEN=${1:-launcher}
mkdir -p "$BUILD_DIR"

server_pid=
stop_server() {
    if [ -n "$server_pid" ]; then
        kill "$server_pid" 2>/dev/null || true
        wait "$server_pid" 2>/dev/null || true
    fi
}
trap stop_server EXIT

if [ -x stubs/server/run.sh ]; then
    if (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; then
        echo "server: already listening on port $PORT"
    else
        stubs/server/run.sh "$PORT" > "$BUILD_DIR/server.log" 2>&1 &
        server_pid=$!
        for _ in $(seq 1 60); do
            (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break
            kill -0 "$server_pid" 2>/dev/null || { cat "$BUILD_DIR/server.log"; exit 1; }
            sleep 0.5
        done
        echo "server: stubs/server on port $PORT (log: $BUILD_DIR/server.log)"
    fi
fi

mvn -q -Dbuild.dir="$BUILD_DIR" test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.screen="$SCREEN"
