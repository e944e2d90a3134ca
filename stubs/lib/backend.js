// App backend stand-in (MainDataSource): wallets, burns and claim signatures, accounts/aliases/rankings/invitations, histories, gas, surveys.
'use strict';

const crypto = require('crypto');
const { HttpError } = require('./http');
const { toWei, lower, DAY } = require('./chain');
const { strip } = require('./abi');

const ADDRESS = /^0x[0-9a-fA-F]{40}$/;
const HASH = /^0x[0-9a-fA-F]{64}$/;
const SIGNATURE = /^0x[0-9a-fA-F]{130}$/;
const REWARD_ROLES = ['reward', 'referral', 'referee', 'survey'];

const bad = (message) => new HttpError(400, message);
function address(value) {
  if (!ADDRESS.test(value || '')) throw bad(`not an address: ${value}`);
  return lower(value);
}
const addressList = (value) => String(value || '').split(';').filter(Boolean).map((a) => { address(a); return a; });
const dayStart = (t) => Math.floor(t / DAY) * DAY;
const cmp = (a, b) => (a < b ? -1 : a > b ? 1 : 0);

/** Registers the backend routes; returns helpers the server uses to seed the store. */
function backend({ route, config, chain, store, firestore, log }) {
  const roles = chain.roles;
  const rewardSenders = new Set(REWARD_ROLES.map((r) => roles[r]));
  const c = chain.contracts;
  const events = (contract, name) => chain.events.filter((e) => e.contract === contract && e.name === name && e.tx.ok);

  // ---------- chain-derived figures ----------
  const rewardsTo = (a) => events('stars', 'Transfer').filter((e) => e.args.to === a && rewardSenders.has(e.args.from));

  function minedTotals() {
    const totals = new Map();
    for (const e of events('stars', 'Transfer')) {
      if (rewardSenders.has(e.args.from)) totals.set(e.args.to, (totals.get(e.args.to) || 0n) + e.args.value);
    }
    return totals;
  }

  function pendingBurns(a) {
    const claimed = new Set(events('claim', 'Claimed').map((e) => e.args.burnTx));
    return events('stars', 'Burn').filter((e) => e.args.from === a && !claimed.has(e.tx.hash)).reverse();
  }

  function diff(now, before) {
    const d = now - before;
    if (d >= 0n) return d.toString();
    return '-' + (Number((-d * 10000n) / before) / 100).toFixed(2) + '%';
  }

  function rankings() {
    const mined = minedTotals();
    const list = Object.entries(store.aliases).map(([addr, a]) => ({
      address: addr, alias: a.alias, code: a.referral_code, mined: mined.get(addr) || 0n,
      invitations: store.invitations.filter((i) => i.referral_code === a.referral_code).length,
    }));
    [...list].sort((x, y) => cmp(y.mined, x.mined) || x.alias.localeCompare(y.alias)).forEach((e, i) => { e.balancePosition = i + 1; });
    [...list].sort((x, y) => y.invitations - x.invitations || x.alias.localeCompare(y.alias)).forEach((e, i) => { e.invitationsPosition = i + 1; });
    return list;
  }

  async function wallet(requested, ranks) {
    const a = lower(requested);
    const now = Math.floor(Date.now() / 1000);
    const [cur, old] = await Promise.all([chain.balances(a), chain.balances(a, chain.blockAt(now - config.diffDays * DAY))]);
    const perDay = new Map();
    for (const e of rewardsTo(a)) perDay.set(dayStart(e.tx.timeStamp), (perDay.get(dayStart(e.tx.timeStamp)) || 0n) + e.args.value);
    const today = dayStart(now);
    const firstDay = Math.max(Math.min(...perDay.keys(), today + DAY), today - (config.chartDays - 1) * DAY);
    const chart = [];
    for (let d = firstDay; d <= today; d += DAY) chart.push({ timeStamp: d, balance: (perDay.get(d) || 0n).toString() });
    const sum = chart.reduce((s, p) => s + BigInt(p.balance), 0n);
    const rank = ranks.find((r) => r.address === a);
    const pending = pendingBurns(a)[0];
    return {
      address: requested,
      balanceGeoReward: cur.stars.toString(),
      balanceGeoBsc: cur.geo.toString(),
      balanceBnbBsc: cur.bnb.toString(),
      balanceGeoAggregated: (cur.stars + cur.geo).toString(),
      balanceGeoAverage: (chart.length ? sum / BigInt(chart.length) : 0n).toString(),
      diffGeoAggregated: diff(cur.stars + cur.geo, old.stars + old.geo),
      diffGeoBsc: diff(cur.geo, old.geo),
      diffGeoReward: diff(cur.stars, old.stars),
      chart,
      referral: rank ? { alias: rank.alias, rankingMining: rank.balancePosition, rankingReferral: rank.invitationsPosition, code: rank.code } : null,
      pendingBurn: pending ? pending.tx.hash : '',
    };
  }

  async function payReward(role, to, amount) {
    if (Number(amount) > 0) await c.stars.send(roles[role], 'transfer', [to, toWei(amount)]);
  }

  /** Signer of an Ethereum prefixed-message signature over the 32 bytes of hash (null if none). */
  async function recoverPrefixed(hash, signature) {
    const digest = await chain.rpc('web3_sha3', ['0x' + Buffer.from('\x19Ethereum Signed Message:\n32').toString('hex') + strip(hash)]);
    const sig = strip(signature);
    let v = parseInt(sig.slice(128, 130), 16);
    if (v < 27) v += 27;
    const out = await chain.rpc('eth_call', [{ to: '0x0000000000000000000000000000000000000001', data: digest + v.toString(16).padStart(64, '0') + sig.slice(0, 128) }, 'latest']);
    return out && out.length >= 66 ? '0x' + out.slice(-40) : null;
  }

  // ---------- wallets, burns, claims ----------
  // Rate limit of the backend: more than homeLimit.requests calls for one address list within
  // homeLimit.seconds answer 429.
  const homeCalls = new Map();
  route('GET', '/home', async ({ query }) => {
    const list = addressList(query.address);
    const now = Date.now();
    const calls = (homeCalls.get(list.join(';')) || []).filter((t) => now - t < config.homeLimit.seconds * 1000);
    calls.push(now);
    homeCalls.set(list.join(';'), calls);
    if (calls.length > config.homeLimit.requests) throw new HttpError(429, 'too many requests');
    await chain.sync();
    const ranks = rankings();
    return { result: { addresses: await Promise.all(list.map((a) => wallet(a, ranks))) } };
  });

  const checkApiKey = (req) => {
    if (req.headers.apikey !== config.apiKey) throw new HttpError(401, 'wrong apiKey', { status: 'unauthorized', message: 'wrong apiKey' });
  };

  route('GET', '/pendingBurn', async ({ query }) => {
    const list = addressList(query.address);
    await chain.sync();
    return { result: { addresses: list.map((a) => ({ address: a, txHash: (pendingBurns(lower(a))[0] || { tx: {} }).tx.hash || null })) } };
  });

  for (const [suffix, role] of [['a', 'signerA'], ['b', 'signerB']]) {
    route('POST', `/claim/${suffix}`, async ({ req, body }) => {
      checkApiKey(req);
      const { messageHash, signature, txHash } = body;
      const user = address(body.address);
      if (!HASH.test(messageHash || '') || !SIGNATURE.test(signature || '') || !HASH.test(txHash || '')) throw bad('messageHash, signature or txHash malformed');
      await chain.sync();
      const tx = chain.txs.find((t) => t.hash === lower(txHash) && t.ok);
      const burn = tx && tx.events.find((e) => e.contract === 'stars' && e.name === 'Burn');
      if (!burn) throw new HttpError(404, 'no stars burn in this transaction', { status: 'not_found', message: 'no stars burn in this transaction' });
      if (burn.args.from !== user) throw new HttpError(403, 'burn made by another address', { status: 'forbidden', message: 'burn made by another address' });
      if (await c.claim.call('claimed', [tx.hash])) throw new HttpError(409, 'burn already claimed', { status: 'claimed', message: 'burn already claimed' });
      if ((await recoverPrefixed(messageHash, signature)) !== user) throw new HttpError(403, 'signature does not match address', { status: 'forbidden', message: 'signature does not match address' });
      const message = await c.claim.call('claimHash', [tx.hash, burn.args.value, user]);
      const signed = await chain.rpc('eth_sign', [roles[role], message]);
      return { status: 'done', signature: signed, signer: roles[role], tokensClaim: burn.args.value.toString(), txHash: tx.hash, msgHash: { message } };
    });
  }

  // ---------- location blocks and device data, both on /provision ----------
  route('POST', '/provision', ({ req, body }) => {
    checkApiKey(req);
    if (body.geoDatas) {
      const { address: a, device_id: device, geoBlocks } = body.geoDatas;
      if (!Array.isArray(geoBlocks) || geoBlocks.length === 0) throw bad('geoDatas.geoBlocks missing');
      store.provisions.push({ address: lower(a), device_id: String(device || ''), geoBlocks, time: Date.now() });
      log(`provision: ${geoBlocks.length} blocks for ${lower(a)} / ${device}`);
      return { status: 'stored', blocks: geoBlocks.length };
    }
    if (body.device) {
      store.devices[String(body.device.uuid || '')] = body.device;
      log(`provision: device ${body.device.uuid} of ${lower(body.device.address)}`);
      return { status: 'stored' };
    }
    throw bad('geoDatas or device missing');
  });

  // ---------- accounts, aliases, rankings, invitations ----------
  route('GET', '/ranking/api/v1/accounts/:id', ({ params }) => {
    const list = store.accounts[params.id];
    if (!list) throw new HttpError(404, 'unknown account');
    return { account_id: params.id, addresses: list.map((a) => ({ address: a })) };
  });

  route('POST', '/ranking/api/v1/accounts/:id/addresses', ({ params, body }) => {
    const a = address(body.address);
    const list = (store.accounts[params.id] = store.accounts[params.id] || []);
    if (!list.includes(a)) list.push(a);
    return { account_id: params.id };
  });

  route('DELETE', '/ranking/api/v1/accounts/:id/addresses/:address', ({ params }) => {
    const a = address(params.address);
    if (store.accounts[params.id]) store.accounts[params.id] = store.accounts[params.id].filter((x) => x !== a);
    const alias = store.aliases[a] || { alias: '', referral_code: '' };
    return { alias: alias.alias, referral_code: alias.referral_code };
  });

  function setAlias(addr, alias, code) {
    const a = address(addr);
    const name = String(alias || '').trim();
    if (name.length < 5 || name.length > 44) throw bad('alias must have 5 to 44 characters');
    const owner = Object.keys(store.aliases).find((k) => store.aliases[k].alias.toLowerCase() === name.toLowerCase());
    if (owner && owner !== a) throw new HttpError(423, 'alias already in use');
    const codes = new Set(Object.values(store.aliases).map((x) => x.referral_code));
    let referral = (store.aliases[a] || {}).referral_code || code;
    while (!referral || (codes.has(referral) && !(store.aliases[a] && store.aliases[a].referral_code === referral))) {
      referral = crypto.randomBytes(6).toString('base64').replace(/[^A-Za-z0-9]/g, '').toUpperCase().slice(0, 8);
    }
    store.aliases[a] = { alias: name, referral_code: referral };
    return { alias: name, referral_code: referral };
  }

  route('POST', '/ranking/api/v1/addresses/:address/aliases', ({ params, body }) => setAlias(params.address, body.alias));

  route('GET', '/ranking/api/v1/addresses/:address/aliases', ({ params }) => {
    const alias = store.aliases[address(params.address)];
    if (!alias) throw new HttpError(404, 'no alias for this address');
    return { alias: alias.alias, referral_code: alias.referral_code };
  });

  for (const [kind, position] of [['mining_ranking', 'balancePosition'], ['invitations_ranking', 'invitationsPosition']]) {
    route('GET', `/ranking/api/v1/rankings/${kind}/:alias`, async ({ params }) => {
      await chain.sync();
      const ranks = rankings();
      const own = ranks.find((r) => r.alias.toLowerCase() === params.alias.toLowerCase());
      if (!own) throw new HttpError(404, 'unknown alias');
      const list = ranks.sort((x, y) => x[position] - y[position]).filter((r, i) => i < 50 || r === own);
      return {
        aliases: list.map((r) => ({
          alias: r.alias, balance_position: r.balancePosition, invitations_position: r.invitationsPosition,
          balance: r.mined.toString(), invitations_number: r.invitations, own_alias: r === own,
        })),
      };
    });
  }

  async function invite({ address: addr, referral_code: code, account_id: account }) {
    const a = address(addr);
    if (!code) throw bad('referral_code missing');
    const owner = Object.keys(store.aliases).find((k) => store.aliases[k].referral_code.toUpperCase() === String(code).toUpperCase());
    if (!owner) throw new HttpError(404, 'unknown referral code');
    if (owner === a || (store.accounts[account] || []).includes(owner)) throw new HttpError(409, 'own referral code');
    if (store.invitations.some((i) => i.address === a)) throw new HttpError(409, 'address already used a referral code');
    const referral = store.aliases[owner].referral_code;
    store.invitations.push({ address: a, referral_code: referral, account_id: account || '', time: Date.now() });
    await payReward('referral', a, config.rewards.invited);
    await payReward('referee', owner, config.rewards.referrer);
    return { result: 'OK', referral_code: referral };
  }

  route('POST', '/ranking/api/v1/invitations', ({ body }) => invite(body));

  // ---------- transaction histories and gas ----------
  function page(list, query) {
    const size = Math.min(Math.max(parseInt(query.offset, 10) || 40, 1), 1000);
    const p = Math.max(parseInt(query.page, 10) || 1, 1);
    return list.slice((p - 1) * size, p * size);
  }

  function entry(tx, from, to, value, tier = '') {
    const swap = tx.events.find((e) => e.name === 'Swap');
    return {
      id: 0, blockNumber: tx.blockNumber, timeStamp: tx.timeStamp, hash: tx.hash, from, to, value: value.toString(), tokenDecimal: 18,
      gasUsed: Number(tx.gasUsed), gasPrice: Number(tx.gasPrice), fee: tx.fee.toString(), tier,
      swapDirection: swap ? (swap.args.ethIn ? 'BNB_TO_GEO' : 'GEO_TO_BNB') : '',
    };
  }

  const tierCache = new Map();
  async function tierAt(a, block) {
    const key = a + block;
    if (!tierCache.has(key)) {
      const geo = await c.geo.call('balanceOf', [a], '0x' + block.toString(16));
      const tiers = firestore['config/tiers'] || {};
      let found = '';
      for (const [name, t] of Object.entries(tiers)) {
        const low = BigInt(t.low_level);
        const high = BigInt(t.high_level);
        if ((geo > low && high === -1n) || (geo >= low && geo < high)) found = name;
      }
      tierCache.set(key, found);
    }
    return tierCache.get(key);
  }

  const history = (handler) => async ({ query }) => {
    const a = address(query.address);
    await chain.sync();
    const transactions = await Promise.all(page(handler(a), query));
    return { status: 1, message: 'OK', result: [{ transactions }] };
  };
  const transfers = (contract, a) => events(contract, 'Transfer').filter((e) => e.args.from === a || e.args.to === a).reverse();

  route('GET', '/bsc/transactions', history((a) => transfers('geo', a).map((e) => entry(e.tx, e.args.from, e.args.to, e.args.value))));

  route('GET', '/geo/tier', history((a) => transfers('stars', a).map(async (e) => {
    const tier = e.args.from === roles.reward && e.args.to === a ? await tierAt(a, e.tx.blockNumber) : '';
    return entry(e.tx, e.args.from, e.args.to, e.args.value, tier);
  })));

  route('GET', '/bsc/bnbtx/transactions', history((a) => {
    const list = [];
    for (const tx of chain.txs) {
      if (tx.ok && tx.value > 0n && (tx.from === a || tx.to === a)) list.push(entry(tx, tx.from, tx.to, tx.value));
      for (const e of tx.events) {
        if (e.name === 'Swap' && tx.ok && !e.args.ethIn && e.args.to === a) list.push(entry(tx, c.router.address, a, e.args.amountOut));
      }
    }
    return list.reverse();
  }));

  route('GET', '/bsc/gas', async () => {
    const price = BigInt(await chain.rpc('eth_gasPrice'));
    const tiers = {};
    for (const [k, pct] of Object.entries(config.gasTiersPercent)) tiers[k] = ((price * BigInt(pct)) / 100n).toString();
    return { result: tiers };
  });

  // ---------- surveys ----------
  const surveyById = (id) => store.surveys.find((s) => String(s.survey_id) === String(id));
  const hashCode = (s, q) => crypto.createHash('sha256').update(`${s.survey_id}:${q.question_id}:${q.title}`).digest('hex').slice(0, 16);
  const answered = (a, id) => store.surveyAnswers.some((x) => x.address === a && x.survey_id === id);

  route('GET', '/surveys/api/v1/surveys', ({ query }) => {
    const a = query.address ? address(query.address) : '';
    const open = a ? store.surveys.find((s) => s.active && !answered(a, s.survey_id)) : null;
    return { survey_id: open ? open.survey_id : null };
  });

  route('GET', '/surveys/api/v1/surveys/:id', ({ params }) => {
    const s = surveyById(params.id);
    if (!s) throw new HttpError(404, 'unknown survey');
    return {
      survey: {
        survey_id: s.survey_id, title: s.title, description: s.description,
        questions: s.questions.map((q) => ({
          question_id: q.question_id, hash_code: hashCode(s, q), type: q.type, title: q.title,
          placeholder: q.placeholder, answers: q.answers, value: '', error: false,
        })),
      },
    };
  });

  route('POST', '/surveys/api/v1/surveys/:address', async ({ params, body }) => {
    const a = address(params.address);
    const filled = body.survey || {};
    const s = surveyById(filled.survey_id);
    if (!s || !s.active) throw new HttpError(404, 'unknown or closed survey');
    if (answered(a, s.survey_id)) throw new HttpError(409, 'survey already answered by this address');
    const given = Array.isArray(filled.questions) ? filled.questions : [];
    const answers = s.questions.map((q) => {
      const g = given.find((x) => String(x.id_question) === String(q.question_id));
      if (!g || g.hash_code !== hashCode(s, q)) throw bad(`question ${q.question_id} missing or with a wrong hash_code`);
      const value = g.answers;
      if (value === undefined || value === null || String(value).trim() === '') throw bad(`question ${q.question_id} not answered`);
      if (q.type === 'number' && !/^-?\d+$/.test(String(value))) throw bad(`question ${q.question_id} needs a whole number`);
      if (q.type === 'single_choice' && !q.answers.includes(String(value))) throw bad(`question ${q.question_id} needs one of its answers`);
      return { question_id: q.question_id, answer: value };
    });
    store.surveyAnswers.push({ address: a, survey_id: s.survey_id, timestamp: String(filled.timestamp || ''), answers });
    await payReward('survey', a, config.rewards.survey);
    return { status: 1, message: 'survey stored' };
  });

  return { setAlias, invite };
}

module.exports = { backend };
