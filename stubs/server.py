#!/usr/bin/env python3
"""Stand-in for the app's outside hosts, which can't be had here, served on this machine's loopback.

One process answers for four hosts, each under its own path:
- /backend/*.php   the app's sign-in and billing backend (config, free trial, activation codes,
                   plans, PIX payments, OTA), over data/backend.json. It checks the Bearer key.
                   A PIX payment is always answered unpaid.
- /player_api.php, /xmltv.php, /live/..., /timeshift/...   an Xtream panel over data/panel.json:
                   credentials checked, lists filtered per request, EPG made around the current time.
- /espn/apis/site/v2/sports/soccer/{league}/scoreboard   ESPN's scoreboard, over data/espn.json.
- /img/{name}.png, /logos/{name}.webp   plain one-colour images for logos, banners and the QR.

Settings (environment): STUB_PORT (8765), STUB_API_KEY (the Bearer key; "stub-key").
"""
import base64, hashlib, json, os, struct, sys, threading, time, zlib
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse
from xml.sax.saxutils import escape

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
API_KEY = os.environ.get("STUB_API_KEY", "stub-key")


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


BACKEND, PANEL, ESPN = load("backend.json"), load("panel.json"), load("espn.json")
lock = threading.Lock()
trials = {}        # device id -> trial account handed to it
bound = {}         # activation code -> device id it is bound to


def with_base(value, base):
    return json.loads(json.dumps(value).replace("{base}", base))


def png(name, size=64):
    """A solid square, its colour taken from the name, so that different images look different."""
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    raw = b"".join(b"\x00" + bytes((r, g, b)) * size for _ in range(size))
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def account(u, p):
    return next((a for a in PANEL["accounts"] if a["username"] == u and a["password"] == p), None)


def usable(acc):
    return acc is not None and acc["status"] == "Active" and int(acc["exp_date"]) > time.time()


def programmes(channel_id, now=None):
    """One-hour programmes from 12 h before to 36 h after the current hour, titles in turn."""
    titles = PANEL["programmes"].get(channel_id, [])
    if not titles:
        return []
    hour = int(now or time.time()) // 3600 * 3600
    out = []
    for i in range(-12, 36):
        start = hour + i * 3600
        title = titles[(start // 3600) % len(titles)]
        out.append({"start": start, "stop": start + 3600, "title": title,
                     "desc": "%s no canal %s" % (title, channel_id)})
    return out


def stamp(ts, fmt="%Y-%m-%d %H:%M:%S"):
    return datetime.fromtimestamp(ts, timezone.utc).strftime(fmt)


def xmltv():
    lines = ['<?xml version="1.0" encoding="UTF-8"?>', '<tv generator-info-name="stub">']
    streams = [s for s in PANEL["streams"] if s["epg_channel_id"]]
    for s in streams:
        lines.append('  <channel id="%s"><display-name>%s</display-name></channel>'
                     % (escape(s["epg_channel_id"]), escape(s["name"])))
    for s in streams:
        for p in programmes(s["epg_channel_id"]):
            lines.append('  <programme start="%s" stop="%s" channel="%s"><title>%s</title><desc>%s</desc></programme>'
                         % (stamp(p["start"], "%Y%m%d%H%M%S +0000"), stamp(p["stop"], "%Y%m%d%H%M%S +0000"),
                            escape(s["epg_channel_id"]), escape(p["title"]), escape(p["desc"])))
    lines.append("</tv>")
    return "\n".join(lines).encode()


def stream_json(s):
    return {"num": s["num"], "name": s["name"], "stream_type": "live", "stream_id": s["stream_id"],
            "stream_icon": "{base}/logos/%d.webp" % s["stream_id"], "epg_channel_id": s["epg_channel_id"] or None,
            "added": "1700000000", "category_id": s["category_id"], "custom_sid": "",
            "tv_archive": s["tv_archive"], "direct_source": "", "tv_archive_duration": s["tv_archive_duration"]}


def ts_packets(count=64):
    """MPEG-TS null packets: a valid transport stream that carries no programme."""
    packet = b"\x47\x1f\xff\x10" + b"\xff" * 184
    return packet * count


def espn_event(league, e):
    when = int(time.time()) // 3600 * 3600 + e["offset_hours"] * 3600
    def side(i, where):
        name, abbr = e[where]
        return {"id": "%s-%s" % (e["id"], where), "homeAway": where, "score": e["score"][i],
                "team": {"id": abbr, "name": name, "displayName": name, "abbreviation": abbr,
                         "logo": "{base}/img/team-%s.png" % abbr.lower()}}
    status = {"clock": 0.0, "displayClock": "0'", "period": 1 if e["state"] == "in" else 0,
              "type": {"id": "1", "name": e["state"], "state": e["state"],
                       "completed": e["state"] == "post", "description": e["detail"],
                       "detail": e["detail"], "shortDetail": e["detail"]}}
    return {"id": e["id"], "name": "%s at %s" % (e["away"][0], e["home"][0]),
            "shortName": "%s @ %s" % (e["away"][1], e["home"][1]),
            "date": stamp(when, "%Y-%m-%dT%H:%MZ"), "status": status,
            "competitions": [{"id": e["id"], "competitors": [side(0, "home"), side(1, "away")],
                              "status": status, "broadcasts": [{"market": "national", "names": [e["broadcast"]]}]}]}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def base(self):
        return "http://%s" % (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)

    def send(self, code, body, ctype="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(with_base(body, self.base()), ensure_ascii=False).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def body(self):
        n = int(self.headers.get("Content-Length") or 0)
        try:
            return json.loads(self.rfile.read(n) or b"{}")
        except ValueError:
            return {}

    def do_HEAD(self):
        self.do_GET()

    def do_GET(self):
        self.route({})

    def do_POST(self):
        self.route(self.body())

    def route(self, body):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        parts = [p for p in url.path.split("/") if p]
        try:
            if parts[:1] == ["backend"]:
                return self.backend(parts[1] if len(parts) > 1 else "", q, body)
            if url.path == "/player_api.php":
                return self.player_api(q)
            if url.path == "/xmltv.php":
                return self.send(200, xmltv(), "application/xml") if usable(account(q.get("username"), q.get("password"))) \
                    else self.send(401, b"", "text/plain")
            if parts[:1] in (["live"], ["timeshift"]) and parts and parts[-1].endswith(".ts"):
                return self.stream(parts)
            if parts[:2] == ["espn", "apis"] and parts[-1] == "scoreboard":
                league = parts[-2]
                return self.send(200, {"leagues": [{"abbreviation": league}],
                                       "events": [espn_event(league, e) for e in ESPN.get(league, [])]})
            if parts[:1] in (["img"], ["logos"]) and len(parts) == 2:
                return self.send(200, png(parts[1]), "image/png")
            if parts == ["files", "app.apk"]:
                return self.send(200, b"PK\x05\x06" + b"\x00" * 18, "application/vnd.android.package-archive")
        except (KeyError, ValueError, TypeError) as e:
            return self.send(400, {"success": False, "message": "Requisição inválida: %s" % e})
        self.send(404, {"success": False, "message": "Não encontrado"})

    def backend(self, name, q, body):
        if self.headers.get("Authorization") != "Bearer " + API_KEY:
            return self.send(401, {"success": False, "message": "Chave inválida"})
        b = BACKEND
        if name == "get_app_config.php":
            return self.send(200, b["app_config"])
        if name == "get_ota.php":
            return self.send(200, b["ota"])
        if name == "get_planos_recarga.php":
            return self.send(200, {"success": True, "message": None, "planos": b["plans"]})
        if name == "gerar_teste_gratis.php":
            device = q.get("device_id", "")
            if not device:
                return self.send(200, {"success": False, "message": "Dispositivo não informado."})
            with lock:
                if device not in trials:
                    free = [t for t in b["trial_accounts"] if t not in trials.values()]
                    if not free:
                        return self.send(200, {"success": False, "message": "Sem testes disponíveis no momento."})
                    trials[device] = free[0]
                elif trials[device].get("used"):
                    return self.send(200, {"success": False, "message": "Este aparelho já usou o teste grátis."})
                t = trials[device]
                t["used"] = True
            return self.send(200, {"success": True, "message": "Teste gerado", "code": t["code"],
                                   "username": t["username"], "password": t["password"], "serverUrl": "{base}",
                                   "expDate": str(int(time.time()) + 4 * 3600), "status": "Active"})
        if name == "activate_code.php":
            code, device = body.get("code", "").strip().upper(), body.get("device_id", "")
            c = b["codes"].get(code)
            if c is None:
                return self.send(200, {"success": False, "message": "Código inválido."})
            with lock:
                if bound.setdefault(code, device) != device:
                    return self.send(200, {"success": False, "message": "Código já vinculado a outro aparelho."})
            if c["status"] != "Active":
                return self.send(200, {"success": False, "message": "Código vencido ou bloqueado.", "status": c["status"]})
            return self.send(200, {"success": True, "message": "Ativado", "username": c["username"],
                                   "password": c["password"], "serverUrl": "{base}", "expDate": c["expDate"],
                                   "status": c["status"]})
        if name == "check_code_status.php":
            code, device = body.get("code", "").strip().upper(), body.get("device_id", "")
            c = b["codes"].get(code)
            if c is None or bound.get(code) not in (None, device):
                return self.send(200, {"success": False, "message": "Código inválido.", "status": "Invalid"})
            return self.send(200, {"success": True, "message": None, "status": c["status"], "expDate": c["expDate"]})
        if name == "gerar_pagamento_pix.php":
            plano = next((p for p in b["plans"] if str(p["id"]) == str(body.get("plano_id"))), None)
            if plano is None or not body.get("device_id"):
                return self.send(200, {"success": False, "message": "Plano inválido."})
            txid = hashlib.sha1(("%s|%s|%f" % (plano["id"], body["device_id"], time.time())).encode()).hexdigest()[:25]
            amount = "%.2f" % plano["valor"]
            pix = ("00020126360014br.gov.bcb.pix0114+5511900000000520400005303986540%d%s5802BR5913VIVO TV STUB"
                   "6009SAO PAULO62290525%s6304" % (len(amount), amount, txid))
            return self.send(200, {"success": True, "message": "Aguardando pagamento", "pix_copia_cola": pix,
                                   "whatsapp": b["whatsapp"], "txid": txid, "paid": False})
        self.send(404, {"success": False, "message": "Não encontrado"})

    def player_api(self, q):
        acc = account(q.get("username"), q.get("password"))
        action = q.get("action")
        if acc is None:
            return self.send(200, {"user_info": {"auth": 0}})
        if action is None:
            return self.send(200, {"user_info": {"username": acc["username"], "password": acc["password"],
                                                 "status": acc["status"], "exp_date": acc["exp_date"],
                                                 "is_trial": acc["is_trial"], "auth": 1},
                                   "server_info": {"url": "{base}", "timestamp_now": int(time.time())}})
        if not usable(acc):
            return self.send(200, [])
        streams = PANEL["streams"]
        if action == "get_live_categories":
            return self.send(200, PANEL["categories"])
        if action == "get_live_streams":
            cat = q.get("category_id")
            return self.send(200, [stream_json(s) for s in streams if cat in (None, s["category_id"])])
        if action == "get_short_epg":
            s = next((s for s in streams if str(s["stream_id"]) == q.get("stream_id")), None)
            now = time.time()
            rows = [p for p in programmes(s["epg_channel_id"]) if p["stop"] > now] if s else []
            rows = rows[:int(q.get("limit") or 4)]
            enc = lambda t: base64.b64encode(t.encode()).decode()
            return self.send(200, {"epg_listings": [
                {"id": str(p["start"]), "epg_id": s["epg_channel_id"], "title": enc(p["title"]), "lang": "pt",
                 "start": stamp(p["start"]), "end": stamp(p["stop"]), "description": enc(p["desc"]),
                 "channel_id": s["epg_channel_id"], "start_timestamp": str(p["start"]),
                 "stop_timestamp": str(p["stop"])} for p in rows]})
        self.send(200, [])

    def stream(self, parts):
        # /live/{u}/{p}/{id}.ts  or  /timeshift/{u}/{p}/{minutes}/{yyyy-MM-dd:HH-mm}/{id}.ts
        if not usable(account(parts[1], parts[2])):
            return self.send(403, b"", "text/plain")
        sid = parts[-1][:-3]
        s = next((s for s in PANEL["streams"] if str(s["stream_id"]) == sid), None)
        if s is None or (parts[0] == "timeshift" and (len(parts) != 6 or not s["tv_archive"])):
            return self.send(404, b"", "text/plain")
        self.send(200, ts_packets(), "video/mp2t")

    def log_message(self, fmt, *args):
        sys.stderr.write("stub: %s\n" % (fmt % args))


if __name__ == "__main__":
    port = int(os.environ.get("STUB_PORT", "8765"))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stand-ins on http://127.0.0.1:%d (backend /backend/, panel /, ESPN /espn/apis/site/v2/)" % port, flush=True)
    server.serve_forever()
