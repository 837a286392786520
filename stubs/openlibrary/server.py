#!/usr/bin/env python3
"""Stand-in for the Open Library API and its covers, which can't be had here (see README.md).

Answers the requests the app makes, from the catalogue in catalogue.json beside this file, searching
it for real: /search.json (q, limit, page; or isbn), /works/{id}.json, /works/{id}/editions.json,
/authors/{id}.json, and cover images by cover id and by ISBN under /covers (plain placeholders).

    python3 stubs/openlibrary/server.py [--port N]     prints "listening on N" once it serves
"""
import json, os, re, struct, sys, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

CATALOGUE = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalogue.json")))
AUTHORS, WORKS = CATALOGUE["authors"], CATALOGUE["works"]


def words(text):
    return re.findall(r"\w+", text.lower())


def doc(work):
    names = [AUTHORS[a]["name"] for a in work["authors"]]
    return {"key": "/works/" + work["id"], "title": work["title"], "publish_date": [str(work["year"])],
            "first_publish_year": work["year"], "number_of_pages_median": work["pages"], "isbn": work["isbn"],
            "cover_edition_key": work["id"].replace("W", "M"), "cover_i": work["cover"], "publisher": [],
            "author_name": names}


def search(query):
    params = {k: v[0] for k, v in parse_qs(query).items()}
    if "isbn" in params:
        found = [w for w in WORKS if params["isbn"] in w["isbn"]]
    else:
        terms = words(params.get("q", ""))
        found = [w for w in WORKS if terms and all(
            any(t.startswith(q) for t in words(w["title"] + " " + " ".join(AUTHORS[a]["name"] for a in w["authors"])))
            for q in terms)]
    limit = int(params.get("limit", 100))
    start = (int(params.get("page", 1)) - 1) * limit
    return {"numFound": len(found), "start": start, "q": params.get("q", ""), "offset": None,
            "docs": [doc(w) for w in found[start:start + limit]]}


def cover(seed):
    """A 60x90 solid placeholder, its colour taken from the cover id or ISBN."""
    colour = bytes(((seed * 67) % 200 + 30, (seed * 131) % 200 + 30, (seed * 29) % 200 + 30))
    raw = b"".join(b"\0" + colour * 60 for _ in range(90))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 60, 90, 8, 2, 0, 0, 0)) + \
        chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")


def route(path, query):
    if path == "/search.json":
        return search(query)
    m = re.fullmatch(r"/works/(\w+)(/editions)?\.json", path)
    work = next((w for w in WORKS if m and w["id"] == m.group(1)), None)
    if work and m.group(2):
        return {"entries": [{"number_of_pages": work["pages"], "publish_date": str(work["year"])}]}
    if work:
        return {"key": "/works/" + work["id"], "title": work["title"], "subjects": work["subjects"],
                "description": {"type": "/type/text", "value": work["description"]}, "covers": [work["cover"]],
                "authors": [{"type": {"key": "/type/author_role"}, "author": {"key": "/authors/" + a}} for a in work["authors"]]}
    m = re.fullmatch(r"/authors/(\w+)\.json", path)
    if m and m.group(1) in AUTHORS:
        return {"key": "/authors/" + m.group(1), **AUTHORS[m.group(1)]}
    m = re.fullmatch(r"/covers/b/(id|isbn)/(\d+)-[SML]\.jpg", path)
    if m and (m.group(1) == "id" and any(w["cover"] == int(m.group(2)) for w in WORKS) or
              m.group(1) == "isbn" and any(m.group(2) in w["isbn"] for w in WORKS)):
        return cover(int(m.group(2)))
    return None


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if os.environ.get("STUB_LOG"):
            sys.stderr.write("openlibrary-stub: " + fmt % args + "\n")

    def do_GET(self):
        url = urlsplit(self.path)
        body = route(url.path, url.query)
        if body is None:
            data, status, kind = b'{"error": "notfound"}', 404, "application/json"
        elif isinstance(body, bytes):
            data, status, kind = body, 200, "image/png"
        else:
            data, status, kind = json.dumps(body).encode(), 200, "application/json"
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    port = int(sys.argv[sys.argv.index("--port") + 1]) if "--port" in sys.argv else 54322
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    print(f"listening on {server.server_address[1]}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
