#!/usr/bin/env python3
"""Stand-in for the app's Supabase backend, which can't be had here (see README.md, "Stand-ins").

A small HTTP server on this machine that does the work for what the app calls, with its data in
memory: auth (email sign-up and password sign-in, Google ID-token sign-in, refresh, user, sign-out),
PostgREST over the app's tables and views (filters, logic trees, order, limit, count, single-object
reads, insert, upsert, update, delete), the RPCs, storage buckets, the edge functions, and realtime
postgres changes over a websocket (Phoenix protocol 1.0.0).

    python3 stubs/supabase/server.py [--port N]     prints "listening on N" once it serves
"""
import base64, hashlib, hmac, json, os, re, socket, struct, sys, threading, time, uuid
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlsplit

SECRET = os.urandom(32)
HERE = os.path.dirname(os.path.abspath(__file__))


def now_iso():
    return datetime.now(timezone.utc).isoformat().replace("+00:00", "Z")


def new_id():
    return str(uuid.uuid4())


# Each table: its columns with their defaults (a callable makes the default).
TABLES = {
    "users": {"id": None, "username": None, "display_name": None, "profile_image": None,
              "has_migrated": False, "firebase_id": None, "fcm_token": None},
    "user_books": {"id": new_id, "user_id": None, "image": None, "pages": 0, "date_published": None,
                   "authors": None, "title": None, "isbn13": None, "isbn": None, "work_id": None,
                   "reading_status": "NONE", "start_date": None, "finish_date": None, "user_rating": None,
                   "user_review": None, "has_custom_cover": False, "borrowed_from": None, "loaned_to": None,
                   "tracking_format": "PAGES", "is_owned": False, "created_at": now_iso},
    "reading_logs": {"id": new_id, "book_id": None, "date": now_iso, "minutes_read": 0, "pages_read": 0,
                     "percent_read": 0, "user_id": None},
    "goals": {"id": new_id, "user_id": None, "year": None, "book_goal": None, "created_at": now_iso},
    "friendships": {"id": new_id, "user1": None, "user2": None},
    "friend_requests": {"id": new_id, "requesting_user_id": None, "requestee_user_id": None},
    "post_reactions": {"id": new_id, "emoji": None, "user_id": None, "post_id": None, "poster_id": None},
}
VIEWS = ("user_books_with_stats", "feed_posts")
PROFANITY = set(open(os.path.join(HERE, "profanity.txt")).read().split())


class ApiError(Exception):
    def __init__(self, status, message, code=None):
        super().__init__(message)
        self.status, self.message, self.code = status, message, code


class Store:
    """The tables, the auth accounts and the storage buckets; one lock for all of them."""

    def __init__(self):
        self.lock = threading.RLock()
        self.rows = {t: [] for t in TABLES}
        self.accounts = {}   # email -> {"id", "password", "provider", "created_at"}
        self.refresh = {}    # refresh token -> user id
        self.objects = {}    # (bucket, path) -> (bytes, content type)
        self.listeners = []  # realtime subscriptions

    # --- tables -----------------------------------------------------------------------------
    def table(self, name):
        if name == "user_books_with_stats":
            return self.books_with_stats()
        if name == "feed_posts":
            return self.feed_posts()
        if name not in TABLES:
            raise ApiError(404, f'relation "public.{name}" does not exist', "42P01")
        return self.rows[name]

    def complete(self, table, row):
        for column in row:
            if column not in TABLES[table]:
                raise ApiError(400, f"Could not find the '{column}' column of '{table}' in the schema cache", "PGRST204")
        full = {}
        for column, default in TABLES[table].items():
            full[column] = row[column] if column in row else (default() if callable(default) else default)
        return full

    def insert(self, table, rows, upsert=False, on_conflict=("id",)):
        out = []
        for row in rows:
            existing = next((r for r in self.rows[table] if all(r.get(c) == row.get(c) for c in on_conflict)), None) if upsert else None
            if existing is not None:
                old = dict(existing)
                existing.update(self.complete(table, {**existing, **row}))
                self.notify(table, "UPDATE", existing, old)
                out.append(existing)
            else:
                full = self.complete(table, row)
                if any(r["id"] == full["id"] for r in self.rows[table]):
                    raise ApiError(409, f'duplicate key value violates unique constraint "{table}_pkey"', "23505")
                self.rows[table].append(full)
                self.notify(table, "INSERT", full, {})
                out.append(full)
        return out

    def update(self, table, rows, values):
        self.complete(table, values)
        for row in rows:
            old = dict(row)
            row.update(values)
            self.notify(table, "UPDATE", row, old)
        return rows

    def delete(self, table, rows):
        for row in rows:
            self.rows[table].remove(row)
            self.notify(table, "DELETE", {}, row)
        ids = {r["id"] for r in rows}
        if table == "user_books":  # as a foreign key ON DELETE CASCADE: a book's logs go with it
            self.delete("reading_logs", [l for l in self.rows["reading_logs"] if l["book_id"] in ids])
        if table in ("user_books", "reading_logs"):  # and so do the reactions to the posts made of them
            self.delete("post_reactions", [r for r in self.rows["post_reactions"] if str(r["post_id"]).split(":")[0] in ids])
        return rows

    # --- views ------------------------------------------------------------------------------
    def books_with_stats(self):
        out = []
        for book in self.rows["user_books"]:
            logs = [l for l in self.rows["reading_logs"] if l["book_id"] == book["id"]]
            out.append({**book,
                        "pages_read": sum(l["pages_read"] or 0 for l in logs),
                        "minutes_read": sum(l["minutes_read"] or 0 for l in logs),
                        "percent_read": sum(l["percent_read"] or 0 for l in logs)})
        return out

    def feed_posts(self):
        """Posts made from each user's reading activity, with the reactions they got."""
        users = {u["id"]: u for u in self.rows["users"]}
        posts = []

        def post(pid, user_id, kind, when, book, **extra):
            if when is None:
                return
            reactions = [r for r in self.rows["post_reactions"] if r["post_id"] == pid]
            user = users.get(user_id, {})
            posts.append({"id": pid, "display_name": user.get("display_name"), "profile_image": user.get("profile_image"),
                          "timestamp": when, "post_type": kind, "book_title": book.get("title") if book else None,
                          "book_image": book.get("image") if book else None,
                          "unique_reactions": "".join(sorted({r["emoji"] for r in reactions})) or None,
                          "reaction_count": len(reactions), "user_rating": None, "minutes_read": None,
                          "user_id": user_id, "book_id": book.get("id") if book else None, **extra})

        books = {b["id"]: b for b in self.rows["user_books"]}
        for book in self.rows["user_books"]:
            post(book["id"] + ":added", book["user_id"], "BOOK_ADDED", book["created_at"], book)
            post(book["id"] + ":started", book["user_id"], "BOOK_STARTED", book["start_date"], book)
            if book["reading_status"] == "FINISHED":
                post(book["id"] + ":finished", book["user_id"], "BOOK_FINISHED", book["finish_date"], book,
                     user_rating=book["user_rating"])
        for log in self.rows["reading_logs"]:
            post(log["id"] + ":session", log["user_id"], "READING_SESSION", log["date"], books.get(log["book_id"]),
                 minutes_read=log["minutes_read"])
        return posts

    # --- realtime ---------------------------------------------------------------------------
    def notify(self, table, kind, record, old):
        for listener in list(self.listeners):
            listener(table, kind, record, old)


store = Store()


# --- JWTs ---------------------------------------------------------------------------------------
def b64(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()


def unb64(text):
    return base64.urlsafe_b64decode(text + "=" * (-len(text) % 4))


def sign(claims):
    head = b64(json.dumps({"alg": "HS256", "typ": "JWT"}).encode())
    body = b64(json.dumps(claims).encode())
    mac = hmac.new(SECRET, f"{head}.{body}".encode(), hashlib.sha256).digest()
    return f"{head}.{body}.{b64(mac)}"


def verify(token):
    try:
        head, body, mac = token.split(".")
        good = hmac.new(SECRET, f"{head}.{body}".encode(), hashlib.sha256).digest()
        claims = json.loads(unb64(body))
        if hmac.compare_digest(unb64(mac), good) and claims["exp"] > time.time():
            return claims
    except (ValueError, KeyError):
        pass
    return None


# --- auth -----------------------------------------------------------------------------------------
def user_json(email, account):
    provider = account["provider"]
    return {"id": account["id"], "aud": "authenticated", "role": "authenticated", "email": email,
            "email_confirmed_at": account["created_at"], "confirmed_at": account["created_at"],
            "created_at": account["created_at"], "updated_at": account["created_at"],
            "last_sign_in_at": now_iso(), "app_metadata": {"provider": provider, "providers": [provider]},
            "user_metadata": {}, "identities": []}


def session_json(email):
    account = store.accounts[email]
    expires = int(time.time()) + 3600
    refresh = new_id()
    store.refresh[refresh] = email
    access = sign({"sub": account["id"], "email": email, "role": "authenticated", "aud": "authenticated", "exp": expires})
    return {"access_token": access, "token_type": "bearer", "expires_in": 3600, "expires_at": expires,
            "refresh_token": refresh, "user": user_json(email, account)}


def create_account(email, password, provider):
    account = {"id": new_id(), "password": password, "provider": provider, "created_at": now_iso()}
    store.accounts[email] = account
    # The app's own profile row, as the project's sign-up trigger makes it.
    store.insert("users", [{"id": account["id"], "username": email.split("@")[0], "display_name": email.split("@")[0]}])
    return account


def auth(method, path, query, body, user):
    if path == "/signup" and method == "POST":
        email, password = body.get("email", "").lower(), body.get("password", "")
        if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email):
            raise ApiError(400, "Unable to validate email address: invalid format", "validation_failed")
        if len(password) < 6:
            raise ApiError(422, "Password should be at least 6 characters.", "weak_password")
        if email in store.accounts:
            raise ApiError(422, "User already registered", "user_already_exists")
        create_account(email, password, "email")
        return 200, session_json(email)
    if path == "/token" and method == "POST":
        grant = query.get("grant_type")
        if grant == "password":
            email = body.get("email", "").lower()
            account = store.accounts.get(email)
            if account is None or account["password"] != body.get("password"):
                raise ApiError(400, "Invalid login credentials", "invalid_credentials")
            return 200, session_json(email)
        if grant == "id_token":
            if body.get("provider") != "google":
                raise ApiError(400, "Custom OIDC provider not allowed", "provider_disabled")
            try:
                claims = json.loads(unb64(body.get("id_token", "").split(".")[1]))
            except (IndexError, ValueError):
                raise ApiError(400, "Bad ID token", "bad_jwt")
            if claims.get("iss") != "https://accounts.google.com" or "email" not in claims:
                raise ApiError(400, "Bad ID token", "bad_jwt")
            email = claims["email"].lower()
            if email not in store.accounts:
                create_account(email, None, "google")
            return 200, session_json(email)
        if grant == "refresh_token":
            email = store.refresh.pop(body.get("refresh_token", ""), None)
            if email is None or email not in store.accounts:
                raise ApiError(400, "Invalid Refresh Token: Refresh Token Not Found", "refresh_token_not_found")
            return 200, session_json(email)
        raise ApiError(400, "unsupported_grant_type", "unsupported_grant_type")
    if path == "/user" and method == "GET":
        if user is None:
            raise ApiError(401, "invalid JWT", "bad_jwt")
        return 200, user_json(user["email"], store.accounts[user["email"]])
    if path == "/logout" and method == "POST":
        if user is not None:
            for token, email in list(store.refresh.items()):
                if email == user["email"]:
                    del store.refresh[token]
        return 204, None
    raise ApiError(404, "Not found")


# --- PostgREST ------------------------------------------------------------------------------------
def as_value(text):
    if len(text) >= 2 and text[0] == '"' and text[-1] == '"':
        return text[1:-1]
    return text


def parse_time(text):
    try:
        return datetime.fromisoformat(text.replace("Z", "+00:00"))
    except ValueError:
        return None


def compare(left, right):
    """left is a row value, right the filter's text; -1, 0, 1 or None when they can't be ordered."""
    if left is None:
        return None
    if isinstance(left, bool):
        right = right.lower() == "true"
    elif isinstance(left, (int, float)):
        try:
            right = float(right)
        except ValueError:
            return None
    else:
        a, b = parse_time(str(left)), parse_time(right)
        if a is not None and b is not None:
            if a.tzinfo is None:
                a = a.replace(tzinfo=timezone.utc)
            if b.tzinfo is None:
                b = b.replace(tzinfo=timezone.utc)
            left, right = a, b
        else:
            left = str(left)
    return (left > right) - (left < right)


def split_top(text):
    """Splits a,b(c,d),"e,f" at the top-level commas."""
    parts, depth, quote, start = [], 0, False, 0
    for i, ch in enumerate(text):
        if ch == '"':
            quote = not quote
        elif not quote and ch == "(":
            depth += 1
        elif not quote and ch == ")":
            depth -= 1
        elif not quote and ch == "," and depth == 0:
            parts.append(text[start:i])
            start = i + 1
    parts.append(text[start:])
    return [p for p in parts if p]


def condition(column, spec):
    """A predicate over rows for column=spec (spec: [not.]op.value)."""
    negate = spec.startswith("not.")
    if negate:
        spec = spec[4:]
    op, _, value = spec.partition(".")
    op = re.sub(r"\(.*\)$", "", op)

    def test(row):
        cell = row.get(column)
        if op == "eq":
            return compare(cell, as_value(value)) == 0
        if op == "neq":
            return compare(cell, as_value(value)) not in (0, None)
        if op in ("gt", "gte", "lt", "lte"):
            c = compare(cell, as_value(value))
            return c is not None and {"gt": c > 0, "gte": c >= 0, "lt": c < 0, "lte": c <= 0}[op]
        if op == "is":
            return {"null": cell is None, "true": cell is True, "false": cell is False}[value.lower()]
        if op == "in":
            items = [as_value(v) for v in split_top(value.strip("()"))]
            return any(compare(cell, v) == 0 for v in items)
        if op in ("like", "ilike"):
            pattern = "^" + re.escape(as_value(value)).replace("\\*", ".*").replace("%", ".*") + "$"
            return cell is not None and re.match(pattern, str(cell), re.I if op == "ilike" else 0) is not None
        if op in ("fts", "plfts", "phfts", "wfts"):
            words = re.findall(r"\w+", as_value(value).lower())
            text = re.findall(r"\w+", str(cell or "").lower())
            if op == "phfts":
                return any(text[i:i + len(words)] == words for i in range(len(text) - len(words) + 1))
            return all(any(t.startswith(w) for t in text) for w in words)
        raise ApiError(400, f"unknown operator {op}", "PGRST100")

    return (lambda row: not test(row)) if negate else test


def logic(kind, inner):
    """or=(...) / and=(...): a predicate over the nested conditions."""
    tests = []
    for part in split_top(inner):
        m = re.match(r"^(not\.)?(and|or)\((.*)\)$", part)
        if m:
            sub = logic(m.group(2), m.group(3))
            tests.append((lambda t: lambda r: not t(r))(sub) if m.group(1) else sub)
        else:
            column, _, spec = part.partition(".")
            tests.append(condition(column, spec))
    combine = any if kind == "or" else all
    return lambda row: combine(t(row) for t in tests)


RESERVED = {"select", "order", "limit", "offset", "on_conflict", "columns"}


def filtered(rows, params):
    tests = []
    for key, value in params:
        if key in RESERVED:
            continue
        if key in ("or", "and"):
            tests.append(logic(key, value.strip()[1:-1]))
        elif key in ("not.or", "not.and"):
            t = logic(key[4:], value.strip()[1:-1])
            tests.append(lambda r, t=t: not t(r))
        else:
            tests.append(condition(key, value))
    return [r for r in rows if all(t(r) for t in tests)]


def ordered(rows, params):
    order = dict(params).get("order")
    if not order:
        return rows
    for term in reversed(order.split(",")):
        column, *mods = term.split(".")
        desc = "desc" in mods
        nulls_first = "nullsfirst" in mods or ("nullslast" not in mods and desc)
        present = [r for r in rows if r.get(column) is not None]
        absent = [r for r in rows if r.get(column) is None]
        present.sort(key=lambda r: (parse_time(str(r[column])) or str(r[column])) if isinstance(r[column], str) else r[column], reverse=desc)
        rows = absent + present if nulls_first else present + absent
    return rows


def projected(rows, params):
    select = dict(params).get("select", "*")
    if select.strip() in ("*", ""):
        return [dict(r) for r in rows]
    columns = [c.strip() for c in select.split(",")]
    return [{c: r.get(c) for c in columns} for r in rows]


def rest(method, path, params, headers, body, user):
    name = path.strip("/")
    prefer = headers.get("Prefer", "")
    if name.startswith("rpc/"):
        return rpc(name[4:], body or dict(params))
    rows = filtered(store.table(name), params)
    if method in ("GET", "HEAD"):
        total = len(rows)
        rows = ordered(rows, params)
        query = dict(params)
        offset = int(query.get("offset", 0))
        rows = rows[offset:offset + int(query["limit"])] if "limit" in query else rows[offset:]
        result = projected(rows, params)
        extra = {}
        if "count=" in prefer:
            extra["Content-Range"] = f"{offset}-{offset + len(result) - 1}/{total}" if result else f"*/{total}"
        if "vnd.pgrst.object" in headers.get("Accept", ""):
            if len(result) != 1:
                raise ApiError(406, "JSON object requested, multiple (or no) rows returned", "PGRST116")
            result = result[0]
        return 200, result, extra
    if name in VIEWS:
        raise ApiError(405, f'cannot change view "{name}"', "PGRST")
    if method == "POST":
        items = body if isinstance(body, list) else [body]
        conflict = tuple(dict(params).get("on_conflict", "id").split(","))
        written = store.insert(name, items, upsert="merge-duplicates" in prefer, on_conflict=conflict)
    elif method == "PATCH":
        written = store.update(name, rows, body)
    elif method == "DELETE":
        written = store.delete(name, rows)
    else:
        raise ApiError(405, "method not allowed")
    if "return=representation" in prefer:
        return 201 if method == "POST" else 200, projected(written, params), {}
    return 201 if method == "POST" else 204, None, {}


def rpc(name, args):
    if name == "get_average_rating_for_work":
        copies = [b for b in store.rows["user_books"] if b["work_id"] == args.get("work_id")]
        ratings = [b["user_rating"] for b in copies if b["user_rating"] is not None]
        return 200, {"average_rating": sum(ratings) / len(ratings) if ratings else 0.0, "total_ratings": len(ratings),
                     "total_users": len({b["user_id"] for b in copies})}, {}
    if name in ("get_user_stats", "get_user_records"):
        uid = args.get("userid")
        logs = [l for l in store.rows["reading_logs"] if l["user_id"] == uid]
        if name == "get_user_records":
            stats = {"MAX_MINUTES": max([l["minutes_read"] or 0 for l in logs], default=0),
                     "MAX_PAGES": max([l["pages_read"] or 0 for l in logs], default=0)}
        else:
            finished = [b for b in store.rows["user_books"] if b["user_id"] == uid and b["reading_status"] == "FINISHED"]
            stats = {"BOOKS_FINISHED": len(finished), "READING_SESSIONS": len(logs),
                     "TOTAL_PAGES": sum(l["pages_read"] or 0 for l in logs),
                     "TOTAL_MINUTES": sum(l["minutes_read"] or 0 for l in logs)}
        return 200, [{"stat_name": k, "stat_value": v} for k, v in stats.items()], {}
    raise ApiError(404, f"Could not find the function public.{name}", "PGRST202")


# --- storage and functions ------------------------------------------------------------------------
def storage(method, path, headers, raw, user):
    parts = path.strip("/").split("/")
    if parts[:2] == ["object", "public"] and method == "GET":
        item = store.objects.get((parts[2], "/".join(parts[3:])))
        if item is None:
            raise ApiError(404, "Object not found", "not_found")
        return 200, item, {}
    if parts[0] != "object":
        raise ApiError(404, "Not found")
    if user is None:
        raise ApiError(403, "new row violates row-level security policy", "Unauthorized")
    bucket = parts[1]
    if method in ("POST", "PUT"):
        key = (bucket, "/".join(parts[2:]))
        if key in store.objects and method == "POST" and headers.get("x-upsert", "false") != "true":
            raise ApiError(409, "The resource already exists", "Duplicate")
        store.objects[key] = (raw, headers.get("Content-Type", "application/octet-stream"))
        return 200, {"Key": f"{bucket}/{key[1]}", "Id": new_id()}, {}
    if method == "DELETE":
        names = json.loads(raw or b"{}").get("prefixes", [])
        gone = [n for n in names if store.objects.pop((bucket, n), None) is not None]
        return 200, [{"name": n, "bucket_id": bucket} for n in gone], {}
    raise ApiError(405, "method not allowed")


def functions(name, body, user):
    if name == "checkForProfanity":
        words = re.findall(r"[a-z]+", str((body or {}).get("text", "")).lower())
        return 200, {"containsProfanity": any(w in PROFANITY for w in words)}
    if name == "delete_user":
        if user is None:
            raise ApiError(401, "Unauthorized")
        uid = user["sub"]
        for table, columns in (("user_books", ["user_id"]), ("reading_logs", ["user_id"]), ("goals", ["user_id"]),
                               ("friendships", ["user1", "user2"]),
                               ("friend_requests", ["requesting_user_id", "requestee_user_id"]),
                               ("post_reactions", ["user_id", "poster_id"]), ("users", ["id"])):
            store.delete(table, [r for r in store.rows[table] if any(r[c] == uid for c in columns)])
        store.accounts.pop(user["email"], None)
        return 200, {"deleted": uid}
    raise ApiError(404, "Function not found")


# --- realtime (websocket) -------------------------------------------------------------------------
class Realtime:
    def __init__(self, sock):
        self.sock, self.send_lock, self.joins = sock, threading.Lock(), {}

    def send(self, message):
        data = json.dumps(message).encode()
        head = bytes([0x81]) + (bytes([len(data)]) if len(data) < 126 else
                                bytes([126]) + struct.pack(">H", len(data)) if len(data) < 65536 else
                                bytes([127]) + struct.pack(">Q", len(data)))
        with self.send_lock:
            self.sock.sendall(head + data)

    def read_frame(self):
        def exact(n):
            data = b""
            while len(data) < n:
                chunk = self.sock.recv(n - len(data))
                if not chunk:
                    raise ConnectionError
                data += chunk
            return data
        first, second = exact(2)
        length = second & 0x7F
        if length == 126:
            length = struct.unpack(">H", exact(2))[0]
        elif length == 127:
            length = struct.unpack(">Q", exact(8))[0]
        mask = exact(4) if second & 0x80 else b"\0\0\0\0"
        payload = bytes(b ^ mask[i % 4] for i, b in enumerate(exact(length)))
        return first & 0x0F, payload

    def on_change(self, table, kind, record, old):
        for topic, subs in list(self.joins.items()):
            ids = [s["id"] for s in subs if s["table"] == table and s.get("event", "*") in ("*", kind)
                   and (not s.get("filter") or filtered([record or old], [s["filter"].split("=", 1)]))]
            if ids:
                self.send({"topic": topic, "event": "postgres_changes", "ref": None, "payload": {"ids": ids, "data": {
                    "type": kind, "schema": "public", "table": table, "commit_timestamp": now_iso(),
                    "record": record or None, "old_record": old or None,
                    "columns": [{"name": c, "type": "text"} for c in TABLES[table]]}}})

    def serve(self):
        store.listeners.append(self.on_change)
        try:
            while True:
                opcode, payload = self.read_frame()
                if opcode == 8:
                    return
                if opcode == 9:
                    continue
                message = json.loads(payload)
                topic, event, ref = message.get("topic"), message.get("event"), message.get("ref")
                response = {}
                if event == "phx_join":
                    subs = []
                    for spec in message.get("payload", {}).get("config", {}).get("postgres_changes", []):
                        subs.append({**spec, "id": abs(hash((topic, json.dumps(spec, sort_keys=True)))) % 10**8})
                    self.joins[topic] = subs
                    response = {"postgres_changes": subs}
                elif event == "phx_leave":
                    self.joins.pop(topic, None)
                self.send({"topic": topic, "event": "phx_reply", "ref": ref, "payload": {"status": "ok", "response": response}})
                if event == "phx_join":
                    self.send({"topic": topic, "event": "system", "ref": None, "payload": {
                        "status": "ok", "extension": "postgres_changes", "channel": topic.split(":", 1)[-1],
                        "message": "Subscribed to PostgreSQL"}})
        except (ConnectionError, OSError):
            pass
        finally:
            store.listeners.remove(self.on_change)


# --- HTTP -----------------------------------------------------------------------------------------
class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if os.environ.get("STUB_LOG"):
            sys.stderr.write("supabase-stub: " + fmt % args + "\n")

    def user(self):
        token = self.headers.get("Authorization", "")[7:]
        return verify(token) if token else None

    def reply(self, status, body=None, extra=None):
        if isinstance(body, tuple):
            data, content_type = body
        elif body is None:
            data, content_type = b"", "application/json"
        else:
            data, content_type = json.dumps(body).encode(), "application/json"
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        for key, value in (extra or {}).items():
            self.send_header(key, value)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def handle_any(self):
        url = urlsplit(self.path)
        path, params = unquote(url.path), parse_qsl(url.query, keep_blank_values=True)
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            if path.startswith("/realtime/v1/websocket") and self.headers.get("Upgrade", "").lower() == "websocket":
                accept = base64.b64encode(hashlib.sha1((self.headers["Sec-WebSocket-Key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest()).decode()
                self.send_response(101)
                self.send_header("Upgrade", "websocket")
                self.send_header("Connection", "Upgrade")
                self.send_header("Sec-WebSocket-Accept", accept)
                self.end_headers()
                self.close_connection = True
                Realtime(self.connection).serve()
                return
            user = self.user()
            with store.lock:
                if path.startswith("/storage/v1/"):
                    self.reply(*storage(self.command, path[len("/storage/v1"):], self.headers, raw, user))
                    return
                body = json.loads(raw) if raw else None
                if path.startswith("/auth/v1/"):
                    self.reply(*auth(self.command, path[len("/auth/v1"):], dict(params), body or {}, user))
                elif path.startswith("/rest/v1/"):
                    self.reply(*rest(self.command, path[len("/rest/v1"):], params, self.headers, body, user))
                elif path.startswith("/functions/v1/"):
                    self.reply(*functions(path[len("/functions/v1/"):], body, user))
                else:
                    raise ApiError(404, "Not found")
        except ApiError as e:
            self.reply(e.status, {"code": e.code, "message": e.message, "msg": e.message, "error": e.code,
                                  "error_description": e.message, "details": None, "hint": None})

    do_GET = do_POST = do_PATCH = do_PUT = do_DELETE = do_HEAD = handle_any


def main():
    port = int(sys.argv[sys.argv.index("--port") + 1]) if "--port" in sys.argv else 54321
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    print(f"listening on {server.server_address[1]}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
