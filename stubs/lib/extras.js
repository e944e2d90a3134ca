// Other hosts of the stub server: Medium feed (rss-to-json form), Mailchimp subscribe, Firestore documents, admin edits, article pages and thumbnails.
'use strict';

const fs = require('fs');
const path = require('path');
const zlib = require('zlib');
const crypto = require('crypto');
const { HttpError } = require('./http');

const escapeHtml = (s) => String(s).replace(/[&<>"]/g, (ch) => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' })[ch]);

/** Replaces "{base}" in every string of a document with the URL the client used to reach us. */
function withBase(value, base) {
  if (typeof value === 'string') return value.split('{base}').join(base);
  if (Array.isArray(value)) return value.map((v) => withBase(v, base));
  if (value && typeof value === 'object') return Object.fromEntries(Object.entries(value).map(([k, v]) => [k, withBase(v, base)]));
  return value;
}

/** A 96x96 PNG filled with one colour taken from the name. */
function thumbnail(name) {
  const [r, g, b] = crypto.createHash('md5').update(name).digest();
  const size = 96;
  const row = Buffer.concat([Buffer.from([0]), Buffer.alloc(size * 3).map((_, i) => [r, g, b][i % 3])]);
  const crcTable = Array.from({ length: 256 }, (_, n) => {
    let c = n;
    for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
    return c >>> 0;
  });
  const crc = (buf) => {
    let c = 0xffffffff;
    for (const byte of buf) c = crcTable[(c ^ byte) & 0xff] ^ (c >>> 8);
    return (c ^ 0xffffffff) >>> 0;
  };
  const chunk = (type, data) => {
    const len = Buffer.alloc(4);
    len.writeUInt32BE(data.length);
    const body = Buffer.concat([Buffer.from(type), data]);
    const sum = Buffer.alloc(4);
    sum.writeUInt32BE(crc(body));
    return Buffer.concat([len, body, sum]);
  };
  const header = Buffer.alloc(13);
  header.writeUInt32BE(size, 0);
  header.writeUInt32BE(size, 4);
  header.set([8, 2, 0, 0, 0], 8);
  return Buffer.concat([
    Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    chunk('IHDR', header),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))),
    chunk('IEND', Buffer.alloc(0)),
  ]);
}

function extras({ route, store, firestore, medium, pagesDir }) {
  const articles = () => Object.values(medium.feeds).flatMap((f) => f.articles);

  // ---------- Medium feed ----------
  route('GET', '/v1/api.json', ({ query, base }) => {
    const feed = medium.feeds[query.rss_url || ''];
    if (!feed) throw new HttpError(422, 'unknown feed', { status: 'error', message: 'rss_url is not a known feed' });
    const items = [...feed.articles].sort((x, y) => y.pubDate.localeCompare(x.pubDate)).map((a) => ({
      title: a.title, pubDate: a.pubDate, link: `${base}/articles/${a.slug}`, guid: `${base}/articles/${a.slug}`,
      thumbnail: `${base}/media/${a.slug}.png`, description: a.body.map((p) => `<p>${escapeHtml(p)}</p>`).join(''), categories: a.categories,
    }));
    return { status: 'ok', feed: { url: query.rss_url, title: feed.title, link: base }, items };
  });

  route('GET', '/articles/:slug', ({ params }) => {
    const a = articles().find((x) => x.slug === params.slug);
    if (!a) throw new HttpError(404, 'unknown article');
    const html = `<!DOCTYPE html><html><head><meta charset="utf-8"><title>${escapeHtml(a.title)}</title></head><body><h1>${escapeHtml(a.title)}</h1>${a.body.map((p) => `<p>${escapeHtml(p)}</p>`).join('')}</body></html>`;
    return { type: 'text/html; charset=utf-8', data: html };
  });

  route('GET', '/media/:name', ({ params }) => {
    const slug = params.name.replace(/\.png$/, '');
    if (!articles().some((x) => x.slug === slug)) throw new HttpError(404, 'unknown image');
    return { type: 'image/png', data: thumbnail(slug) };
  });

  route('GET', '/pages/:file', ({ params }) => {
    const file = path.join(pagesDir, path.basename(params.file));
    if (!file.endsWith('.html') || !fs.existsSync(file)) throw new HttpError(404, 'unknown page');
    return { type: 'text/html; charset=utf-8', data: fs.readFileSync(file, 'utf8') };
  });

  // ---------- Mailchimp ----------
  route('POST', '/subscribe/post-json', ({ query, body }) => {
    const email = String(body.MERGE0 || '').trim().toLowerCase();
    if (!/^[^\s@]+@[^\s@]+\.[^\s@]+$/.test(email)) return { result: 'invalid', msg: 'An email address must contain a single @ and a domain.' };
    const list = `${query.u || ''}/${query.id || ''}`;
    const emails = (store.subscribers[list] = store.subscribers[list] || []);
    if (emails.includes(email)) return { result: 'error', msg: `${email} is already subscribed to the list.` };
    emails.push(email);
    return { result: 'success', msg: 'Thank you for subscribing!' };
  });

  // ---------- Firestore documents ----------
  route('GET', '/firestore/:collection/:document', ({ params, base }) => {
    const doc = firestore[`${params.collection}/${params.document}`];
    if (!doc) throw new HttpError(404, 'no such document');
    return withBase(doc, base);
  });

  route('POST', '/admin/firestore/:collection/:document', ({ params, body }) => {
    if (!body || typeof body !== 'object' || Array.isArray(body)) throw new HttpError(400, 'document must be a JSON object');
    firestore[`${params.collection}/${params.document}`] = body;
    return body;
  });

  route('DELETE', '/admin/firestore/:collection/:document', ({ params }) => {
    delete firestore[`${params.collection}/${params.document}`];
    return { deleted: `${params.collection}/${params.document}` };
  });
}

module.exports = { extras };
