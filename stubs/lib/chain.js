// Local chain for the stub server: ganache in-process, solc-js compile + deploy of stubs/contracts, seeding, contract calls and a block indexer.
'use strict';

const fs = require('fs');
const path = require('path');
const ganache = require('ganache');
const solc = require('solc');
const abi = require('./abi');

const DAY = 86400;
const hex = (n) => '0x' + BigInt(n).toString(16);
const lower = (a) => String(a || '').toLowerCase();

/** Parses a decimal token amount ("1.5") into base units (18 decimals). */
function toWei(amount) {
  const [whole, frac = ''] = String(amount).split('.');
  return BigInt(whole || '0') * 10n ** 18n + BigInt((frac + '0'.repeat(18)).slice(0, 18));
}

function compile(dir) {
  const sources = {};
  for (const file of fs.readdirSync(dir).filter((f) => f.endsWith('.sol'))) {
    sources[file] = { content: fs.readFileSync(path.join(dir, file), 'utf8') };
  }
  const input = {
    language: 'Solidity',
    sources,
    settings: {
      evmVersion: 'berlin', // matches the chain's hardfork below
      optimizer: { enabled: true, runs: 200 },
      outputSelection: { '*': { '*': ['abi', 'evm.bytecode.object', 'evm.methodIdentifiers'] } },
    },
  };
  const out = JSON.parse(solc.compile(JSON.stringify(input)));
  const errors = (out.errors || []).filter((e) => e.severity === 'error');
  if (errors.length) throw new Error('solc: ' + errors.map((e) => e.formattedMessage).join('\n'));
  const artifacts = {};
  for (const file of Object.keys(out.contracts)) {
    for (const [name, c] of Object.entries(out.contracts[file])) {
      artifacts[name] = { abi: c.abi, bytecode: '0x' + c.evm.bytecode.object, methods: c.evm.methodIdentifiers };
    }
  }
  return artifacts;
}

class Chain {
  constructor(config, seed) {
    this.config = config;
    this.seed = seed;
    this.contracts = {};
    this.topics = {};
    this.queue = Promise.resolve();
    this.nextBlock = 0;
    this.blockTimes = [];
    this.txs = [];
    this.events = [];
  }

  rpc(method, params = []) {
    return this.provider.request({ method, params });
  }

  async start() {
    const seed = this.seed;
    const now = Math.floor(Date.now() / 1000);
    const history = Number(seed.historyDays || 0);
    this.server = ganache.server({
      // berlin: no base fee, so the stars network's zero-gas-price transactions (GeoGasProvider) are accepted too.
      chain: { chainId: 56, networkId: 56, hardfork: 'berlin', time: new Date((now - (history + 1) * DAY) * 1000) },
      wallet: {
        accounts: seed.accounts.map((a) => ({
          secretKey: a.privateKey,
          balance: hex(a.role === 'treasury' ? toWei(seed.genesisBnb) : 0n),
        })),
      },
      logging: { quiet: true },
    });
    await this.server.listen(this.config.chainPort, '127.0.0.1');
    this.provider = this.server.provider;
    this.artifacts = compile(path.join(__dirname, '..', 'contracts'));
    this.roles = {};
    for (const a of seed.accounts) if (a.role) this.roles[a.role] = lower(a.address);
    await this.deployAndSeed(now, history);
  }

  async deployAndSeed(now, history) {
    const seed = this.seed;
    const r = this.roles;
    const router = this.config.router;
    await this.deploy('geo', 'Token', ['string', 'string', 'uint256'], ['GEO Token', 'GEO', toWei(seed.geoSupply)]);
    await this.deploy('stars', 'StarsToken', ['uint256'], [toWei(seed.starsSupply)]);
    await this.deploy('wbnb', 'WrappedBNB', [], []);
    await this.deploy('claim', 'PartnerClaim', ['address', 'address', 'address'], [this.contracts.geo.address, r.signerA, r.signerB]);
    await this.deploy('router', 'FeeRouter', ['address', 'address', 'address', 'uint256', 'uint256', 'uint256'], [
      this.contracts.geo.address, this.contracts.wbnb.address, r.treasury, router.feeBps, toWei(router.minFeeToken), toWei(router.minFeeETH),
    ]);
    const { geo, stars, claim } = this.contracts;
    for (const a of seed.accounts) {
      if (a.role === 'treasury') continue;
      if (a.bnb) await this.sendTx({ from: r.treasury, to: a.address, value: hex(toWei(a.bnb)) });
      if (a.geo) await geo.send(r.treasury, 'transfer', [a.address, toWei(a.geo)]);
      if (a.stars) await stars.send(r.treasury, 'transfer', [a.address, toWei(a.stars)]);
    }
    await geo.send(r.treasury, 'transfer', [claim.address, toWei(seed.claimReserveGeo)]);
    await geo.send(r.treasury, 'approve', [this.contracts.router.address, toWei(seed.pool.geo)]);
    await this.contracts.router.send(r.treasury, 'addLiquidity', [toWei(seed.pool.geo)], toWei(seed.pool.bnb));
    // Daily rewards of the last days, each paid in a block stamped with its own (UTC) day, before now.
    const today = Math.floor(now / DAY) * DAY;
    for (let d = history - 1; d >= 0; d--) {
      await this.rpc('evm_setTime', [(today - d * DAY + Math.floor((now - today) / 2)) * 1000]);
      for (const a of seed.accounts) {
        const list = a.rewardsPerDay || [];
        const amount = list[list.length - 1 - d];
        if (amount && Number(amount) > 0) await stars.send(r.reward, 'transfer', [a.address, toWei(amount)]);
      }
    }
    await this.rpc('evm_setTime', [Date.now()]);
    await this.rpc('evm_mine', []);
  }

  async deploy(key, name, types, args) {
    const art = this.artifacts[name];
    const receipt = await this.sendTx({ from: this.roles.treasury, data: art.bytecode + abi.encode(types, args), gas: hex(6000000) });
    this.contracts[key] = this.contract(key, art, receipt.contractAddress);
    for (const item of art.abi.filter((i) => i.type === 'event')) {
      const sig = `${item.name}(${item.inputs.map((i) => i.type).join(',')})`;
      const topic = await this.rpc('web3_sha3', ['0x' + Buffer.from(sig).toString('hex')]);
      this.topics[topic] = item;
    }
  }

  /** eth_sendTransaction from an unlocked account; resolves to the receipt, throws on revert. */
  async sendTx(tx) {
    if (!tx.gasPrice) tx.gasPrice = await this.rpc('eth_gasPrice');
    const hash = await this.rpc('eth_sendTransaction', [tx]);
    const receipt = await this.rpc('eth_getTransactionReceipt', [hash]);
    if (!receipt || receipt.status !== '0x1') throw new Error('transaction reverted: ' + hash);
    return receipt;
  }

  contract(key, art, address) {
    const chain = this;
    const fns = {};
    for (const item of art.abi.filter((i) => i.type === 'function')) {
      const inputs = item.inputs.map((i) => i.type);
      fns[item.name] = { inputs, outputs: item.outputs.map((o) => o.type), selector: art.methods[`${item.name}(${inputs.join(',')})`] };
    }
    const data = (fn, args) => '0x' + fns[fn].selector + abi.encode(fns[fn].inputs, args);
    return {
      key, address: lower(address), abi: art.abi, data,
      async call(fn, args = [], block = 'latest') {
        const out = await chain.rpc('eth_call', [{ to: address, data: data(fn, args) }, block]);
        if (out === '0x') return fns[fn].outputs.length === 1 && /^uint/.test(fns[fn].outputs[0]) ? 0n : null;
        const values = abi.decode(fns[fn].outputs, out);
        return values.length === 1 ? values[0] : values;
      },
      send(from, fn, args = [], value = 0n) {
        return chain.sendTx({ from, to: address, data: data(fn, args), value: hex(value), gas: hex(1000000) });
      },
    };
  }

  /** Brings the index up to the latest block; calls are queued so each one sees every block mined before it. */
  sync() {
    this.queue = this.queue.then(() => this.scan(), () => this.scan());
    return this.queue;
  }

  async scan() {
    const latest = Number(await this.rpc('eth_blockNumber'));
    const byAddress = {};
    for (const c of Object.values(this.contracts)) byAddress[c.address] = c.key;
    for (; this.nextBlock <= latest; this.nextBlock++) {
      const block = await this.rpc('eth_getBlockByNumber', [hex(this.nextBlock), true]);
      const timeStamp = Number(block.timestamp);
      this.blockTimes[this.nextBlock] = timeStamp;
      for (const t of block.transactions) {
        const rc = await this.rpc('eth_getTransactionReceipt', [t.hash]);
        const gasPrice = BigInt(rc.effectiveGasPrice || t.gasPrice);
        const tx = {
          hash: t.hash, blockNumber: this.nextBlock, timeStamp, from: lower(t.from), to: lower(t.to || rc.contractAddress),
          value: BigInt(t.value), gasUsed: BigInt(rc.gasUsed), gasPrice, fee: BigInt(rc.gasUsed) * gasPrice, ok: rc.status === '0x1', events: [],
        };
        for (const log of rc.logs) {
          const item = this.topics[log.topics[0]];
          const contract = byAddress[lower(log.address)];
          if (!item || !contract) continue;
          const args = {};
          const plain = item.inputs.filter((i) => !i.indexed);
          const values = abi.decode(plain.map((i) => i.type), log.data);
          plain.forEach((input, i) => { args[input.name] = values[i]; });
          item.inputs.filter((i) => i.indexed).forEach((input, i) => {
            args[input.name] = abi.decode([input.type], log.topics[i + 1])[0];
          });
          const event = { name: item.name, contract, args, tx };
          tx.events.push(event);
          this.events.push(event);
        }
        this.txs.push(tx);
      }
    }
  }

  /** Number of the last indexed block mined at or before the given time (0 if none). */
  blockAt(timeStamp) {
    for (let n = this.blockTimes.length - 1; n >= 0; n--) if (this.blockTimes[n] <= timeStamp) return n;
    return 0;
  }

  async balances(address, block = 'latest') {
    const tag = typeof block === 'number' ? hex(block) : block;
    const [geo, stars, bnb] = await Promise.all([
      this.contracts.geo.call('balanceOf', [address], tag),
      this.contracts.stars.call('balanceOf', [address], tag),
      this.rpc('eth_getBalance', [address, tag]).then(BigInt),
    ]);
    return { geo, stars, bnb };
  }

  async stop() {
    if (this.server) await this.server.close();
  }
}

module.exports = { Chain, toWei, lower, hex, DAY };
