#!/usr/bin/env node
// Stub server: starts the local chain (ganache + contracts), the HTTP stand-ins (backend, Medium, Mailchimp, Firestore) and the MQTT publisher; see NOTES.md.
'use strict';

const fs = require('fs');
const path = require('path');
const { Chain } = require('./lib/chain');
const { createServer } = require('./lib/http');
const { backend } = require('./lib/backend');
const { extras } = require('./lib/extras');
const { startWatcher } = require('./lib/watcher');

const here = __dirname;
const readJson = (name) => JSON.parse(fs.readFileSync(path.join(here, name), 'utf8'));
const log = (msg) => process.stderr.write(`[stubs] ${msg}\n`);
const readyFile = path.join(here, '.ready');

async function main() {
  const config = readJson('config.json');
  config.httpPort = Number(process.env.STUB_PORT || config.httpPort);
  config.chainPort = Number(process.env.CHAIN_PORT || config.chainPort);
  config.apiKey = process.env.STUB_API_KEY || config.apiKey;
  config.mqtt.url = process.env.MQTT_URL || config.mqtt.url;
  const seed = readJson('seed.json');
  const firestore = readJson('firestore.json');
  delete firestore['//'];
  fs.rmSync(readyFile, { force: true });

  const chain = new Chain(config, seed);
  await chain.start();
  const nodeUrl = `http://127.0.0.1:${config.chainPort}`;
  const c = chain.contracts;
  Object.assign(firestore['config/dlt'], {
    binance_node_url: nodeUrl,
    stars_node_url: nodeUrl,
    binance_contract_address: c.geo.address,
    bnb_contract_address: c.wbnb.address,
    fee_router_contract_address: c.router.address,
    partner_claim_contract_address: c.claim.address,
    token_stars_contract_address: c.stars.address,
    reward_address: chain.roles.reward,
    referral_address: chain.roles.referral,
    referee_address: chain.roles.referee,
    survey_address: chain.roles.survey,
  });

  const store = {
    accounts: JSON.parse(JSON.stringify(seed.store.accounts)),
    aliases: {},
    invitations: [],
    surveys: readJson('surveys.json').surveys,
    surveyAnswers: [],
    subscribers: {},
    provisions: [],
    devices: {},
  };
  const { server, route } = createServer(log);
  const api = backend({ route, config, chain, store, firestore, log });
  extras({ route, store, firestore, medium: readJson('medium.json'), pagesDir: path.join(here, 'pages') });
  for (const a of seed.store.aliases) api.setAlias(a.address, a.alias, a.referral_code);
  for (const i of seed.store.invitations) await api.invite(i);
  await chain.sync();

  await new Promise((resolve, reject) => server.once('error', reject).listen(config.httpPort, '127.0.0.1', resolve));
  const watcher = startWatcher({ config, chain, store, log });
  if (!(await watcher.connected(10000))) log(`mqtt broker not reachable at ${config.mqtt.url}; retrying in the background`);

  let stopping = false;
  const stop = async (signal) => {
    if (stopping) return;
    stopping = true;
    log(`${signal}: stopping`);
    fs.rmSync(readyFile, { force: true });
    server.close();
    await watcher.stop();
    await chain.stop();
    process.exit(0);
  };
  process.on('SIGTERM', () => stop('SIGTERM'));
  process.on('SIGINT', () => stop('SIGINT'));

  fs.writeFileSync(readyFile, JSON.stringify({ pid: process.pid, http: `http://127.0.0.1:${config.httpPort}`, node: nodeUrl, config_dlt: firestore["config/dlt"] }, null, 2) + '\n');
  process.stdout.write('stubs ready\n');
}

main().catch((e) => {
  log(`failed to start: ${e.stack || e}`);
  process.exit(1);
});
