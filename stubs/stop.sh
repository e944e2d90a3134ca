#!/usr/bin/env bash
# Stops the stand-ins started by start.sh (by the PIDs in stubs/.run/), waiting up to 10 s each.
cd "$(dirname "$0")"
for name in server mosquitto; do
  file=.run/$name.pid
  [ -f "$file" ] || continue
  pid=$(cat "$file")
  if kill -0 "$pid" 2>/dev/null; then
    kill -TERM "$pid"
    for _ in $(seq 1 40); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
    kill -0 "$pid" 2>/dev/null && kill -KILL "$pid"
    echo "stopped $name ($pid)"
  fi
  rm -f "$file"
done
rm -f .ready
