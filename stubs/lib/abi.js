// Minimal Solidity ABI encoder/decoder for the stub server (static types, bytes, string and one-level arrays).
'use strict';

const strip = (hex) => String(hex).replace(/^0x/i, '').toLowerCase();
const word = (hex) => hex.padStart(64, '0');
const isDynamic = (type) => type === 'bytes' || type === 'string' || type.endsWith('[]');

function encodeStatic(type, value) {
  if (type === 'address') return word(strip(value));
  if (type === 'bool') return word(value ? '1' : '0');
  if (/^bytes\d+$/.test(type)) return strip(value).padEnd(64, '0');
  if (/^uint\d*$/.test(type)) return word(BigInt(value).toString(16));
  throw new Error('abi: unsupported type ' + type);
}

function encodeDynamic(type, value) {
  if (type === 'bytes' || type === 'string') {
    const hex = type === 'string' ? Buffer.from(value, 'utf8').toString('hex') : strip(value);
    return word((hex.length / 2).toString(16)) + hex.padEnd(Math.ceil(hex.length / 64) * 64, '0');
  }
  const inner = type.slice(0, -2);
  return word(value.length.toString(16)) + value.map((v) => encodeStatic(inner, v)).join('');
}

/** ABI-encodes values (no selector), returned as hex without 0x. */
function encode(types, values) {
  let head = '';
  let tail = '';
  types.forEach((type, i) => {
    if (isDynamic(type)) {
      head += word((types.length * 32 + tail.length / 2).toString(16));
      tail += encodeDynamic(type, values[i]);
    } else {
      head += encodeStatic(type, values[i]);
    }
  });
  return head + tail;
}

function decodeAt(type, hex, pos) {
  const w = hex.slice(pos, pos + 64);
  if (type === 'address') return '0x' + w.slice(24);
  if (type === 'bool') return BigInt('0x' + w) !== 0n;
  if (/^bytes\d+$/.test(type)) return '0x' + w;
  if (/^uint\d*$/.test(type)) return BigInt('0x' + w);
  const offset = Number(BigInt('0x' + w)) * 2;
  const length = Number(BigInt('0x' + hex.slice(offset, offset + 64)));
  const body = hex.slice(offset + 64, offset + 64 + length * 2);
  if (type === 'bytes') return '0x' + body;
  if (type === 'string') return Buffer.from(body, 'hex').toString('utf8');
  const inner = type.slice(0, -2);
  return Array.from({ length }, (_, k) => decodeAt(inner, hex, offset + 64 + k * 64));
}

/** Decodes ABI data (hex, with or without 0x) into values; uints come back as BigInt. */
function decode(types, data) {
  const hex = strip(data);
  if (hex.length < types.length * 64) throw new Error('abi: short data');
  return types.map((type, i) => decodeAt(type, hex, i * 64));
}

module.exports = { encode, decode, strip };
