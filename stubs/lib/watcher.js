// MQTT side of the stub server: polls the chain and publishes on /geocash/head/<account id> when a registered address's balances change.
'use strict';

const mqtt = require('mqtt');

function startWatcher({ config, chain, store, log }) {
  const client = mqtt.connect(config.mqtt.url, {
    username: config.mqtt.username, password: config.mqtt.password, clientId: `geocash-stub-${process.pid}`,
    protocolVersion: 4, connectTimeout: 5000, reconnectPeriod: 2000,
  });
  let warned = false;
  client.on('error', (e) => { if (!warned) log(`mqtt: ${e.message}`); warned = true; });
  client.on('connect', () => { warned = false; });

  const seen = new Map();
  let lastBlock = -1;
  let busy = false;
  async function tick() {
    if (busy) return;
    busy = true;
    try {
      const block = Number(await chain.rpc('eth_blockNumber'));
      for (const [account, addresses] of Object.entries(store.accounts)) {
        for (const address of addresses) {
          const key = `${account} ${address}`;
          if (block === lastBlock && seen.has(key)) continue;
          const b = await chain.balances(address);
          const snapshot = `${b.geo} ${b.bnb} ${b.stars}`;
          if (seen.has(key) && seen.get(key) !== snapshot) {
            if (!client.connected) continue; // keep the old snapshot: published once the broker is back
            const payload = { address, balanceGeoBsc: b.geo.toString(), balanceBnbBsc: b.bnb.toString(), balanceGeoReward: b.stars.toString(), blockNumber: block };
            client.publish(`/geocash/head/${account}`, JSON.stringify(payload), { qos: 0 });
          }
          seen.set(key, snapshot);
        }
      }
      lastBlock = block;
    } catch (e) {
      log(`watcher: ${e.message}`);
    } finally {
      busy = false;
    }
  }
  const timer = setInterval(tick, config.pollMs);

  return {
    /** Resolves true once connected to the broker, false after timeoutMs. */
    connected: (timeoutMs) => new Promise((resolve) => {
      if (client.connected) return resolve(true);
      const t = setTimeout(() => resolve(false), timeoutMs);
      client.once('connect', () => { clearTimeout(t); resolve(true); });
    }),
    stop: () => new Promise((resolve) => { clearInterval(timer); client.end(true, {}, resolve); }),
  };
}

module.exports = { startWatcher };
