#!/usr/bin/env bash
# Starts the stand-in servers and launches the app under Robolectric (stubs/launcher plays the
# Android host). Run from the project root: bash stubs/start.sh
set -euo pipefail
cd "$(dirname "$0")/.."
port="${STUB_PORT:-8765}"
python3 stubs/server.py & server=$!
trap 'kill $server' EXIT
until python3 -c "import socket; socket.create_connection(('127.0.0.1', $port), 1)" 2>/dev/null; do sleep 0.2; done
mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.printSummary=false \
  -Dvivotv.api.url="http://127.0.0.1:$port/backend/" -Dvivotv.api.key="${STUB_API_KEY:-stub-key}" \
  -Dvivotv.espn.url="http://127.0.0.1:$port/espn/apis/site/v2/"
