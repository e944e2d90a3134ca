// Tiny HTTP router for the stub server: routes by method + path pattern, parses JSON/form bodies, maps errors to status codes.
'use strict';

const http = require('http');
const querystring = require('querystring');

class HttpError extends Error {
  constructor(code, message, body) {
    super(message);
    this.code = code;
    this.body = body || { status: code, message };
  }
}

function readBody(req) {
  return new Promise((resolve, reject) => {
    let size = 0;
    const chunks = [];
    req.on('data', (c) => {
      size += c.length;
      if (size > 1 << 20) reject(new HttpError(413, 'body too large'));
      else chunks.push(c);
    });
    req.on('end', () => resolve(Buffer.concat(chunks).toString('utf8')));
    req.on('error', reject);
  });
}

function parseBody(req, text) {
  if (!text) return {};
  if (/x-www-form-urlencoded/i.test(req.headers['content-type'] || '')) return { ...querystring.parse(text) };
  try {
    return JSON.parse(text);
  } catch (e) {
    throw new HttpError(400, 'body is not valid JSON');
  }
}

/** A route handler gets { req, params, query, body, base } and returns a JSON value or { type, data } for other content. */
function createServer(log) {
  const routes = [];
  const route = (method, pattern, handler) => {
    const names = [];
    const regex = new RegExp('^' + pattern.replace(/:(\w+)/g, (_, n) => { names.push(n); return '([^/]+)'; }) + '$');
    routes.push({ method, regex, names, handler });
  };
  const server = http.createServer(async (req, res) => {
    const url = new URL(req.url, 'http://localhost');
    const send = (code, type, data) => {
      res.writeHead(code, { 'Content-Type': type, 'Content-Length': Buffer.byteLength(data) });
      res.end(data);
    };
    try {
      const path = url.pathname.length > 1 ? url.pathname.replace(/\/+$/, '') : url.pathname;
      const found = routes.find((r) => r.regex.test(path) && (r.method === req.method || (r.method === 'GET' && req.method === 'HEAD')));
      if (!found) {
        const known = routes.some((r) => r.regex.test(path));
        throw new HttpError(known ? 405 : 404, known ? 'method not allowed' : 'not found');
      }
      const params = {};
      path.match(found.regex).slice(1).forEach((v, i) => { params[found.names[i]] = decodeURIComponent(v); });
      const body = parseBody(req, await readBody(req));
      const query = Object.fromEntries(url.searchParams);
      const base = 'http://' + (req.headers.host || 'localhost');
      const out = await found.handler({ req, params, query, body, base });
      if (out && out.type && out.data !== undefined) send(200, out.type, out.data);
      else send(200, 'application/json; charset=utf-8', JSON.stringify(out));
    } catch (e) {
      if (!(e instanceof HttpError)) log(`${req.method} ${req.url} failed: ${e.stack || e}`);
      const code = e instanceof HttpError ? e.code : 500;
      send(code, 'application/json; charset=utf-8', JSON.stringify(e instanceof HttpError ? e.body : { status: 500, message: String(e.message || e) }));
    }
  });
  return { server, route };
}

module.exports = { createServer, HttpError };
