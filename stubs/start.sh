#!/usr/bin/env bash
# Starts the stand-ins in the background: mosquitto (stubs/mosquitto.conf) and the stub server; waits for "stubs ready"; PIDs and logs go to stubs/.run/.
set -euo pipefail
cd "$(dirname "$0")"
RUN=.run
mkdir -p "$RUN"
MQTT_USER=example-user
MQTT_PASSWORD='<MQTT_PASSWORD>'

[ -d node_modules ] || { echo "stubs: run 'npm ci --prefix stubs' first" >&2; exit 1; }
command -v mosquitto >/dev/null || [ -x /usr/sbin/mosquitto ] || { echo "stubs: mosquitto missing (apt-get install mosquitto)" >&2; exit 1; }
MOSQUITTO=$(command -v mosquitto || echo /usr/sbin/mosquitto)
MOSQUITTO_PASSWD=$(command -v mosquitto_passwd || echo /usr/bin/mosquitto_passwd)

alive() { [ -f "$RUN/$1.pid" ] && kill -0 "$(cat "$RUN/$1.pid")" 2>/dev/null; }
if alive server && [ -f .ready ]; then echo "stubs already running (pid $(cat "$RUN/server.pid"))"; exit 0; fi
bash ./stop.sh >/dev/null 2>&1 || true

rm -f "$RUN/mosquitto.passwd"
"$MOSQUITTO_PASSWD" -c -b "$RUN/mosquitto.passwd" "$MQTT_USER" "$MQTT_PASSWORD"
chmod 0640 "$RUN/mosquitto.passwd"
if [ "$(id -u)" = 0 ] && id mosquitto >/dev/null 2>&1; then chown mosquitto: "$RUN/mosquitto.passwd"; fi
"$MOSQUITTO" -c mosquitto.conf >"$RUN/mosquitto.log" 2>&1 &
echo $! >"$RUN/mosquitto.pid"

node server.js >"$RUN/server.log" 2>&1 &
echo $! >"$RUN/server.pid"

for _ in $(seq 1 240); do
  if grep -q '^stubs ready' "$RUN/server.log" 2>/dev/null; then
    echo "stubs ready (server pid $(cat "$RUN/server.pid"), mosquitto pid $(cat "$RUN/mosquitto.pid"))"
    exit 0
  fi
  alive server || { echo "stubs: server exited, see stubs/$RUN/server.log" >&2; tail -n 20 "$RUN/server.log" >&2; bash ./stop.sh >/dev/null 2>&1; exit 1; }
  sleep 0.25
done
echo "stubs: not ready after 60 s, see stubs/$RUN/server.log" >&2
bash ./stop.sh >/dev/null 2>&1
exit 1
